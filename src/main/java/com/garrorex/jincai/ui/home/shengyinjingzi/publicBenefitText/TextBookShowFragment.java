package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.garrorex.jincai.adapter.GykwShowNewAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseLazyFragment;
import com.garrorex.jincai.bean.BookMemberWorkbean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.TextBookDataEvent;
import com.garrorex.jincai.utils.HttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领读排行榜: the members' readings of one text, to play, praise, share and comment on.
 */
public class TextBookShowFragment extends BaseLazyFragment implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private int page_num = 1;
    private GykwShowNewAdapter mAdapter;
    private View notDataView;
    private View errorView;

    public static TextBookShowFragment newInstance(String id) {
        TextBookShowFragment fragment = new TextBookShowFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_refresh_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A reading of a text was uploaded or deleted: the ranking reloads.
     */
    @Subscribe
    public void onTextBookDataEvent(TextBookDataEvent event) {
        onRefresh();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
            mAdapter.mPlayer = null;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.not_data_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GykwShowNewAdapter(null, getActivity());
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
        HttpUtils.okGet(AppUrl.getMemberTextBookListUrl(getArguments().getString("id"), PreferenceManager.getInstance().getUserId(), page), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    List<BookMemberWorkbean> list = jsonObject.isNull("dataList") ? null
                            : new Gson().<List<BookMemberWorkbean>>fromJson(jsonObject.getString("dataList"), new TypeToken<List<BookMemberWorkbean>>() {}.getType());
                    if (page == 1) {
                        mAdapter.setNewData(list);
                        if (list == null || list.isEmpty()) {
                            mAdapter.setEmptyView(notDataView);
                        } else if (list.size() >= 10) {
                            mAdapter.setEnableLoadMore(true);
                        }
                    } else if (list == null || list.size() < 10) {
                        if (list != null) mAdapter.addData(list);
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.addData(list);
                        mAdapter.loadMoreComplete();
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
