/*
 * Builds a paged list screen in initData: it finds the RecyclerView and SwipeRefreshLayout in
 * activity_refresh_list, wraps them in a ListPager whose URL, parsing and list-key calls are
 * forwarded to this activity's methods, then hands the pager the subclass's adapter. setAdapter
 * comes last because it starts loading page 1 at once, which needs the pager fully set up.
 */
package com.garrorex.jincai.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrorex.jincai.R;

import java.util.List;

/**
 * 作用:分页列表Activity基类, a ListPager over the screen's adapter and the server's pages.
 */
public abstract class BaseListActivity<T> extends BaseActivity {
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    protected ListPager<T> mPager;

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    protected abstract String getPageUrl(int page_num);

    protected abstract List<T> parseList(String dataList);

    /**
     * The key of the answer's row list.
     */
    protected String getListKey() {
        return "dataList";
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
        // The anonymous pager forwards each call, so subclasses override these methods here
        // instead of subclassing ListPager.
        mPager = new ListPager<T>(mRecyclerView, mSwipeRefreshLayout) {
            @Override
            protected String getPageUrl(int page_num) {
                return BaseListActivity.this.getPageUrl(page_num);
            }

            @Override
            protected List<T> parseList(String dataList) {
                return BaseListActivity.this.parseList(dataList);
            }

            @Override
            protected String getListKey() {
                return BaseListActivity.this.getListKey();
            }
        };
        mAdapter = createAdapter();
        mPager.setAdapter(mAdapter);
    }

    /**
     * Reloads from page 1 and resets the pager's page counter.
     */
    public void onRefresh() {
        mPager.onRefresh();
    }
}
