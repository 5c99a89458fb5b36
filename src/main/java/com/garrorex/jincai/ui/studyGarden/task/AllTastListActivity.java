/*
 * Shows a paged, pull-to-refresh list of TaskListBean items for the id passed in the intent, in
 * one of two modes chosen by the "tpye" extra. With "0" it sets one title and opens
 * TodayTaskActivity on tap; with "1" it sets another and opens StudentWorkActivity. onRefresh
 * reloads page 1 and replaces the adapter data, while onLoadMoreRequested fetches the next page
 * and appends it. Both use page_num, which refresh resets to 1 and a failed load-more rolls back.
 * Both treat a page of fewer than 10 items as the last one.
 */
package com.garrorex.jincai.ui.studyGarden.task;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.AllTaskListAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.TaskListBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.ui.studyGarden.correct.StudentWorkActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllTastListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private AllTaskListAdapter mAdapter;
    private View errorView;
    private View notDataView;
    /**
     * 1-based index of the last page requested; refresh resets it and load-more advances it.
     */
    private int page_num = 1;
    private String mId;
    private String mTpye;
    /**
     * Set once the first cached response has been shown, so later cache hits do not overwrite the
     * list.
     */
    private boolean isInitCache;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_all_tast_list;
    }

    @Override
    protected void initData() {
        super.initData();
        mId = getIntent().getStringExtra("id");
        mTpye = getIntent().getStringExtra("tpye");
        setBack();
        // Any other value leaves the default title and makes item taps do nothing.
        if (TextUtils.equals(mTpye, "0")) {
            setTitle("作业记录");
        } else if (TextUtils.equals(mTpye, "1")) {
            setTitle("批改作业");
        }

        // The empty and error views are inflated against the RecyclerView's parent without being
        // attached, and tapping either one retries with a fresh refresh.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data and also receives the mode value.
        mAdapter = new AllTaskListAdapter(null, mTpye);
        // Load-more is wired here, but onRefresh keeps it off until a full first page arrives.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner and loads page 1 straight away, since the swipe listener only fires on
        // a user pull.
        setRefreshing(true);
        onRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data list, which refresh replaces and
                // load-more extends.
                TaskListBean bean = (TaskListBean) adapter.getData().get(position);
                if (TextUtils.equals(mTpye, "0")) {
                    TodayTaskActivity.gotoTodayTaskActivity(mContext,mId,bean.getId());
                } else if (TextUtils.equals(mTpye, "1")) {
                    StudentWorkActivity.gotoStudentWorkActivity(mContext, bean.getId());
                }
            }
        });
    }

    /**
     * Posting to the layout queues the change on the UI thread instead of applying it during the
     * current call.
     */
    public void setRefreshing(final boolean refreshing) {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onRefresh() {
        mAdapter.notifyDataSetChanged();
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // Resetting to page 1 means a later load-more will ask for page 2 again.
        page_num = 1;
        HttpUtils.okGet(AppUrl.getOnesSignLogsUrl(PreferenceManager.getInstance().getUserId(), mId, page_num), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    // A missing or null data_list counts as no data and shows the empty view
                    // instead of the list.
                    if (!object.isNull("data_list")) {
                        String jsonArray = object.optString("data_list");
                        Gson gson = new Gson();
                        List<TaskListBean> list = gson.fromJson(jsonArray, new TypeToken<List<TaskListBean>>() {
                        }.getType());
                        mAdapter.setNewData(list);
                        // Load-more is turned back on only for a full page: 10 items enables it,
                        // while 7 leave it off because that page is taken as the last.
                        if (list.size() >= 10)
                            mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.setNewData(null);
                        setRefreshing(false);
                        mAdapter.setEmptyView(notDataView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mAdapter.setNewData(null);
                    setRefreshing(false);
                    mAdapter.setEmptyView(errorView);
                }
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                // Only the first cached response is passed to onSuccess; any later cache hit is
                // ignored.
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
                // onFinish stops the spinner on every outcome, including the success path, which
                // itself never stops it when data arrives.
                super.onFinish();
                setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 items in total means the first page was short, so there is nothing more to
        // fetch.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(true);// 加载更多结束，显示无更多数据

        } else {
            // The page is advanced before the request and stepped back on failure: if page 2
            // fails, page_num returns to 1 and the retry asks for page 2 again.
            page_num = page_num + 1;
            HttpUtils.okGet(AppUrl.getOnesSignLogsUrl(PreferenceManager.getInstance().getUserId(), mId, page_num), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        if (!object.isNull("data_list")) {
                            String jsonArray = object.optString("data_list");
                            Gson gson = new Gson();
                            List<TaskListBean> list = gson.fromJson(jsonArray, new TypeToken<List<TaskListBean>>() {
                            }.getType());
                            mAdapter.addData(list);
                            // A page shorter than 10 ends paging; a full page keeps it open for
                            // another request.
                            if (list.size() < 10) {
                                mAdapter.loadMoreEnd(true);// 加载更多结束，显示无更多数据
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            mAdapter.loadMoreEnd(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        page_num = page_num - 1;
                        mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    page_num = page_num - 1;
                    mAdapter.loadMoreFail();
                }
            });

        }
    }

    /**
     * Both extras are read in initData; tpye must be "0" or "1" to get a title and item
     * navigation.
     */
    public static void gotoAllTastListActivity(Context context, String id, String tpye) {
        Intent intent = new Intent(context, AllTastListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("tpye", tpye);
        context.startActivity(intent);
    }
}
