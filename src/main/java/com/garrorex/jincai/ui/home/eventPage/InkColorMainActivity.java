/*
 * Shows a two-column grid of six fixed category images and a search box for looking up a single
 * work. On start, initData fills the grid from the resource ids in arr. It then calls loadData,
 * which fetches an intro config: the is_open flag shows or hides the explanation link, and
 * html5_url is kept for that link's click. Tapping a grid cell opens the leaderboard with a
 * 1-based category index. The inquire button needs a login and a non-empty query, then fetches the
 * work and, if one is found, opens its detail page.
 */
package com.garrorex.jincai.ui.home.eventPage;

import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.ui.web.IntroduceWebActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 墨彩杯主页
 */
public class InkColorMainActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_inquire)
    TextView mTvInquire;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_activity_explan)
    TextView mTvActivityExplan;
    private InkColorMainAdapter mAdapter;
    /**
     * Set only by loadData's response, so until the reply arrives a tap on the explanation link
     * does nothing because of the isEmpty check in onViewClicked.
     */
    private String mHtml5_url;
    /**
     * Order matters: grid position i opens leaderboard category i + 1 in setListener, so
     * reordering these ids changes which leaderboard each image leads to. Six entries fill three
     * rows of the two-column grid.
     */
    int[] arr = {R.mipmap.ink_children_art, R.mipmap.ink_children_calligraphy, R.mipmap.ink_child_art, R
            .mipmap.ink_child_calligraphy, R.mipmap.ink_young_art, R.mipmap.ink_young_calligraphy};
    /**
     * Boxed copy of arr that the adapter holds as its data list.
     */
    List<Integer> mIntegerList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ink_color_main;
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("墨彩杯");

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Copies each id into the list because the adapter takes a List<Integer>, not an int[].
        for (int i = 0; i < arr.length; i++) {
            mIntegerList.add(arr[i]);
        }
        mAdapter = new InkColorMainAdapter(mIntegerList);
        mRecyclerView.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        HttpUtils.okGet(AppUrl.getActivityIntroUrl(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    // optInt yields 0 when the key is missing, so only an explicit 1 shows the
                    // explanation link and any other value hides it.
                    int is_open = object.optInt("is_open");
                    mHtml5_url = object.optString("html5_url");
                    if (is_open == 1) {
                        mTvActivityExplan.setVisibility(View.VISIBLE);
                    } else {
                        mTvActivityExplan.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // On a JSON error the link keeps its current visibility and mHtml5_url stays
                    // unset.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Relies on mAdapter already existing, which initData creates.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions are 0-based, so the first cell opens category 1 and the top-right
                // cell, position 1, opens category 2.
                InkColorLeaderboardActivity.gotoInkColorLeaderboardActivity(mContext, position + 1);
            }
        });
    }

    @OnClick({R.id.tv_activity_explan, R.id.tv_inquire})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_explan:
                if (!TextUtils.isEmpty(mHtml5_url)) {
                    IntroduceWebActivity.gotoWebActivity(mContext, mHtml5_url);
                }
                break;
            case R.id.tv_inquire:
                // Stops unless isLoggedInDialog returns true; the search URL below needs the
                // stored user id.
                if (!isLoggedInDialog())
                    return;
                String name = mEtName.getText().toString();
                // Text of only spaces is not empty and still goes to the server.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(mContext, "您没有输入名字或者作品编号");
                    return;
                }
                HttpUtils.okGet(AppUrl.getSearchWorkUrl(name, PreferenceManager.getInstance().getUserId()), new
                        StringDialogCallback(this, "查询中...") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            // Status 0 means no match. Any other value is treated as a hit, and
                            // dataInfo is read.
                            if (status == 0) {
                                ToastUtils.showShort(mContext, "抱歉-未查询到数据");
                            } else {
                                JSONObject object1 = object.optJSONObject("dataInfo");
                                String worksName = object1.optString("name");
                                String id = object1.optString("id");
                                InkColorWorkDetailActivity.gotoInkColorWorkDetailActivity(mContext, worksName, id);
                                // The input is cleared only after a successful lookup, so a failed
                                // query stays in the box for editing.
                                mEtName.setText("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;
        }
    }

    /**
     * Inner class. It loads each grid item from item_ink_color and shows the item's drawable id in
     * iv_photo.
     */
    class InkColorMainAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public InkColorMainAdapter(@Nullable List<Integer> data) {
            super(R.layout.item_ink_color, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            ImageView view = helper.getView(R.id.iv_photo);
            // The Integer item unboxes to the int resource id that setImageResource takes.
            view.setImageResource(item);
        }
    }
}
