/*
 * Shows one category's text list in a pull-to-refresh RecyclerView, and opens an item's detail
 * page when a logged-in user taps it. onLazyInitView reads the category id and name from the
 * arguments that newInstance stores. loadData then builds the empty and error placeholders, the
 * adapter and the refresh listener before it calls onRefresh, so the adapter exists before any
 * network callback touches it. onRefresh fetches the list for cate_id: a cached reply fills the
 * list at most once, the network reply replaces it, and every finish hides the spinner. Tapping
 * either placeholder calls onRefresh again.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.garrorex.jincai.adapter.TextBookListAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseSupportFragment;
import com.garrorex.jincai.bean.TextBookBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.ui.login.LoginActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentListFragment extends BaseSupportFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Category id sent with the list request; it stays "1" only when the fragment is created
     * without arguments.
     */
    private String cate_id = "1";
    private String categoryName;
    private TextBookListAdapter mAdapter;
    /**
     * Set after the first cached reply is shown, so later cache callbacks from any refresh are
     * ignored and only network data replaces the list.
     */
    private boolean isInitCache;
    /**
     * Placeholder views created in loadData: errorView is shown when the request fails,
     * notDataView when the reply has no dataList.
     */
    private View errorView;
    private View notDataView;

    /**
     * The keys put here must match the ones read back in onLazyInitView.
     */
    public static ContentListFragment newInstance(String cateId, String categoryName) {
        Bundle args = new Bundle();
        args.putString("cate_id", cateId);
        args.putString("categoryName", categoryName);
        ContentListFragment fragment = new ContentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The arguments are read just before the first load, which needs cate_id.
        if (getArguments() != null) {
            cate_id = getArguments().getString("cate_id");
            categoryName = getArguments().getString("categoryName");
        }
        loadData();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_content_list;
    }

    protected void loadData() {
        // Inflated against the RecyclerView's parent without attaching, so it gets fitting layout
        // params while the adapter decides when to show it.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        //初始化RecyclerView
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; rows arrive through setNewData in the request callbacks.
        mAdapter = new TextBookListAdapter(null);
        mAdapter.isFirstOnly(false);

        mRecyclerView.setAdapter(mAdapter);
        //初始化SwipeRefreshLayout
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //自动刷新
        setRefreshing(true);

        onRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty or null user id counts as not logged in, and opening an item depends on
                // it.
                String userId = PreferenceManager.getInstance().getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    // position indexes the adapter's current data, which is the list last passed
                    // to setNewData.
                    TextBookBean textBookBean = (TextBookBean) adapter.getData().get(position);
                    TextBookDetailActivity.gotoTextActivity(mContext, textBookBean.getId(), textBookBean.getTitle(), categoryName);
                } else {
                    // Not logged in: the positive button opens the login screen and the negative
                    // one just closes the dialog.
                    new AlertDialog.Builder(mContext, 1).setTitle("提示")//设置对话框标题
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage("亲，请先登录哦！")//设置显示的内容
                            .setPositiveButton("登录", new DialogInterface.OnClickListener() {//添加确定按钮
                                @Override
                                public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                    gotoActivity(LoginActivity.class);
                                }
                            }).setNegativeButton("取消", null).show();
                }
            }
        });
    }

    /**
     * 显示或隐藏刷新进度条
     */
    public void setRefreshing(final boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(refreshing);
                    }
                }
            }, 500);
        }
    }

    @Override
    public void onRefresh() {
        // The anonymous callbacks use mAdapter and the placeholder views, so loadData must have
        // run first.
        HttpUtils.okGet(AppUrl.getTextBookListUrl(cate_id), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonResult = new JSONObject(response.body());
                    // A missing or JSON-null dataList clears the list and shows the empty
                    // placeholder; a present one replaces all rows. A malformed body is only
                    // logged, so the old rows stay.
                    if (!jsonResult.isNull("dataList")) {
                        String dataList = jsonResult.getString("dataList");
                        List<TextBookBean> bean = new Gson().fromJson(dataList, new TypeToken<List<TextBookBean>>() {
                        }.getType());
                        mAdapter.setNewData(bean);
                    } else {
                        mAdapter.setNewData(null);
                        setRefreshing(false);
                        mAdapter.setEmptyView(notDataView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                // Example: on the first refresh a cache hit shows the cached rows, then the
                // network reply replaces them. On a second pull-to-refresh a cache hit is skipped
                // and the list waits for the network.
                if (!isInitCache) {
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
                // Runs after success or error, so the spinner is turned off in both cases.
                super.onFinish();
                mAdapter.removeAllFooterView();
                setRefreshing(false);
            }
        });
    }

}
