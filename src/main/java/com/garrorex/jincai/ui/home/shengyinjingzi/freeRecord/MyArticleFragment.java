package com.garrorex.jincai.ui.home.shengyinjingzi.freeRecord;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.SuperRecorder.ui.music.MusicSortActivity;
import com.garrorex.jincai.adapter.ZLArticleAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseLazyFragment;
import com.garrorex.jincai.bean.ZLArticleBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.constant.Variable;
import com.garrorex.jincai.event.ZiLuRefreshEvent;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自选文章: the user's own articles; one is recorded over background music, edited or deleted.
 */
public class MyArticleFragment extends BaseLazyFragment implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private int page_num = 1;
    private ZLArticleAdapter mAdapter;
    private View notDataView;
    private View errorView;

    public static MyArticleFragment newInstance() {
        MyArticleFragment fragment = new MyArticleFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.fragment_my_article;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        super.initData();
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.not_data_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ZLArticleAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                final ZLArticleBean item = mAdapter.getItem(position);
                mAdapter.changeState(position);
                new AlertDialog.Builder(mContext)
                        .setTitle("《" + item.getTitle() + "》")
                        .setItems(new String[]{"录制", "编辑", "删除"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    // type 2 uploads the recording as this article's reading.
                                    MusicSortActivity.goToRecord(mContext, 1, 2, item.getTitle(), item.getId(),
                                            Variable.ZiLuPath + item.getTitle() + ".mp3", item.getContent());
                                } else if (which == 1) {
                                    Intent intent = new Intent(mContext, AddArticleActivity.class);
                                    intent.putExtra("ZLArticleBean", item);
                                    startActivity(intent);
                                } else {
                                    deleteArticle(position, item);
                                }
                            }
                        })
                        .show();
            }
        });
    }

    @OnClick(R.id.tv_add_article)
    public void onViewClicked() {
        startActivity(new Intent(mContext, AddArticleActivity.class));
    }

    @Subscribe
    public void onZiLuRefreshEvent(ZiLuRefreshEvent event) {
        if (event.position == 0) {
            onRefresh();
        }
    }

    private void deleteArticle(final int position, ZLArticleBean item) {
        HttpUtils.okGet(AppUrl.getDeleteArticleUrl(item.getId(), PreferenceManager.getInstance().getUserId()), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.optInt("status") == 1) {
                        mAdapter.remove(position);
                    }
                    ToastUtils.showShort(mContext, jsonObject.optString("info"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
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
        HttpUtils.okGet(AppUrl.getMyArticlesUrl(page, PreferenceManager.getInstance().getUserId()), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    List<ZLArticleBean> list = jsonObject.isNull("dataList") ? null
                            : new Gson().<List<ZLArticleBean>>fromJson(jsonObject.getString("dataList"), new TypeToken<List<ZLArticleBean>>() {}.getType());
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
