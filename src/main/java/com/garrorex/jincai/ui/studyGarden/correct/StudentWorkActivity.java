/*
 * Shows the paged list of student works for one homework, whose id arrives as the "id" intent
 * extra. initData wires the RecyclerView, adapter and swipe-refresh and then starts the first
 * load. onRefresh reloads page 1 and replaces the list; onLoadMoreRequested fetches later pages
 * and appends them. The page_num field is shared between the two, and load-more is switched on
 * only after a full page of 10 or more items. Tapping an uncorrected work opens the correction
 * screen for a result, and the list is reloaded when that screen returns; a corrected work opens
 * in view mode.
 */
package com.garrorex.jincai.ui.studyGarden.correct;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.StudentWorkAdapter;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.StudentWorkBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.utils.HttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：学生作品界面
 **/
public class StudentWorkActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private StudentWorkAdapter mAdapter;
    private View notDataView;
    private View errorView;
    /**
     * Current page number: reset to 1 by onRefresh, increased before each load-more request, and
     * decreased again when that request fails.
     */
    private int page_num = 1;
    /**
     * Set after the first cached response has been rendered; it is never cleared, so later cached
     * deliveries are ignored for the life of the activity.
     */
    private boolean isInitCache;
    private String mId;
    /**
     * Request code used only when opening an uncorrected work, so onActivityResult can tell that
     * return apart.
     */
    private int RESULT_NUM = 100;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_student_work;
    }

    @Override
    protected void initData() {
        super.initData();
        // This id goes into every list URL built below.
        mId = getIntent().getStringExtra("id");
        setBack();
        setTitle("学生作品");
        // Both placeholder views take their layout params from the RecyclerView's parent without
        // being attached; the adapter shows one of them later as its empty view.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.not_data_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data until the first response arrives.
        mAdapter = new StudentWorkAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Setting the spinner from code does not fire the refresh listener, so onRefresh is called
        // directly to start the first load.
        setRefreshing(true);
        onRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudentWorkBean workBean = ((StudentWorkBean) adapter.getData().get(position));
                // An if_correct value of 0 opens the screen in type "0" with
                // startActivityForResult, so the list reloads afterwards; any other value opens
                // type "1" with no reload.
                if (workBean.getIf_correct() == 0) {
                    //立即批改
                    Intent intent = new Intent(mContext, CurrectWorksActivity.class);
                    intent.putExtra("workInfo", workBean);
                    intent.putExtra("type","0");
                    startActivityForResult(intent, RESULT_NUM);
                } else {
                    //已经批改
                    Intent intent = new Intent(mContext, CurrectWorksActivity.class);
                    intent.putExtra("workInfo", workBean);
                    intent.putExtra("type","1");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads whatever the resultCode is, so a cancelled correction also refetches
        // page 1.
        if (requestCode == RESULT_NUM){
            setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Posts the change to the layout's queue instead of applying it at once, and does nothing if
     * the view is not bound.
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
        mAdapter.notifyDataSetChanged();
        // Load-more stays off while page 1 is loading, so page_num cannot be advanced in the
        // middle of a refresh.
        mAdapter.setEnableLoadMore(false);
        page_num = 1;
        HttpUtils.okGet(AppUrl.getWorkofHomeWorkUrl(mId, page_num), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());

                    // A missing or null data_list is handled like an empty list: the data is
                    // cleared, the spinner stops and notDataView is shown.
                    if (!jsonObject.isNull("data_list")) {
                        String dataList = jsonObject.optString("data_list");
                        Gson gson = new Gson();
                        List<StudentWorkBean> studentWorkBeans = gson.fromJson(dataList, new TypeToken<List<StudentWorkBean>>() {
                        }.getType());
                        if (studentWorkBeans != null && !studentWorkBeans.isEmpty()) {
                            mAdapter.setNewData(studentWorkBeans);
                            // Paging is enabled only for a full first page: 10 items turn
                            // load-more on, while 7 items leave it off, so no page 2 is ever
                            // requested.
                            if (studentWorkBeans.size() >= 10)
                                mAdapter.setEnableLoadMore(true);
                        } else {
                            mAdapter.setNewData(null);
                            setRefreshing(false);
                            mAdapter.setEmptyView(notDataView);
                        }
                    } else {
                        mAdapter.setNewData(null);
                        setRefreshing(false);
                        mAdapter.setEmptyView(notDataView);
                    }

                } catch (JSONException e) {
                    // A parse failure is only logged; the spinner is still stopped by onFinish.
                    e.printStackTrace();
                }

            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                // Only the first cached response is rendered, through the same path as a network
                // success; a later network success replaces it.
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
                // Runs after success or error, so the spinner always stops.
                setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 items on screen means the first page was short, so paging ends without a
        // request.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(true);
        } else {
            // The page number is advanced before the request and rolled back on failure. For
            // example, if page 2 fails, page_num returns to 1 and the next attempt asks for page 2
            // again.
            page_num++;
            HttpUtils.okGet(AppUrl.getWorkofHomeWorkUrl(mId, page_num), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (!jsonObject.isNull("data_list")) {
                            String dataList = jsonObject.optString("data_list");
                            Gson gson = new Gson();
                            List<StudentWorkBean> studentWorkBeans = gson.fromJson(dataList, new TypeToken<List<StudentWorkBean>>() {
                            }.getType());
                            // New items are appended, then the count decides what follows: 10
                            // items keep paging open, while 4 items end it.
                            mAdapter.addData(studentWorkBeans);
                            if (studentWorkBeans.size() < 10) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // A null data_list ends paging.
                            mAdapter.loadMoreEnd(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The page number is rolled back so that a retry requests the same page
                        // again.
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
    }

    /**
     * Starts this screen with the homework id under the "id" extra that initData reads.
     */
    public static void gotoStudentWorkActivity(Context mContext, String mId) {
        Intent intent = new Intent(mContext, StudentWorkActivity.class);
        intent.putExtra("id", mId);
        mContext.startActivity(intent);
    }
}
