/*
 * Shows a ranking of works for one category chosen by the "cate_id" extra, with the top three in a
 * fixed header and the rest in a paged RecyclerView. onRefresh fetches page one, splits the parsed
 * list between topList (header) and dataList (adapter rows), and decides whether paging may start.
 * onLoadMoreRequested then fetches later pages through the shared pageNum counter and appends
 * them, stepping the counter back when a request fails. Clicks on list rows or header slots open a
 * work's detail screen, but only when the login check passes. initData must run before
 * setListener, because the listeners attach to views and the adapter created there.
 */
package com.garrorex.jincai.ui.home.eventPage;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.InkColorLeaderboardAdapter;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.InkColorLeaderboardBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.listener.ImageAutoLoadScrollListener;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 水墨画拼搏排行榜
 */
public class InkColorLeaderboardActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private InkColorLeaderboardAdapter mAdapter;
    // 页码
    private int pageNum = 1;
    /**
     * Shown as the adapter's empty view when page one has no "dataList" key; errorView below
     * replaces it when the page-one request fails.
     */
    private View notDataView;
    private View errorView;
    // 缓存数据是否已用过，只用缓存初始化一次
    private boolean isInitCache;

    /**
     * Category id read from the intent; it picks the title and goes into every rank-list URL, for
     * refresh and load-more alike.
     */
    private int mCate_id;
    /**
     * Header placed above the list; its three slots (rank text, avatar, name, vote count,
     * clickable row) are filled by onRefresh and wired to clicks in setListener.
     */
    private View headViewView;
    private TextView mTv_num1;
    private CircleImageView mCiv_head_photo1;
    private TextView mTv_num1_name;
    private TextView mTv_num1_zan;
    private LinearLayout mLl_item1;

    private TextView mTv_num2;
    private CircleImageView mCiv_head_photo2;
    private TextView mTv_num2_name;
    private TextView mTv_num2_zan;
    private LinearLayout mLl_item2;

    private TextView mTv_num3;
    private CircleImageView mCiv_head_photo3;
    private TextView mTv_num3_name;
    private TextView mTv_num3_zan;
    private LinearLayout mLl_item3;
    /**
     * topList keeps at most the first three entries of page one for the header; dataList keeps the
     * rest of page one and is what the adapter displays.
     */
    private List<InkColorLeaderboardBean> topList = new ArrayList<>();
    private List<InkColorLeaderboardBean> dataList = new ArrayList<>();

    /**
     * Starts the screen with the category id passed as the "cate_id" extra, which initData reads
     * back.
     */
    public static void gotoInkColorLeaderboardActivity(Context context, int cate_id) {

        Intent starter = new Intent(context, InkColorLeaderboardActivity.class);
        starter.putExtra("cate_id",cate_id);
        context.startActivity(starter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_ink_color_leaderboard;
    }

    @Override
    protected void initData() {
        super.initData();
        setBack();
        // A missing extra yields 0, which matches no case below, so no category title is set.
        mCate_id = getIntent().getIntExtra("cate_id", 0);
        // Ids 1 to 6 each map to one title; any other id leaves the title unchanged, while
        // requests still use the id as given.
        switch (mCate_id){
            case 1:
                setTitle("幼儿美术排行榜");
                break;
            case 2:
                setTitle("幼儿书法排行榜");
                break;
            case 3:
                setTitle("儿童美术排行榜");
                break;
            case 4:
                setTitle("儿童书法排行榜");
                break;
            case 5:
                setTitle("少年美术排行榜");
                break;
            case 6:
                setTitle("少年书法排行榜");
                break;

        }

        // Inflated against the RecyclerView's parent so layout params resolve, but with
        // attachToRoot false, so they stay detached until handed to setEmptyView.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.not_data_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);

        // The header's child views are looked up once here and kept in fields, so onRefresh can
        // refill them without further lookups.
        headViewView = LayoutInflater.from(mContext).inflate(R.layout.ink_head_view, (ViewGroup) mRecyclerView.getParent(), false);

        mTv_num1 = (TextView) headViewView.findViewById(R.id.tv_num1);
        mCiv_head_photo1 = (CircleImageView) headViewView.findViewById(R.id.civ_head_photo1);
        mTv_num1_name = (TextView) headViewView.findViewById(R.id.tv_num1_name);
        mTv_num1_zan = (TextView) headViewView.findViewById(R.id.tv_num1_zan);
        mLl_item1 = (LinearLayout) headViewView.findViewById(R.id.ll_item1);
        mTv_num2 = (TextView) headViewView.findViewById(R.id.tv_num2);
        mCiv_head_photo2 = (CircleImageView) headViewView.findViewById(R.id.civ_head_photo2);
        mTv_num2_name = (TextView) headViewView.findViewById(R.id.tv_num2_name);
        mTv_num2_zan = (TextView) headViewView.findViewById(R.id.tv_num2_zan);
        mLl_item2 = (LinearLayout) headViewView.findViewById(R.id.ll_item2);
        mTv_num3 = (TextView) headViewView.findViewById(R.id.tv_num3);
        mCiv_head_photo3 = (CircleImageView) headViewView.findViewById(R.id.civ_head_photo3);
        mTv_num3_name = (TextView) headViewView.findViewById(R.id.tv_num3_name);
        mTv_num3_zan = (TextView) headViewView.findViewById(R.id.tv_num3_zan);
        mLl_item3 = (LinearLayout) headViewView.findViewById(R.id.ll_item3);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置滚动时只滚动但是不加载图片的监听
        mRecyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(this));
        // The adapter starts with no data; rows arrive only through setNewData in onRefresh and
        // addData in onLoadMoreRequested.
        mAdapter = new InkColorLeaderboardAdapter(null);
        //设置可加载更多
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        // The header is added after the adapter is set on the RecyclerView, so the top-three block
        // always sits above the ranked rows.
        mAdapter.addHeaderView(headViewView);

        // Setting the refresh state from code only shows the spinner and does not call the
        // listener, which is why onRefresh is called directly afterwards to load page one.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        //设置下拉刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //设置显示刷新动画
        setRefreshing(true);
        //加载数据
        onRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        //Item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes adapter.getData(), which holds only the rows after the top
                // three, so the header's entries are never reached here.
                InkColorLeaderboardBean bean = (InkColorLeaderboardBean) adapter.getData().get(position);
                // Navigation happens only when isLoggedInDialog() returns true; the work's name
                // and id are passed to the detail screen.
                if (isLoggedInDialog()) {
                    InkColorWorkDetailActivity.gotoInkColorWorkDetailActivity(mContext,bean.getName(),bean.getId());
                }
            }
        });
        //第一名点击事件
        mLl_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check keeps a click on an empty slot from indexing past topList, for
                // example when page one held fewer than three entries.
                if (topList != null && topList.size() >= 1) {
                    if (isLoggedInDialog()) {
                        InkColorWorkDetailActivity.gotoInkColorWorkDetailActivity(mContext,topList.get(0).getName(),topList.get(0).getId());
                    }
                }
            }
        });
        //第二名点击事件
        mLl_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topList != null && topList.size() >= 2) {
                    if (isLoggedInDialog()) {
                        InkColorWorkDetailActivity.gotoInkColorWorkDetailActivity(mContext,topList.get(1).getName(),topList.get(1).getId());
                    }
                }
            }
        });
        //第三名点击事件
        mLl_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topList != null && topList.size() >= 3) {
                    if (isLoggedInDialog()) {
                        InkColorWorkDetailActivity.gotoInkColorWorkDetailActivity(mContext,topList.get(2).getName(),topList.get(2).getId());
                    }
                }
            }
        });
    }

    /**
     * 下拉刷新是否显示
     *
     * @param refreshing
     */
    public void setRefreshing(final boolean refreshing) {
        // Posting defers the change to the view's message queue, so a call made while the layout
        // is still being set up takes effect once the view is attached.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(refreshing);
                }
            });
        }
    }


    /**
     * SwipeRefreshLayout的下拉刷新
     */
    @Override
    public void onRefresh() {
        // Without a connection no request is sent; the spinner is stopped and a toast is shown,
        // leaving any current data in place.
        if (NetworkUtils.isConnected()) {
            //清空数据
            topList.clear();
            // topList is emptied in place, while dataList becomes a new list, and pageNum returns
            // to 1, so a refresh always rebuilds both parts from the first page.
            dataList = new ArrayList<>();
            //页码第一页
            pageNum = 1;
            //获取数据
            HttpUtils.okGet(AppUrl.getActivityRankListUrl(mCate_id,pageNum), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // isNull is true both when the key is absent and when it holds JSON null;
                        // either case goes to the empty-view branch below.
                        if (!jsonObject.isNull("dataList")) {
                            String dataJson = jsonObject.optString("dataList");
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<InkColorLeaderboardBean>>() {
                            }.getType();
                            List<InkColorLeaderboardBean> inkColorLeaderboardBeans = gson.fromJson(dataJson, type);

                            // The first three entries go to the header and the rest to the list.
                            // For example, 12 entries give topList 3 and dataList 9; 3 or fewer go
                            // entirely to topList and leave the list empty.
                            if (inkColorLeaderboardBeans.size() > 3) {
                                for (int i = 0; i < 3; i++) {
                                    topList.add(inkColorLeaderboardBeans.get(i));
                                }
                                for (int i = 3; i < inkColorLeaderboardBeans.size(); i++) {
                                    dataList.add(inkColorLeaderboardBeans.get(i));
                                }
                            } else {
                                for (int i = 0; i < inkColorLeaderboardBeans.size(); i++) {
                                    topList.add(inkColorLeaderboardBeans.get(i));
                                }
                            }

                            // Exactly one of these three blocks runs, filling slots 1 to N for N
                            // entries in topList; with zero entries no header field is touched.
                            if (topList.size() == 3) {
                                mTv_num1.setText(topList.get(0).getTop_num()+"");
                                ImageLoadUtil.getInstance().displayHeadImage(topList.get(0).getHead_photo(), mCiv_head_photo1);
                                mTv_num1_name.setText(topList.get(0).getName());
                                mTv_num1_zan.setText(topList.get(0).getPraise_num() + "票");
                                mTv_num2.setText(topList.get(1).getTop_num()+"");
                                ImageLoadUtil.getInstance().displayHeadImage(topList.get(1).getHead_photo(), mCiv_head_photo2);
                                mTv_num2_name.setText(topList.get(1).getName());
                                mTv_num2_zan.setText(topList.get(1).getPraise_num() + "票");
                                mTv_num3.setText(topList.get(2).getTop_num()+"");
                                ImageLoadUtil.getInstance().displayHeadImage(topList.get(2).getHead_photo(), mCiv_head_photo3);
                                mTv_num3_name.setText(topList.get(2).getName());
                                mTv_num3_zan.setText(topList.get(2).getPraise_num() + "票");
                            }
                            if (topList.size() == 2) {

                                mTv_num1.setText(topList.get(0).getTop_num()+"");
                                ImageLoadUtil.getInstance().displayHeadImage(topList.get(0).getHead_photo(), mCiv_head_photo1);
                                mTv_num1_name.setText(topList.get(0).getName());
                                mTv_num1_zan.setText(topList.get(0).getPraise_num() + "票");
                                mTv_num2.setText(topList.get(1).getTop_num()+"");
                                ImageLoadUtil.getInstance().displayHeadImage(topList.get(1).getHead_photo(), mCiv_head_photo2);
                                mTv_num2_name.setText(topList.get(1).getName());
                                mTv_num2_zan.setText(topList.get(1).getPraise_num() + "票");
                            }
                            if (topList.size() == 1) {

                                mTv_num1.setText(topList.get(0).getTop_num()+"");
                                ImageLoadUtil.getInstance().displayHeadImage(topList.get(0).getHead_photo(), mCiv_head_photo1);
                                mTv_num1_name.setText(topList.get(0).getName());
                                mTv_num1_zan.setText(topList.get(0).getPraise_num() + "票");
                            }

                            //设置列表的数据
                            mAdapter.setNewData(dataList);
                            // The code treats 10 entries as a full page, so paging is enabled only
                            // when page one had at least 10 entries in total, header ones
                            // included.
                            if (inkColorLeaderboardBeans.size() >= 10) {
                                //满一页数据 允许加载更多
                                mAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            // Clearing the data and setting the empty view shows the no-data
                            // layout in place of any earlier rows.
                            mAdapter.setNewData(null);
                            setRefreshing(false);
                            mAdapter.setEmptyView(notDataView);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // When a cached response arrives, only the first one feeds onSuccess, and
                // isInitCache then stays true for the activity's lifetime, so later refreshes rely
                // on the network response alone.
                @Override
                public void onCacheSuccess(Response<String> response) {
                    super.onCacheSuccess(response);
                    //只在首次用缓存数据填充
                    if (!isInitCache) {
                        onSuccess(response);
                        isInitCache = true;
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // A failed page-one request swaps in the error layout as the empty view; the
                    // spinner is also stopped in onFinish.
                    super.onError(response);
                    setRefreshing(false);
                    mAdapter.setEmptyView(errorView);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish follows both success and error, so footers are cleared and the
                    // spinner is stopped whatever the outcome.
                    mAdapter.removeAllFooterView();
                    setRefreshing(false);
                }
            });
        } else {
            setRefreshing(false);
            ToastUtils.showShort(mContext, "请检查网络连接设置！");
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {

        // The adapter holds page one minus the three header entries, so a full first page of 10
        // leaves 7 rows. Fewer than 7 means page one was short, and paging ends without a request.
        // For example, 9 entries give 6 rows, so paging ends here.
        if (mAdapter.getData().size() < 7) {
            mAdapter.loadMoreEnd(false);
        } else {
            // pageNum advances before the request so the URL asks for the next page; the failure
            // paths below step it back.
            pageNum++;
            //拼接 页数
            HttpUtils.okGet(AppUrl.getActivityRankListUrl(mCate_id,pageNum), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());

                        if (!jsonObject.isNull("dataList")) {
                            String dataList = jsonObject.optString("dataList");
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<InkColorLeaderboardBean>>() {
                            }.getType();

                            List<InkColorLeaderboardBean> inkColorLeaderboardBeans = gson.fromJson(dataList, type);

                            // New rows are appended after the existing ones; none are moved into
                            // the header, which keeps page one's top three.
                            mAdapter.addData(inkColorLeaderboardBeans);

                            // A page with fewer than 10 entries is taken as the last, so paging
                            // ends; a full page lets the adapter ask for another.
                            if (inkColorLeaderboardBeans.size() < 10) {
                                Log.i("加载更多", "当前页加载完成 没有更多数据");
                                //当前页加载完成 没有更多数据
                                mAdapter.loadMoreEnd(false);
                            } else {
                                mAdapter.loadMoreComplete();
                            }

                        } else {
                            //当前页加载完成 没有更多数据
                            mAdapter.loadMoreEnd(false);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Stepping pageNum back means a retry after loadMoreFail asks for the same
                        // page again instead of skipping it.
                        pageNum--;
                        mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // A network failure rolls back pageNum in the same way, so retrying requests
                    // the page that failed.
                    pageNum--;
                    mAdapter.loadMoreFail();
                }
            });
        }
    }

}
