/*
 * Shows search results for a keyword in a paged list, loading the first page through searchData
 * and further pages through onLoadMoreRequested. The keyword comes from the fragment arguments and
 * is replaced whenever a SearchEvent is posted on the EventBus, which reruns the first-page
 * search. searchData resets page_num and bumps searchId, and each load-more request captures
 * searchId so its result is dropped if a newer search began meanwhile. A page of fewer than 10
 * items is taken as the last one, and the adapter's empty view switches between a no-results view
 * and a tap-to-retry error view.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.search;

import android.os.Bundle;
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
import com.garrorex.jincai.adapter.TextAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseLazyFragment;
import com.garrorex.jincai.bean.TextBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.SearchEvent;
import com.garrorex.jincai.listener.ImageAutoLoadScrollListener;
import com.garrorex.jincai.utils.HttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TextFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Current search keyword, set from the arguments and overwritten by each SearchEvent;
     * load-more and the retry view read it so they query the same keyword the list shows.
     */
    private String content;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private TextAdapter mAdapter;
    /**
     * Page last requested: 1 after each new search, advanced before a load-more request and
     * stepped back when that request fails so a retry asks for the same page.
     */
    private int page_num = 1;
    /**
     * Counter bumped by each searchData call; a load-more callback compares its captured copy
     * against it to tell whether its keyword is still current.
     */
    private int searchId;
    private View notDataView;
    private View errorView;

    /**
     * The keyword travels in the arguments Bundle under "content", which setLayoutId reads back.
     */
    public static TextFragment newInstance(String content) {
        Bundle args = new Bundle();
        TextFragment fragment = new TextFragment();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        content = getArguments().getString("content");
        // Pairs with the unregister in onDestroyView; while registered, onRefreshEvent receives
        // each posted SearchEvent.
        EventBus.getDefault().register(this);
        return R.layout.fragment_text;
    }


    @Override
    protected void initView() {
        super.initView();
    }


    @Override
    protected void initData() {
        super.initData();
        // Both views are inflated against the list's parent with attachToRoot false, so they take
        // its layout params but appear only when set as the adapter's empty view.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_serach_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the first-page search with the current keyword, not the one the fragment
                // was created with.
                searchData(content);
            }
        });
        //设置动画效果
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //滚动暂停图片加载
        mRecyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(mContext));
        //适配器代码
        mAdapter = new TextAdapter(null);
        mAdapter.isFirstOnly(false);
        //加载更多布局
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter must be attached before this call, since searchData and its callbacks write
        // straight into mAdapter.
        searchData(content);
    }

    /**
     * 搜索数据
     *
     * @param keyString
     */
    public void searchData(String keyString) {
        // Paging stays off while the first page loads and is only turned back on when that page
        // returns at least 10 items.
        mAdapter.setEnableLoadMore(false);
        page_num = 1;
        // Any load-more still in flight now holds an older id and will ignore its result.
        searchId++;
        HttpUtils.okGet(AppUrl.getSearchNickGykwUrl(keyString, PreferenceManager.getInstance().getUserId(), 1, 2), new StringDialogCallback(mContext, "搜索中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // A missing, null or empty dataList is treated as no results rather than as an
                    // error.
                    if (!jsonObject.isNull("dataList") && jsonObject.getJSONArray("dataList").length() > 0) {
                        String dataList = jsonObject.getString("dataList");
                        Gson gson = new Gson();
                        List<TextBean> data = gson.fromJson(dataList, new TypeToken<List<TextBean>>() {
                        }.getType());
                        mAdapter.setNewData(data);
                        // Example: 10 rows enables paging, so a later scroll asks for page 2; 7
                        // rows leaves it off because the list is already complete.
                        if (data.size() >= 10) {
                            mAdapter.setEnableLoadMore(true);
                        }
                    } else {
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(notDataView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The current rows are cleared so the retry view is shown in their place.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(errorView);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mAdapter.removeAllFooterView();
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        // A list under 10 rows means the first page was the whole result set, so paging ends
        // without a request.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
        } else {
            page_num = page_num + 1;
            // Captured so the callbacks can tell whether a new search replaced this keyword while
            // the request ran.
            final int requestId = searchId;
            HttpUtils.okGet(AppUrl.getSearchNickGykwUrl(content, PreferenceManager.getInstance().getUserId(), page_num, 2), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // A stale page belongs to an older keyword and would mix results if appended;
                    // the newer search has also already reset page_num.
                    if (requestId != searchId) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (!jsonObject.isNull("dataList")) {
                            String dataList = jsonObject.getString("dataList");
                            Gson gson = new Gson();
                            List<TextBean> data = gson.fromJson(dataList, new TypeToken<List<TextBean>>() {
                            }.getType());
                            mAdapter.addData(data);
                            // Example: page 3 returning 4 rows ends paging, while returning 10
                            // leaves it open for page 4.
                            if (data.size() < 10) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Undo the increment so the next load-more retries this page instead of
                        // skipping it.
                        page_num = page_num - 1;
                        mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (requestId != searchId) {
                        return;
                    }
                    // Same rollback as for a parse failure, applied only when this request still
                    // matches the current search.
                    page_num = page_num - 1;
                    mAdapter.loadMoreFail();
                }
            });

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SearchEvent event) {
        content = event.getContent();
        searchData(event.getContent());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops events from reaching this fragment once its view is gone; clearing the adapter
        // drops its rows.
        EventBus.getDefault().unregister(this);
        if (mAdapter != null)
            mAdapter.setNewData(null);
    }
}
