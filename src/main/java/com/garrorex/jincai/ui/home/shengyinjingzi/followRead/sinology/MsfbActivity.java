/*
 * Shows a two-column grid of sound items from one publisher, identified by ming_id, and loads it
 * from the server a page at a time with pull-to-refresh and load-more. goMsfb starts the screen
 * with the ming_id and name extras, and setLayoutId reads them back. onRefresh resets to page 1
 * and replaces the list, while onLoadMoreRequested moves page_num forward and appends items,
 * stepping back a page when a request fails. Both paths share page_num and mAdapter, and a page of
 * 10 items is treated as full. Tapping an item opens a player or a topic screen only when a user
 * id is stored; otherwise the screen offers a login dialog.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead.sinology;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.HomeAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.Sound;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.listener.ImageAutoLoadScrollListener;
import com.garrorex.jincai.ui.home.shengyinjingzi.followRead.GdztActivity;
import com.garrorex.jincai.ui.home.shengyinjingzi.followRead.MySoundsActivity;
import com.garrorex.jincai.ui.home.shengyinjingzi.followRead.PlayerActivity;
import com.garrorex.jincai.ui.login.LoginActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 跟读---》国学音档---》更多（发布者）
* */
public class MsfbActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.btn_work)
    Button mBtnWork;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private HomeAdapter mAdapter;

    /**
     * Page number sent in the request, counted from 1; onRefresh sets it back to 1 and load-more
     * moves it forward.
     */
    private int page_num = 1;
    private String ming_id;
    private String name;
    private View notDataView;
    private View errorView;

    private boolean isInitCache = false;

    /**
     * Puts the publisher id and display name in the intent; the activity reads both back in
     * setLayoutId.
     */
    public static void goMsfb(Context context, String ming_id, String name) {
        Intent intent = new Intent(context, MsfbActivity.class);
        intent.putExtra("ming_id", ming_id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        // Both values are null if the activity was started without these extras.
        ming_id = getIntent().getStringExtra("ming_id");
        name = getIntent().getStringExtra("name");
        return R.layout.activity_msfb;
    }

    @Override
    protected void initView() {
        super.initView();
        setBack();
        setTitle(name);
        mTvName.setText(name);
    }

    @Override
    protected void initData() {
        // Inflated with the list's parent for layout params but not attached; the adapter shows
        // this view when the list is empty. Tapping either this view or the error view reloads
        // from page 1.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(view -> onRefresh());
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(view -> onRefresh());

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(mContext));
        mAdapter = new HomeAdapter(null);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.isFirstOnly(false);
        // The adapter calls onLoadMoreRequested when the list is scrolled near its end, as long as
        // load-more is enabled.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mRefreshLayout.setOnRefreshListener(this);
        // Turns the spinner on before the first request; setRefreshing posts the change to the
        // layout's queue.
        setRefreshing(true);
        onRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                Sound mSound = (Sound) adapter.getItem(position);
                // An empty or missing user id counts as logged out and leads to the login dialog
                // instead of opening the item.
                if (!TextUtils.isEmpty(PreferenceManager.getInstance().getUserId())) {
                    int is_only = mSound.getIs_only();
                    // An is_only of 1 opens the player with type 0 and 2 opens the topic screen
                    // with the sound id and title; any other value does nothing.
                    if (is_only == 1) {
                        //跟读音档--》播放音档
                        Intent intents = new Intent(mContext, PlayerActivity.class);
                        intents.putExtra("id", mSound.getId());
                        intents.putExtra("type", 0);
                        startActivity(intents);
                    } else if (is_only == 2) {
                        Intent intents = new Intent(mContext, GdztActivity.class);
                        intents.putExtra("s_id", mSound.getId());
                        intents.putExtra("sound_title", mSound.getSound_title());
                        startActivity(intents);
                    }
                } else {
                    new AlertDialog.Builder(mContext, AlertDialog.THEME_TRADITIONAL)
                            .setTitle("提示")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage("亲，请先登录哦！")
                            .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    gotoActivity(LoginActivity.class);
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        });

    }

    @OnClick(R.id.btn_work)
    public void onViewClicked() {
        if (isLoggedInDialog()) {
            gotoActivity(MySoundsActivity.class);
        }
    }

    public void setRefreshing(final boolean refreshing) {
        // Posted instead of called directly, so the change waits until the layout's message queue
        // runs, which also covers calls made before it is laid out.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off while page 1 reloads, so a load-more request cannot move
        // page_num while this reset is in flight.
        mAdapter.setEnableLoadMore(false);
        page_num = 1;
        HttpUtils.okGet(AppUrl.getGenDuSoundUrl(ming_id, page_num), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    //gson解析音档数据
                    if (!object.isNull("dataList")) {
                        String dataListJson = object.optString("dataList");
                        Gson gson = new Gson();
                        List<Sound> gdSounds = gson.fromJson(dataListJson, new TypeToken<List<Sound>>() {
                        }.getType());
                        mAdapter.setNewData(gdSounds);
                        // Load-more is turned back on only for a full page; for example, 10 items
                        // enables it, while 7 leaves it off because no later page is expected.
                        if (gdSounds.size() >= 10) {
                            mAdapter.setEnableLoadMore(true);
                        }
                    } else {
                        // A null or missing dataList clears the list and shows the empty view.
                        mAdapter.setNewData(null);
                        setRefreshing(false);
                        mAdapter.setEmptyView(notDataView);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON shows the error view instead of the list.
                    mAdapter.setEmptyView(errorView);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                setRefreshing(false);
                mAdapter.setEmptyView(errorView);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both onSuccess and onError, so the spinner stops in every
                // case.
                mAdapter.removeAllFooterView();
                setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 loaded items means page 1 was already short, so no request is made and the
        // footer reports the end of the list.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
        } else {
            // For example, after a full page 1 this requests page 2.
            page_num++;
            HttpUtils.okGet(AppUrl.getGenDuSoundUrl(ming_id, page_num), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    try {
                        JSONObject object = new JSONObject(response.body());
                        //gson解析音档数据
                        if (!object.isNull("dataList")) {
                            String dataListJson = object.optString("dataList");
                            Gson gson = new Gson();
                            List<Sound> gdSounds = gson.fromJson(dataListJson, new TypeToken<List<Sound>>() {
                            }.getType());
                            mAdapter.addData(gdSounds);
                            // A short page means it is the last one; for example, 4 items on page
                            // 3 ends load-more, while 10 items allows another request.
                            if (gdSounds.size() < 10) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Steps back the page number so that retrying requests the same page again
                        // instead of skipping it.
                        page_num--;
                        mAdapter.loadMoreFail();
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // A network error also steps back the page number, so loadMoreFail's retry
                    // asks for the same page.
                    page_num--;
                    mAdapter.loadMoreFail();
                }
            });
        }
    }
}
