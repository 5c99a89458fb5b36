/*
 * Shows the sounds of one series, chosen by the "s_id" intent extra, in a two-column grid with
 * swipe-to-refresh. onRefresh fetches the list with HttpUtils.okGet and parses its "dataList"
 * array into Sound items. A missing or null list shows the empty view, while a parse or network
 * error shows the error view, and tapping either view refreshes again. A cached response is
 * applied only the first time it arrives. Tapping a sound opens PlayerActivity when a user id is
 * stored, and otherwise offers a login dialog.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead;

import android.app.AlertDialog;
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.HomeAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.Sound;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.ui.login.LoginActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GdztActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private HomeAdapter mAdapter;

    private View notDataView;
    private View errorView;
    /**
     * Set after the first cached response is shown; later cache callbacks are ignored so they
     * cannot replace fresher data.
     */
    private boolean isInitCache;
    /**
     * Series id from the intent, null if the extra is absent, and used to build the list URL on
     * every refresh.
     */
    private String s_id;

    private String sound_title;

    @Override
    protected void initView() {
        super.initView();
        s_id = getIntent().getStringExtra("s_id");
        sound_title = getIntent().getStringExtra("sound_title");

        setBack();
        setTitle(sound_title);
    }

    @Override
    protected void initData() {
        super.initData();
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));


        // Starts with no data; onRefresh fills it with setNewData.
        mAdapter = new HomeAdapter(null);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // With false, the alpha-in animation runs every time an item comes into view, not only the
        // first time.
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner before the first load, since this call to onRefresh is not triggered
        // by a swipe.
        setRefreshing(true);
        onRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A non-empty stored user id is the only login check.
                if (!TextUtils.isEmpty(PreferenceManager.getInstance().getUserId())) {
                    Intent intent = new Intent(mContext, PlayerActivity.class);
                    // PlayerActivity receives the sound's id plus type 0.
                    intent.putExtra("id", ((Sound) adapter.getItem(position)).getId());
                    intent.putExtra("type",0);
                    startActivity(intent);
                }else {
                    new AlertDialog.Builder(mContext, AlertDialog.THEME_TRADITIONAL).setTitle("提示")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage("亲，请先登录哦！")
                            .setPositiveButton("登录",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            gotoActivity(LoginActivity.class);
                                        }
                                    })
                            .setNegativeButton("取消", null).show();
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_gdzt;
    }

    /**
     * The change is posted to the layout's queue, so it takes effect after pending layout work
     * even when called during initData.
     */
    public void setRefreshing(boolean refreshing) {
        final boolean refresh = refreshing;
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refresh);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Load-more stays off, and footers are removed in onFinish.
        mAdapter.setEnableLoadMore(false);
        HttpUtils.okGet(AppUrl.getSerisSoundListUrl(s_id), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object;
                try {
                    object = new JSONObject(response.body());
                    // isNull is true both when "dataList" is missing and when it is JSON null.
                    if (!object.isNull("dataList")) {
                        String dataBean = object.getString("dataList");
                        List<Sound> sounds = new Gson().fromJson(dataBean, new TypeToken<List<Sound>>() {
                        }.getType());
                        // The spinner is stopped later, in onFinish, on the success path.
                        mAdapter.setNewData(sounds);

                    } else {
                        mAdapter.setNewData(null);
                        setRefreshing(false);
                        mAdapter.setEmptyView(notDataView);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mAdapter.setEmptyView(errorView);
                }
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                if (!isInitCache) {
                    // Routes the first cached body through the same parsing as a network response.
                    onSuccess(response);
                    isInitCache = true;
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
                mAdapter.removeAllFooterView();
                setRefreshing(false);
            }
        });
    }

}
