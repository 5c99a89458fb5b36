/*
 * Sets up the recharge record screen: a two-column list inside a pull-to-refresh layout, with a
 * load-more listener, and starts one refresh at startup. This activity is both the refresh
 * listener and the load-more listener, and both callbacks have empty bodies, so no rows are added
 * here.
 */
package com.garrorex.jincai.ui.user.vip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.BuyGoldRecordAdapter;
import com.garrorex.jincai.base.BaseActivity;

/**
 * 充值记录
 */

public class BuyGoldRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private BuyGoldRecordAdapter mAdapter;
    /**
     * The empty-state and error views are inflated up front, but nothing in this class attaches
     * them.
     */
    private View notDataView;
    private View errorView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_buy_gold_record;
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        setTitle("充值记录");

        // Passing the list's parent with attachToRoot false gives the views proper layout params
        // without adding them to the hierarchy.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.not_data_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new BuyGoldRecordAdapter(null);
        // The adapter calls onLoadMoreRequested when the list scrolls to its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is switched on before the first refresh call, so loading shows from the
        // start.
        setRefreshing(true);
        onRefresh();


    }

    public void setRefreshing(final boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            // Posting defers the change until the layout's message queue runs it, after the
            // current setup. The null check covers calls made before the view is bound.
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

    }

    @Override
    public void onLoadMoreRequested() {

    }
}
