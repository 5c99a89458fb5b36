/*
 * Builds the home screen: initView wires seven entry buttons to onClick and sets up a two-column
 * sound grid and a vertical event list, then loadData fills both lists with two independent GET
 * requests. Tapping a sound requires a login and opens either the player or a series page,
 * depending on the sound. The entry buttons open the text, study-abroad, gallery, personal-center
 * and sound-list screens; only the gallery checks for a login first.
 */
package com.garrorex.jincai.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.EventHomeAdapter;
import com.garrorex.jincai.adapter.HomeAdapter;
import com.garrorex.jincai.base.BaseSupportFragment;
import com.garrorex.jincai.bean.EventHomeBean;
import com.garrorex.jincai.bean.Sound;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.ui.home.gallery.PersonalGalleryActivity;
import com.garrorex.jincai.ui.home.shengyinjingzi.followRead.GdztActivity;
import com.garrorex.jincai.ui.home.shengyinjingzi.followRead.PlayerActivity;
import com.garrorex.jincai.ui.home.shengyinjingzi.followRead.sinology.MsfbActivity;
import com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.GykwNewActivity;
import com.garrorex.jincai.ui.home.studyAbroad.ArtStudyAbroadActivity;
import com.garrorex.jincai.ui.user.PersonalCenterActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页: the entries to the texts, study abroad, the gallery and the personal center, the follow-read
 * sounds (国学音档) and the events.
 */
public class HomeFragment extends BaseSupportFragment implements View.OnClickListener {
    /**
     * The publisher whose sounds the home page shows.
     */
    private static final String MING_ID = "1";
    private HomeAdapter mSoundAdapter;
    private EventHomeAdapter mEventAdapter;

    /**
     * Returns a new fragment with an empty argument bundle.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Each of these ids must exist in fragment_home, because a null from findViewById would
        // throw on setOnClickListener.
        for (int id : new int[]{R.id.tv_gykw_chinese, R.id.tv_gykw_english, R.id.tv_gykw_new, R.id.tv_study_abroad,
                R.id.tv_gallery, R.id.tv_personal_center, R.id.tv_sound_more}) {
            view.findViewById(id).setOnClickListener(this);
        }
        RecyclerView soundList = view.findViewById(R.id.recyclerView_sound);
        // Two columns; nested scrolling is off so the grid does not scroll on its own inside the
        // page.
        soundList.setLayoutManager(new GridLayoutManager(mContext, 2));
        soundList.setNestedScrollingEnabled(false);
        // Starts empty; loadData supplies the items once its request returns.
        mSoundAdapter = new HomeAdapter(null);
        soundList.setAdapter(mSoundAdapter);
        mSoundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When isLoggedInDialog returns false, the tap is dropped.
                if (!isLoggedInDialog()) {
                    return;
                }
                Sound mSound = mSoundAdapter.getItem(position);
                // is_only 1 plays the sound, and 2 opens its series.
                if (mSound.getIs_only() == 1) {
                    // The player gets type 0 with the sound id; an is_only other than 1 or 2 opens
                    // nothing.
                    Intent intent = new Intent(mContext, PlayerActivity.class);
                    intent.putExtra("id", mSound.getId());
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else if (mSound.getIs_only() == 2) {
                    // The series page receives the sound's id as s_id and its title as
                    // sound_title.
                    Intent intent = new Intent(mContext, GdztActivity.class);
                    intent.putExtra("s_id", mSound.getId());
                    intent.putExtra("sound_title", mSound.getSound_title());
                    startActivity(intent);
                }
            }
        });
        // Events get a plain vertical list, which also does not scroll on its own.
        RecyclerView eventList = view.findViewById(R.id.recyclerView_event);
        eventList.setLayoutManager(new LinearLayoutManager(mContext));
        eventList.setNestedScrollingEnabled(false);
        mEventAdapter = new EventHomeAdapter(null);
        eventList.setAdapter(mEventAdapter);
        // Both adapters must exist before loadData, because its callbacks write straight into
        // them.
        loadData();
    }

    private void loadData() {
        // Asks for the first page of sounds for MING_ID; this reply and the event reply may arrive
        // in either order, and each replaces only its own list.
        HttpUtils.okGet(AppUrl.getGenDuSoundUrl(MING_ID, 1), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The list sits as JSON text under dataList; a body that is not a JSON object
                    // is logged and leaves the grid as it was.
                    String dataList = new JSONObject(response.body()).optString("dataList");
                    List<Sound> list = new Gson().fromJson(dataList, new TypeToken<List<Sound>>() {}.getType());
                    mSoundAdapter.setNewData(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        HttpUtils.okGet(AppUrl.getActivityListUrl(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Same parsing as the sound list, with EventHomeBean items.
                    String dataList = new JSONObject(response.body()).optString("dataList");
                    List<EventHomeBean> list = new Gson().fromJson(dataList, new TypeToken<List<EventHomeBean>>() {}.getType());
                    mEventAdapter.setNewData(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each id maps to one screen; the three text buttons share GykwNewActivity and differ only
        // by the index 0, 1 or 2.
        switch (v.getId()) {
            case R.id.tv_gykw_chinese:
                GykwNewActivity.gotoGykwActivity(mContext, 0);
                break;
            case R.id.tv_gykw_english:
                GykwNewActivity.gotoGykwActivity(mContext, 1);
                break;
            case R.id.tv_gykw_new:
                GykwNewActivity.gotoGykwActivity(mContext, 2);
                break;
            case R.id.tv_study_abroad:
                gotoActivity(ArtStudyAbroadActivity.class);
                break;
            case R.id.tv_gallery:
                // Only the gallery entry needs a login; the others open directly.
                if (isLoggedInDialog()) {
                    gotoActivity(PersonalGalleryActivity.class);
                }
                break;
            case R.id.tv_personal_center:
                gotoActivity(PersonalCenterActivity.class);
                break;
            case R.id.tv_sound_more:
                // The more link lists sounds for the same MING_ID as the grid, under the title
                // 国学音档.
                MsfbActivity.goMsfb(mContext, MING_ID, "国学音档");
                break;
        }
    }
}
