/*
 * Lists the user's consumption records in pages, with pull-to-refresh and load-more. onRefresh
 * resets to page 1, shows the running total from the response and replaces the list;
 * onLoadMoreRequested advances page_num and appends. A page of fewer than 10 items counts as the
 * last one, a rule used both to enable load-more after a refresh and to end paging. page_num is
 * shared by both paths and is rolled back when a load-more request fails, so the next attempt asks
 * for the same page again.
 */
package com.garrorex.jincai.ui.user.gold;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.ConsumeRecordAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.ConsumeRecordBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.utils.HttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumeRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_earnings)
    TextView mTvEarnings;

    private ConsumeRecordAdapter mAdapter;

    /**
     * Inflated once and handed to the adapter as its empty view, for no-data and failure cases.
     */
    private View notDataView, errorView;
    /**
     * Last page requested; refresh resets it to 1 and load-more moves it up or back.
     */
    private int page_num = 1;//页数

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("消费记录");

        // The parent supplies layout params while false leaves attaching to the adapter.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.not_data_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; the first refresh supplies the data.
        mAdapter = new ConsumeRecordAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // onRefresh is called directly here, which does not show the layout's spinner, so it is
        // turned on by hand first.
        setRefreshing(true);
        onRefresh();
    }

    public void setRefreshing(final boolean refreshing) {
        // Posted to the view's queue so the spinner state is applied after the layout is attached.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override public void run() {
                mSwipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Makes at most one cached response render per activity; later cache deliveries are ignored
     * and the network reply decides.
     */
    private boolean isInitCache;


    @Override
    public void onRefresh() {
        // Load-more stays off while page 1 reloads and is re-enabled only when that page comes
        // back full.
        mAdapter.setEnableLoadMore(false);
        page_num = 1;

        HttpUtils.okGet(AppUrl.getCostList(PreferenceManager.getInstance().getUserId(), page_num), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // optInt yields 0 when the total is missing, so the label then shows zero.
                    int total_price = jsonObject.optInt("total_price");
                    mTvEarnings.setText(total_price+"（个）");
                    // isNull is true for a missing key as well as an explicit JSON null; both take
                    // the empty branch.
                    if (!jsonObject.isNull("dataList")) {
                        String dataList = jsonObject.getString("dataList");
                        List<ConsumeRecordBean> list = new Gson().fromJson(dataList, new TypeToken<List<ConsumeRecordBean>>() {}.getType());
                        mAdapter.setNewData(list);
                        // For example, 10 items enables load-more, while 7 leaves it off because
                        // that page is already the last.
                        if (list.size() >= 10) {
                            mAdapter.setEnableLoadMore(true);
                        }
                    }else {
                        mAdapter.setNewData(null);
                        setRefreshing(false);
                        mAdapter.setEmptyView(notDataView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body swaps in the error view.
                    mAdapter.setEmptyView(errorView);
                }
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                // The first cached response goes through the same rendering as a network reply, so
                // the list can appear before the server answers.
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
                super.onFinish();
                // Runs after success and error alike, so the spinner always stops and leftover
                // footers are cleared.
                mAdapter.removeAllFooterView();
                setRefreshing(false);
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        // If the loaded list holds fewer than 10 items, the first page was the last, so paging
        // ends without a request.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
            return;
        }
        // Advanced before the request and undone in both failure paths below.
        page_num++;

        HttpUtils.okGet(AppUrl.getCostList(PreferenceManager.getInstance().getUserId(), page_num), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (!jsonObject.isNull("dataList")) {
                        String dataList = jsonObject.getString("dataList");
                        List<ConsumeRecordBean> list = new Gson().fromJson(dataList, new TypeToken<List<ConsumeRecordBean>>() {}.getType());
                        mAdapter.addData(list);
                        // For example, pages of 10, 10 and 4 items end paging on the third, once
                        // the 4 items are appended.
                        if (list.size() < 10) {
                            mAdapter.loadMoreEnd();
                        } else {
                            // 不是最后一页
                            mAdapter.loadMoreComplete();
                        }
                    }else {
                        mAdapter.loadMoreEnd();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Rolls the page back so a retry requests the same page instead of skipping
                    // it.
                    page_num--;
                    mAdapter.loadMoreFail();
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The same rollback for network errors, paired with the adapter's retry state.
                page_num--;
                mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_consume_record;
    }


}
