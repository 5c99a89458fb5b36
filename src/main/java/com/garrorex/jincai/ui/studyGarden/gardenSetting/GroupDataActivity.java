/*
 * Shows a study garden's details: it fetches the home index for the current user and the garden
 * id, then fills in the teacher photo, name, announcement, skin title, up to six member avatars
 * and the member counts. The announcement, style and members rows open their own screens with the
 * same id. The activity is registered with EventBus from onCreate until onDestroy. A
 * ReplaceThemeSuccessEvent, such as the one posted after an announcement update, reruns initData
 * to reload everything. For users who are not the garden's teacher, the announcement and style
 * rows are made non-clickable.
 */
package com.garrorex.jincai.ui.studyGarden.gardenSetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.GroupMember2Adapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.GardenMainBean;
import com.garrorex.jincai.bean.GardenMainMemberBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.ReplaceThemeSuccessEvent;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：学习小组界面
 **/
public class GroupDataActivity extends BaseActivity {

    @BindView(R.id.tv_group_num2)
    TextView mTvGroupNum2;
    @BindView(R.id.civ_photo)
    CircleImageView mCivPhoto;
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_change_content)
    TextView mTvChangeContent;
    @BindView(R.id.iv_style)
    ImageView mIvStyle;
    @BindView(R.id.tv_style)
    TextView mTvStyle;
    @BindView(R.id.rl_group_style)
    RelativeLayout mRlGroupStyle;
    @BindView(R.id.layout_members)
    RelativeLayout mLayoutMembers;
    @BindView(R.id.tv_groupNum)
    TextView mTvGroupNum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Read from the "id" extra; it is used in the fetch and passed to every child screen.
     */
    private String mId;
    private GardenMainBean mGardenMainBean;
    /**
     * mData holds the full member list from the last response; mMemberDatas holds only the first
     * six of them for the horizontal list.
     */
    private List<GardenMainMemberBean> mData;
    private List<GardenMainMemberBean> mMemberDatas = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_group_data;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy means events are still received while
        // child screens sit on top of this one.
        super.onCreate(savedInstanceState);
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        mId = getIntent().getStringExtra("id");
        hideToolbar();
        // The preview list is cleared before each reload, so rerunning initData after an event
        // does not append duplicate members.
        mMemberDatas.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        HttpUtils.okGet(AppUrl.getHomeIndexUrl(PreferenceManager.getInstance().getUserId(), mId), new StringDialogCallback(this,"初始化园地数据。。。") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String classInfo = jsonObject.optString("classInfo");
                    // If classInfo is absent, null or empty, a toast is shown and nothing on
                    // screen changes.
                    if (jsonObject.isNull("classInfo") || TextUtils.isEmpty(classInfo)) {
                        ToastUtils.showShort(mContext, "该园地不存在！");
                        return;
                    }
                    Gson gson = new Gson();
                    mGardenMainBean = gson.fromJson(classInfo, GardenMainBean.class);
                    //头像
                    ImageLoadUtil.getInstance().displayHeadImage(mGardenMainBean.getTeacher_photo(), mCivPhoto);

                    mTvGroupName.setText(mGardenMainBean.getClass_name());
                    mTvContent.setText(mGardenMainBean.getAnnouncement());
                    mTvStyle.setText(mGardenMainBean.getSkin_title());

                    //判断老师和自己是否是一个人
                    boolean isTeacher = TextUtils.equals(PreferenceManager.getInstance().getUserId(), mGardenMainBean.getTeacher_id());
                    // The teacher check compares the stored user id with the teacher_id from the
                    // response; on any mismatch both rows stop responding to taps.
                    if (!isTeacher) {
                        mTvChangeContent.setClickable(false);
                        mRlGroupStyle.setClickable(false);
                    }
                    String member_list = jsonObject.optString("member_list");
                    mData = gson.fromJson(member_list, new TypeToken<List<GardenMainMemberBean>>() {
                    }.getType());
                    // A null member_list becomes an empty list, so both counts show 0 instead of
                    // failing.
                    if (mData == null) {
                        mData = new ArrayList<>();
                    }
                    int i = 0;
                    // The preview is capped at six entries. For example, with 9 members six
                    // avatars are shown while both labels read 9.
                    int length = mData.size() < 6 ? mData.size() : 6;
                    for (; i < length; i++) {
                        mMemberDatas.add(mData.get(i));
                    }
                    // A new adapter is created on every load, replacing the previous one.
                    GroupMember2Adapter groupMemberAdapter = new GroupMember2Adapter(mMemberDatas);
                    mRecyclerView.setAdapter(groupMemberAdapter);
                    mTvGroupNum.setText(mData.size() + "人在交流");
                    mTvGroupNum2.setText(mData.size() + "人");

                } catch (JSONException e) {
                    // A parse failure is only logged, and the views keep whatever they showed
                    // before.
                    e.printStackTrace();
                }

            }
        });
    }

    @OnClick({R.id.tv_change_content, R.id.rl_group_style, R.id.layout_members})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_content:
                // This id reaches ChangeAnnouncementActivity as its "class_id" extra.
                ChangeAnnouncementActivity.gotoGroupAnnounceActivity(mContext, mId);
                break;
            case R.id.rl_group_style:
                ThemeListActivity.gotoGroupThemeListActivity(GroupDataActivity.this, mId);
                break;
            case R.id.layout_members:
                GroupMembersActivity.gotoGroupMemberActivity(GroupDataActivity.this, mId);
                break;
        }
    }

    @Subscribe
    public void onReplaceThemeSuccessEvent(ReplaceThemeSuccessEvent event) {
        // Reruns the whole setup: it re-reads the id, clears the preview list and fetches again.
        initData();
    }


    public static void gotoGroupDataActivity(Context mContext, String mId) {
        Intent intent = new Intent(mContext, GroupDataActivity.class);
        intent.putExtra("id", mId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册事件
        EventBus.getDefault().unregister(this);
    }
}
