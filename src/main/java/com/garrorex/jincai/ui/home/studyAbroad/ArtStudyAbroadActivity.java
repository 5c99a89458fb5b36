/*
 * Shows a paged list of art study-abroad entries from the server. Pull-to-refresh reloads page 1,
 * and scrolling to the end fetches the next page. initData builds the empty and error views and
 * wires the adapter and refresh layout, then starts the first load by calling onRefresh directly.
 * onRefresh and onLoadMoreRequested share pageNum and the adapter's data: a refresh resets pageNum
 * to 1 and replaces the data, while load-more increments it and appends. A page of fewer than 10
 * items is treated as the last page, and a toolbar action opens the sign-up form.
 */
package com.garrorex.jincai.ui.home.studyAbroad;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.ArtStudyAbroadAdapter;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.ArtStudyAbroadBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.utils.HttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtStudyAbroadActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ArtStudyAbroadAdapter mAdapter;
    /**
     * Holds the page requested most recently. onRefresh resets it to 1, each load-more increments
     * it before sending, and a failed load-more decrements it so that a retry asks for the same
     * page.
     */
    private int pageNum = 1;
    private View notDataView;               //没有数据
    private View errorView;                //访问错误
    /**
     * Set after the first cached response is shown, so later cache hits are ignored and cached
     * data fills the list only once.
     */
    private boolean isInitCache;           //缓存数据是否已展示过

    @Override
    protected int setLayoutId() {
        return R.layout.activity_art_study_abroad;
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("艺术留学");
        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params
        // resolve without adding the view anywhere; the adapter shows it as its empty view.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.not_data_view,
                (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view,
                (ViewGroup) mRecyclerView.getParent(), false);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; setNewData fills it when the first response arrives.
        mAdapter = new ArtStudyAbroadAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the indicator by hand, because calling onRefresh directly does not trigger the
        // layout's own spinner.
        setRefreshing(true);
        onRefresh();
    }

    public void setRefreshing(final boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            // Posted to the layout's message queue, so the state change runs on the UI thread
            // after pending work.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(refreshing);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Load-more stays off while page 1 is in flight, so a scroll to the end cannot request
        // page 2 against stale data. It is switched back on only when page 1 returns 10 or more
        // items.
        mAdapter.setEnableLoadMore(false);
        pageNum = 1;
        HttpUtils.okGet(AppUrl.getArtStudyListUrl(pageNum), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    // When dataList is null or absent, the list is cleared and the no-data view is
                    // shown.
                    if (!object.isNull("dataList")) {
                        String dataListJson = object.optString("dataList");
                        Gson gson = new Gson();
                        // The TypeToken carries the generic element type, so Gson builds a List of
                        // ArtStudyAbroadBean instead of raw maps.
                        List<ArtStudyAbroadBean> list = gson.fromJson(dataListJson, new TypeToken<List<ArtStudyAbroadBean>>(){}.getType());
                        mAdapter.setNewData(list);
                        if (list.isEmpty()) {
                            mAdapter.setEmptyView(notDataView);
                        }
                        // A full page suggests more may follow. For example, 7 items leaves
                        // load-more off, while 10 turns it on.
                        if (list.size() >= 10) {
                            mAdapter.setEnableLoadMore(true);
                        }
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
                // A cached reply is parsed exactly like a network reply, but only the first time,
                // guarded by isInitCache.
                if (!isInitCache) {
                    onSuccess(response);
                    isInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                setRefreshing(false);
                // The error view appears only while the adapter holds no data, so entries that are
                // already loaded stay visible.
                mAdapter.setEmptyView(errorView);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs once the request ends, so the spinner stops whichever branch ran.
                mAdapter.removeAllFooterView();
                setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 items loaded means page 1 was already short, so no next page is fetched
        // and the end-of-list footer is shown.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
        } else {
            pageNum++;
            HttpUtils.okGet(AppUrl.getArtStudyListUrl(pageNum), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        if (!object.isNull("dataList")) {
                            String dataListJson = object.optString("dataList");
                            Gson gson = new Gson();
                            List<ArtStudyAbroadBean> list = gson.fromJson(dataListJson, new TypeToken<List<ArtStudyAbroadBean>>() {
                            }.getType());
                            mAdapter.addData(list);
                            // For example, if page 3 returns 4 items, they are appended and paging
                            // ends. If it returns exactly 10, loadMoreComplete lets the next
                            // scroll ask for page 4.
                            if (list.size() < 10) {
                                Log.i("加载更多", "当前页加载完成 没有更多数据");
                                mAdapter.loadMoreEnd(false);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            mAdapter.loadMoreEnd(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Undoes the increment, so that retrying from the fail footer requests the
                        // same page again.
                        pageNum--;
                        mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    pageNum--;
                    mAdapter.loadMoreFail();
                }
            });
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The toolbar's right-hand text opens SignUpActivity.
        setRightText("报名咨询", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(SignUpActivity.class);
            }
        });
    }


}
