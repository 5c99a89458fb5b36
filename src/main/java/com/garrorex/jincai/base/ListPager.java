/*
 * Drives a BaseQuickAdapter from paged GET requests. onRefresh resets page_num to 1 and turns
 * load-more off, onLoadMoreRequested increments page_num, and both end in loadPage. loadPage
 * captures the page number and the adapter, then on success replaces the data for page 1 or
 * appends it for later pages. A failure shows the error view on page 1, or rolls page_num back and
 * marks load-more failed so that the same page can be tried again. Each request ends by stopping
 * the refresh spinner.
 */
package com.garrorex.jincai.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;
import com.garrorex.jincai.utils.HttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分页列表: page 1 on pull-to-refresh, the next page on load-more; rows come from the answer's list
 * (dataList unless a screen names another key), and a page of fewer than 10 rows is the last.
 */
public abstract class ListPager<T> implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private final RecyclerView mRecyclerView;
    private final SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Inflated once, using the parent for layout params without attaching to it; the adapter shows
     * one of these as its empty view.
     */
    private final View notDataView, errorView;
    private BaseQuickAdapter<T, ? extends BaseViewHolder> mAdapter;
    private int page_num = 1;//页数

    public ListPager(RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        mRecyclerView = recyclerView;
        mSwipeRefreshLayout = swipeRefreshLayout;
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        notDataView = inflater.inflate(R.layout.not_data_view, (ViewGroup) recyclerView.getParent(), false);
        errorView = inflater.inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        swipeRefreshLayout.setColorSchemeColors(recyclerView.getResources().getColor(R.color.colorBaseBlue));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    protected abstract String getPageUrl(int page_num);

    protected abstract List<T> parseList(String dataList);

    /**
     * The key of the answer's row list.
     */
    protected String getListKey() {
        return "dataList";
    }

    /**
     * Shows the rows in this adapter and loads page 1 into it.
     */
    public void setAdapter(BaseQuickAdapter<T, ? extends BaseViewHolder> adapter) {
        mAdapter = adapter;
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Shows the spinner for the first load; onFinish turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during a refresh so that scrolling to the bottom cannot ask for page
        // 2 while page 1 is loading; a full page 1 turns it back on.
        mAdapter.setEnableLoadMore(false);
        page_num = 1;
        loadPage();
    }

    @Override
    public void onLoadMoreRequested() {
        page_num++;
        loadPage();
    }

    private void loadPage() {
        // Captured so that a late answer is handled for the page it asked for, even if page_num
        // has changed since.
        final int page = page_num;
        final BaseQuickAdapter<T, ? extends BaseViewHolder> adapter = mAdapter;
        HttpUtils.okGet(getPageUrl(page), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // A missing or null key counts as no rows rather than as a parse error.
                    List<T> list = jsonObject.isNull(getListKey()) ? null : parseList(jsonObject.getString(getListKey()));
                    if (page == 1) {
                        adapter.setNewData(list);
                        if (list == null || list.isEmpty()) {
                            adapter.setEmptyView(notDataView);
                        } else if (list.size() >= 10) {
                            adapter.setEnableLoadMore(true);
                        }
                    } else if (list == null) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.addData(list);
                        // Example: a page 3 of 4 rows is appended and ends load-more, while 10
                        // rows keep it open.
                        if (list.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pageFailed();
                }
            }

            private void pageFailed() {
                if (page == 1) {
                    adapter.setEmptyView(errorView);
                } else {
                    // Rolls back only if no other request has moved page_num since, so the next
                    // load-more asks for this page again.
                    if (page_num == page) {
                        page_num--;
                    }
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                pageFailed();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after either success or error, so the spinner stops in both cases.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
