/*
 * Shows a paged list of the current user's works for the id passed in the launching intent, and
 * opens the correction view for a work once it has been graded. initData inflates the empty and
 * error views, wires up the adapter and swipe layout, then calls onRefresh to load page 1.
 * onLoadMoreRequested fetches later pages and shares page_num with onRefresh. A page with fewer
 * than 10 items is treated as the last one, which decides whether load-more is switched on and
 * when it ends.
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
import com.garrorex.jincai.adapter.CurrectRecordAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.StudentWorkBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrectRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private CurrectRecordAdapter mAdapter;
    /**
     * Page last requested: onRefresh resets it to 1, and load-more raises it before each request
     * and lowers it again when that request fails, so a retry asks for the same page.
     */
    private int page_num = 1;
    /**
     * Set once the first cached response has been rendered, so later cache hits in this activity
     * instance do not replace the list.
     */
    private boolean isInitCache;
    /**
     * Read from the "id" extra and combined with the user id and page number to build every list
     * URL.
     */
    private String mId;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Inflated once in initData and handed to the adapter as its empty view: notDataView when a
     * refresh yields no items, errorView when the refresh request fails.
     */
    private View notDataView;
    private View errorView;

    /**
     * Puts the id under the "id" key that initData reads back.
     */
    public static void gotoCurrectRecordActivity(Context context, String id) {
        Intent intent = new Intent(context, CurrectRecordActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_currect_record;
    }

    @Override
    protected void initData() {
        super.initData();
        mId = getIntent().getStringExtra("id");
        setBack();
        setTitle("我的作业");
        //空布局
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.not_data_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        //RecyclerView
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; onRefresh fills it through setNewData.
        mAdapter = new CurrectRecordAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        //下拉刷新
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is started by hand because calling onRefresh directly does not trigger the
        // swipe layout's own indicator.
        setRefreshing(true);
        onRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudentWorkBean bean = (StudentWorkBean) adapter.getData().get(position);
                // An if_correct of 0 only shows a toast telling the user the teacher is still
                // grading; any other value opens CurrectWorksActivity with type "1", its read-only
                // view of the correction.
                if (bean.getIf_correct()==0){
                    ToastUtils.showShort(mContext,"老师正在批改,请耐心等待。");
                }else {
                    Intent intent = new Intent(mContext, CurrectWorksActivity.class);
                    intent.putExtra("workInfo", bean);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            }
        });
    }

    public void setRefreshing(final boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            // Posting defers the change to the view's message queue, so it also works when called
            // from initData before layout.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override public void run() {
                    mSwipeRefreshLayout.setRefreshing(refreshing);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while page 1 reloads; it is switched back on only when the new
        // first page is full.
        mAdapter.notifyDataSetChanged();
        mAdapter.setEnableLoadMore(false);
        page_num = 1;
        HttpUtils.okGet(AppUrl.getMyWorksUrl(mId, PreferenceManager.getInstance().getUserId(), page_num), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    // A missing or null "data_list" is handled the same as an empty list: cleared
                    // data and the no-data view.
                    if (!json.isNull("data_list")){
                        String dataListJson = json.optString("data_list");
                        List<StudentWorkBean> list = new Gson().fromJson(dataListJson, new TypeToken<List<StudentWorkBean>>() {
                        }.getType());
                        if (list != null && !list.isEmpty()) {
                            mAdapter.setNewData(list);
                            // Only a full first page can have more after it. For example, 7 items
                            // leaves load-more off, while 10 items switches it on.
                            if (list.size() >= 10) {
                                mAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            mAdapter.setNewData(null);
                            setRefreshing(false);
                            mAdapter.setEmptyView(notDataView);
                        }
                    }else {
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
                // Only the first cache hit is passed to onSuccess; the flag stops any later one
                // from overwriting the list.
                if (!isInitCache) {
                    onSuccess(response);
                    isInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                setRefreshing(false);
                // Swaps in the error view as the adapter's empty view in place of the no-data
                // view.
                mAdapter.setEmptyView(errorView);
            }

            @Override
            public void onFinish() {
                // Runs after both success and error, so it also stops the spinner on the path
                // where onSuccess filled the list without stopping it.
                super.onFinish();
                setRefreshing(false);
            }

        });
    }

    @Override
    public void onLoadMoreRequested() {
        // A list shorter than 10 items means page 1 was already the last page, so paging ends
        // without a request. With exactly 10 items, page 2 is fetched.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(true);
        } else {
            page_num++;
            HttpUtils.okGet(AppUrl.getMyWorksUrl(mId, PreferenceManager.getInstance().getUserId(),  page_num), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        if (!json.isNull("data_list")){
                            String dataListJson = json.optString("data_list");
                            List<StudentWorkBean> list = new Gson().fromJson(dataListJson, new TypeToken<List<StudentWorkBean>>() {
                            }.getType());
                            if (list != null) {
                                mAdapter.addData(list);
                            }
                            // A short page ends paging. For example, 10 items followed by a page
                            // of 4 stops load-more, while a second full page of 10 keeps it open,
                            // and a following empty page then ends it.
                            if (list == null || list.size() < 10){
                                mAdapter.loadMoreEnd(true);
                            }else {
                                mAdapter.loadMoreComplete();
                            }
                        }else {
                            mAdapter.loadMoreEnd(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Undoing the increment makes the next retry request the same page.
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
}
