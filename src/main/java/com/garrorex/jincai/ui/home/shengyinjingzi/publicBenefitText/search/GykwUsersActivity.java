/*
 * Shows one author's works, opened from AuthorFragment with a KwUserBean extra. A header view
 * holds the author's name, photo and work count plus a nested ranking list. initHeaderData fills
 * it with one request to the works endpoint, reading authorInfo and ranking_list. The main list
 * reads dataList from the same endpoint: onRefresh loads page 1 (initial load, swipe, or a tap on
 * the empty or error view), and onLoadMoreRequested appends further pages, ten at a time. Playback
 * in both adapters is stopped on refresh, pause and destroy.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.KwUsersUPWorkAdapter;
import com.garrorex.jincai.adapter.KwUsersWorkAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.KwUserBean;
import com.garrorex.jincai.bean.KwUserWorkBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.listener.ImageAutoLoadScrollListener;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人作品列表
 */
public class GykwUsersActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View notDataView;
    private View errorView;
    /**
     * Set once the first cached page-1 response has been shown. It is never reset, so later cache
     * hits are ignored.
     */
    private boolean isInitCache;
    /**
     * Stays 0 until onRefresh sets it to 1. Load-more increments it, and failures roll it back.
     */
    private int page_num;
    private KwUsersWorkAdapter mAdapter;
    private KwUsersUPWorkAdapter mUpAdapter;
    private KwUserBean mKwUserBean;

    private CircleImageView mCivPhoto;
    private ImageView mIvIsvip;
    private TextView mTvName,mTvTitle,mTvNum;
    private View mUpView;

    /**
     * 设置布局
     */
    @Override
    protected int setLayoutId() {
        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_gykw_users;
    }

    @Override
    protected void initView() {
        super.initView();
        setBack();
        // Every request and initHeaderData dereference this bean, so the activity needs the
        // "KwUserBean" extra.
        mKwUserBean = (KwUserBean) getIntent().getSerializableExtra("KwUserBean");
        // The header view must exist before initData (which BaseActivity calls next), because
        // initData adds mUpView as the main adapter's header.
        initHeaderData();//初始化UpAdapter
    }

    /**
     * 创建并初始化UpAdapter
     */
    private void initHeaderData() {

        // Inflated without attaching; initData adds it as the main adapter's header.
        mUpView = LayoutInflater.from(mContext).inflate(R.layout.gykw_users_up_view, (ViewGroup) mRecyclerView.getParent(), false);

        RecyclerView up_recyclerView = mUpView.findViewById(R.id.up_recyclerView);

        up_recyclerView.setItemAnimator(new DefaultItemAnimator());
        up_recyclerView.setHasFixedSize(true);
        up_recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        up_recyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(mContext));

        mTvTitle = mUpView.findViewById(R.id.tv_title);
        mCivPhoto = mUpView.findViewById(R.id.civ_photo);
        mIvIsvip = mUpView.findViewById(R.id.iv_isvip);
        mTvName = mUpView.findViewById(R.id.tv_name);
        mTvNum = mUpView.findViewById(R.id.tv_num);

        // Name and photo come from the passed bean, so they show before any response arrives.
        mTvName.setText(mKwUserBean.getNickname());
        ImageLoadUtil.displayHeadImage(mKwUserBean.getPhoto_url(),mCivPhoto);

        mUpAdapter = new KwUsersUPWorkAdapter(null);
        // Page 1 of the same endpoint used by onRefresh. Only authorInfo and ranking_list are read
        // here, and this request runs only once, not on refresh.
        HttpUtils.okGet(AppUrl.getNickGykwWorksUrl(mKwUserBean.getAuthor_id(), PreferenceManager.getInstance().getUserId(),1), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    JSONObject authorInfo = jsonObject.optJSONObject("authorInfo");
                    int is_vip = authorInfo.optInt("is_vip");
                    int works_num = authorInfo.optInt("works_num");

                    // optInt yields 0 when works_num is missing.
                    mTvNum.setText("作品数:  "+ works_num);

                    if (!jsonObject.isNull("ranking_list")&&jsonObject.getJSONArray("ranking_list").length()>0){
                        String authorList = jsonObject.getString("ranking_list");
                        List<KwUserWorkBean> kwUserWorkBeans = new Gson().fromJson(authorList,
                                new TypeToken<List<KwUserWorkBean>>() {
                                }.getType());
                        mUpAdapter.setNewData(kwUserWorkBeans);
                        // The nested list gets its adapter only when ranking_list is non-empty;
                        // otherwise it keeps none.
                        up_recyclerView.setAdapter(mUpAdapter);

                        // Scrolls the nested list back to its first item after new data is set.
                        up_recyclerView.getLayoutManager().scrollToPosition(0);
                        up_recyclerView.smoothScrollToPosition(0);
                    }else {
                        mUpAdapter.setNewData(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Unlike the search screen, the empty view here also retries, by re-running onRefresh.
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
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(mContext));
        mAdapter = new KwUsersWorkAdapter(null);
        mAdapter.isFirstOnly(false);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The header must be added before setAdapter so it sits above the works from the first
        // layout.
        mAdapter.addHeaderView(mUpView);
        mRecyclerView.setAdapter(mAdapter);



        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner for the first load, which the swipe gesture does not trigger.
        setRefreshing(true);
        onRefresh();
    }

    /**
     * Posting to the layout's queue defers the change until the view is ready, so calls made
     * during initData still take effect. The null check covers calls made before binding.
     */
    public void setRefreshing(final boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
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
        // Stops playback from items about to be replaced, in both the main list and the header
        // list.
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
        }
        if (mUpAdapter != null && mUpAdapter.mPlayer != null) {
            mUpAdapter.mPlayer.stop();
        }
        // Paging stays off until page 1 returns at least ten items.
        mAdapter.setEnableLoadMore(false);
        page_num = 1;
        HttpUtils.okGet(AppUrl.getNickGykwWorksUrl(mKwUserBean.getAuthor_id(), PreferenceManager.getInstance().getUserId(),page_num), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (!jsonObject.isNull("dataList")&&jsonObject.getJSONArray("dataList").length()>0){//判断是否有数据
                        String dataListStr = jsonObject.getString("dataList");
                        List<KwUserWorkBean> kwUserWorkBeans = new Gson().fromJson(dataListStr,
                                new TypeToken<List<KwUserWorkBean>>() {
                                }.getType());
                        mAdapter.setNewData(kwUserWorkBeans);
                        if (kwUserWorkBeans.size() >= 10) {
                            mAdapter.setEnableLoadMore(true);//数据满10条才开启
                        }
                    }else {
                        mAdapter.setNewData(null);
                        setRefreshing(false);
                        mAdapter.setEmptyView(notDataView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mAdapter.setNewData(null);
                    setRefreshing(false);
                    mAdapter.setEmptyView(notDataView);
                }
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                // Only the first cached response is shown. The network onSuccess then replaces it
                // through setNewData.
                if (!isInitCache) {//没有加载过本地缓存才加载
                    onSuccess(response);
                    isInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Existing items are not cleared here, unlike the empty-data case.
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

    @Override
    public void onLoadMoreRequested() {

        // Fewer than ten items means page 1 was partial, so paging ends at once.
        if (mAdapter.getData().size()<10){//不足10条禁止上拉加载
            mAdapter.loadMoreEnd(false);
            return;
        }
        // Incremented before the request; the failure paths below undo it.
        page_num++;
        HttpUtils.okGet(AppUrl.getNickGykwWorksUrl(mKwUserBean.getAuthor_id(), PreferenceManager.getInstance().getUserId(),page_num), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (!jsonObject.isNull("dataList")){//判断是否有数据
                        String dataListStr = jsonObject.getString("dataList");
                        List<KwUserWorkBean> kwUserWorkBeans = new Gson().fromJson(dataListStr,
                                new TypeToken<List<KwUserWorkBean>>() {
                                }.getType());
                        mAdapter.addData(kwUserWorkBeans);
                        // For example, a page of 6 ends paging, while a full 10 completes it and
                        // allows the next page.
                        if (kwUserWorkBeans.size() < 10) {
                            //完成请求,返回false，显示加载了所有数据
                            mAdapter.loadMoreEnd();
                        } else {
                            //完成本次请求
                            mAdapter.loadMoreComplete();
                        }
                    }else {//请求没有数据关闭上拉加载
                        mAdapter.loadMoreEnd();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Rolled back so the retry from loadMoreFail requests the same page.
                    page_num--;
                    mAdapter.loadMoreFail();
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                page_num--;
                mAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops audio when the activity leaves the foreground.
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
        }
        if (mUpAdapter != null && mUpAdapter.mPlayer != null) {
            mUpAdapter.mPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any player still running when the activity is destroyed.
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
        }
        if (mUpAdapter != null && mUpAdapter.mPlayer != null) {
            mUpAdapter.mPlayer.stop();
        }
    }

}
