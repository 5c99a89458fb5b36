/*
 * Shows the user accounts that match a search text as a paged list and opens an author's works
 * page when an entry is tapped. The text first comes from the fragment arguments and later from a
 * SearchEvent on the EventBus. Each new search goes through searchData, which resets to page 1,
 * replaces the list and turns paging on only when the first page holds at least ten items.
 * onLoadMoreRequested appends later pages. searchId is shared between the two so that page
 * responses belonging to an earlier search are dropped.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.search;

import android.content.Intent;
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
import com.garrorex.jincai.adapter.KwSearchUserAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseLazyFragment;
import com.garrorex.jincai.bean.KwUserBean;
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

public class AuthorFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Current search text. The error-view retry and paging both read it, and onRefreshEvent
     * replaces it.
     */
    private String content;
    private KwSearchUserAdapter mAdapter;
    private View notDataView;
    private View errorView;
    /**
     * Last page requested, counted from 1. It is rolled back when a page request fails.
     */
    private int page_num=1;
    /**
     * Counter bumped by every searchData call. Load-more callbacks compare it with the value they
     * captured.
     */
    private int searchId;

    /**
     * The text is stored under "content" and read back in setLayoutId, so the fragment must be
     * created through this factory.
     */
    public static AuthorFragment newInstance(String content) {
        Bundle args = new Bundle();
        AuthorFragment fragment = new AuthorFragment();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置布局
     */
    @Override
    protected int setLayoutId() {
        content = getArguments().getString("content");
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return R.layout.fragment_author;
    }

    @Override
    protected void initData() {
        super.initData();
        // Inflated with the parent only for layout params and not attached. Both views appear only
        // when handed to setEmptyView.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_serach_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        // A retry reuses the field, so it repeats the latest search text, including one delivered
        // by a SearchEvent.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchData(content);
            }
        });

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(mContext));
        mAdapter = new KwSearchUserAdapter(null);
        mAdapter.isFirstOnly(false);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled near its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GykwUsersActivity.class);
                // Read back as a serializable extra under the same key in
                // GykwUsersActivity.initView.
                intent.putExtra("KwUserBean", (KwUserBean) adapter.getItem(position));
                startActivity(intent);
            }
        });

        searchData(content);
    }

    /**
     * 搜索数据
     */
    public void searchData(String searchContent){
        // Paging stays off while page 1 loads, so a scroll cannot request a later page for the old
        // query.
        mAdapter.setEnableLoadMore(false);
        page_num = 1;
        // Incrementing here invalidates any load-more request still in flight for the previous
        // search.
        searchId++;
        HttpUtils.okGet(AppUrl.getSearchNickGykwUrl(searchContent, PreferenceManager.getInstance().getUserId(),page_num,1), new StringDialogCallback(mContext, "搜索中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // dataList must exist, be non-null and be a non-empty array. If it is not an
                    // array, getJSONArray throws and the catch shows the empty view.
                    if (!jsonObject.isNull("dataList")&&jsonObject.getJSONArray("dataList").length()>0){//判断是否有数据
                        String dataListStr = jsonObject.getString("dataList");
                        List<KwUserBean> kwUserBeans = new Gson().fromJson(dataListStr,
                                new TypeToken<List<KwUserBean>>() {
                                }.getType());
                        mAdapter.setNewData(kwUserBeans);
                        // For example, a first page of 7 leaves paging off, while a page of 10
                        // turns it on.
                        if (kwUserBeans.size()>=10) {
                            mAdapter.setEnableLoadMore(true);//数据满10条才开启
                        }
                    }else {
                        // Clears the previous search's results so they do not stay behind the
                        // empty view.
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
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(errorView);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error.
                mAdapter.removeAllFooterView();
            }

        });
    }

    @Override
    public void onLoadMoreRequested() {

        // Fewer than ten items means the first page was already partial, so there is nothing more
        // to fetch.
        if (mAdapter.getData().size()<10){//不足10条禁止上拉加载
            mAdapter.loadMoreEnd(false);
            return;
        }
        page_num++;
        // If searchData runs before this response arrives, searchId no longer matches and the
        // callbacks return early. page_num is not rolled back then, because searchData has already
        // reset it to 1.
        final int requestId = searchId;

        HttpUtils.okGet(AppUrl.getSearchNickGykwUrl(content, PreferenceManager.getInstance().getUserId(),page_num,1), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (requestId != searchId) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Unlike the first page, an empty array is accepted here: nothing is added,
                    // and the size 0 < 10 check ends paging.
                    if (!jsonObject.isNull("dataList")){//判断是否有数据
                        String dataListStr = jsonObject.getString("dataList");
                        List<KwUserBean> kwUserBeans = new Gson().fromJson(dataListStr,
                                new TypeToken<List<KwUserBean>>() {
                                }.getType());
                        mAdapter.addData(kwUserBeans);
                        // For example, page 3 returning 4 items ends paging, while 10 items
                        // completes it and the next scroll asks for page 4.
                        if (kwUserBeans.size() < 10) {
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
                    // Rolled back so the retry triggered by loadMoreFail asks for the same page
                    // again.
                    page_num--;
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (requestId != searchId) {
                    return;
                }
                // A stale error is ignored without touching page_num, which the newer search owns.
                page_num--;
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * 刷新搜索事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SearchEvent event) {
        // Stored so later retries and paging use the new text.
        content = event.getContent();
        searchData(content);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in setLayoutId, so events stop reaching a fragment whose
        // view is gone.
        EventBus.getDefault().unregister(this);
        if (mAdapter!=null){
            mAdapter.setNewData(null);
        }
    }
}
