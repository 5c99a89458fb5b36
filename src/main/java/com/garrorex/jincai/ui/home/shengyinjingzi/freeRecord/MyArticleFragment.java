/*
 * Lists the articles stored under the current user id in pages and lets each one be recorded,
 * edited or deleted from a dialog. initData builds a ListPager whose page URLs carry the user id
 * and whose replies are parsed with Gson. An EventBus subscription reloads the list when a
 * ZiLuRefreshEvent for position 0 arrives. Deleting calls the server and removes the row only when
 * the server reports success.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.freeRecord;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
import com.garrorex.jincai.base.ListPager;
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
public class MyArticleFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Built in initData over the list and the refresh layout; it is still null before that, which
     * the event handler checks.
     */
    private ListPager<ZLArticleBean> mPager;
    private ZLArticleAdapter mAdapter;

    public static MyArticleFragment newInstance() {
        MyArticleFragment fragment = new MyArticleFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        // Registering here pairs with the unregister in onDestroyView; EventBus throws if the same
        // object is registered twice without unregistering in between.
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
        mAdapter = new ZLArticleAdapter(null);
        mPager = new ListPager<ZLArticleBean>(mRecyclerView, mSwipeRefreshLayout) {
            @Override
            protected String getPageUrl(int page_num) {
                // Each page URL carries the page number and the stored user id.
                return AppUrl.getMyArticlesUrl(page_num, PreferenceManager.getInstance().getUserId());
            }

            @Override
            protected List<ZLArticleBean> parseList(String dataList) {
                // dataList arrives as a JSON array string and becomes ZLArticleBean items.
                return new Gson().fromJson(dataList, new TypeToken<List<ZLArticleBean>>() {}.getType());
            }
        };
        mPager.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                final ZLArticleBean item = mAdapter.getItem(position);
                // The item's state is changed before the dialog opens, whichever choice follows.
                mAdapter.changeState(position);
                new AlertDialog.Builder(mContext)
                        .setTitle("《" + item.getTitle() + "》")
                        .setItems(new String[]{"录制", "编辑", "删除"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the index into the three labels, so 0 records, 1 edits
                                // and anything else, here 2, deletes; the recording's file name is
                                // ZiLuPath plus the title plus .mp3, e.g. 春晓 gives ZiLuPath +
                                // 春晓.mp3.
                                if (which == 0) {
                                    // type 2 uploads the recording as this article's reading.
                                    MusicSortActivity.goToRecord(mContext, 1, 2, item.getTitle(), item.getId(),
                                            Variable.ZiLuPath + item.getTitle() + ".mp3", item.getContent());
                                } else if (which == 1) {
                                    // Editing reuses AddArticleActivity and hands it the article
                                    // as the ZLArticleBean extra; onViewClicked opens the same
                                    // screen without this extra.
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
        // Only position 0 reloads this list; the null check covers events posted before initData
        // has built the pager. With no thread mode given, the handler runs on the posting thread.
        if (event.position == 0 && mPager != null) {
            mPager.onRefresh();
        }
    }

    private void deleteArticle(final int position, ZLArticleBean item) {
        // Deletion is a GET that carries the article id and the stored user id.
        HttpUtils.okGet(AppUrl.getDeleteArticleUrl(item.getId(), PreferenceManager.getInstance().getUserId()), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Status 1 removes the row at the tapped position, and any other status keeps
                    // it; the server's info message is shown in both cases.
                    if (jsonObject.optInt("status") == 1) {
                        mAdapter.remove(position);
                    }
                    ToastUtils.showShort(mContext, jsonObject.optString("info"));
                } catch (JSONException e) {
                    // A reply that is not a JSON object is only logged, with no toast.
                    e.printStackTrace();
                }
            }
        });
    }
}
