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
 * 作用:分页列表Activity基类. Page 1 on open and on pull-to-refresh, the next page on load-more; rows come
 * from the answer's list (dataList unless a screen names another key), and a page of fewer than 10 rows is the last.
 */
public abstract class BaseListActivity<T> extends BaseActivity implements
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    private View notDataView, errorView;
    private int page_num = 1;//页数

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    protected abstract String getPageUrl(int page_num);

    protected abstract List<T> parseList(String dataList);

    /**
     * The key of the answer's row list.
     */
    protected String getListKey() {
        return "dataList";
    }

    /**
     * The whole answer of page 1, for screens that show more than the rows.
     */
    protected void onFirstPage(JSONObject jsonObject) {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        mRecyclerView = f(R.id.recyclerView);
        mSwipeRefreshLayout = f(R.id.swipeRefreshLayout);
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.not_data_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = createAdapter();
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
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
        final int page = page_num;
        HttpUtils.okGet(getPageUrl(page), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    List<T> list = jsonObject.isNull(getListKey()) ? null : parseList(jsonObject.getString(getListKey()));
                    if (page == 1) {
                        onFirstPage(jsonObject);
                        mAdapter.setNewData(list);
                        if (list == null || list.isEmpty()) {
                            mAdapter.setEmptyView(notDataView);
                        } else if (list.size() >= 10) {
                            mAdapter.setEnableLoadMore(true);
                        }
                    } else if (list == null) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.addData(list);
                        if (list.size() < 10) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (page == 1) {
                    mAdapter.setEmptyView(errorView);
                } else {
                    page_num--;
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
