/*
 * Shows background-music categories from the server in a two-column grid under a header that links
 * to the user's own music library. Tapping a category opens MusicLibraryListActivity with that
 * category's id and name. initData builds the no-data, error and header views, sets up the
 * RecyclerView and BgMusicAdapter, and then calls onRefresh to load. onRefresh swaps the adapter's
 * empty view: the no-data view once any reply arrives, the error view when the request fails.
 * Tapping either view reloads.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.freeRecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.BgMusicAdapter;
import com.garrorex.jincai.base.BaseLazyFragment;
import com.garrorex.jincai.bean.BgMusic;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.listener.ImageAutoLoadScrollListener;
import com.garrorex.jincai.utils.HttpUtils;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 音乐库
 */

public class MusicLibraryFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Shown by the adapter when a reply leaves the list empty; a tap on it calls onRefresh again.
     */
    private View notDataView;
    /**
     * Shown when the request fails; a tap on it retries the same load.
     */
    private View errorView;
    private BgMusicAdapter mAdapter;

    public static MusicLibraryFragment newInstance() {
        MusicLibraryFragment fragment = new MusicLibraryFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_music_library;
    }


    @Override
    protected void initData() {
        super.initData();
        // Inflated with the RecyclerView's parent for layout params but not attached, since the
        // adapter places the view itself.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_bgm, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view_bgm, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });

        View headView = LayoutInflater.from(mContext).inflate(R.layout.music_library_head,
                (ViewGroup) mRecyclerView.getParent(), false);
        // The library screen opens only when isLoggedInDialog returns true; otherwise the tap does
        // nothing more here.
        TextView mIvMyMusixc = (TextView) headView.findViewById(R.id.iv_my_music);
        mIvMyMusixc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                进入我的曲库
                if (isLoggedInDialog())
                    MyMusicLibraryActivity.gotoMusicLibActivity(mContext, 0);
            }
        });
        //打开动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //RecyclerView尺寸固定
        mRecyclerView.setHasFixedSize(true);
        // 布局管理器
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        // Two spans per row give each category half the width, and items flow top to bottom.
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(mContext));
        // BaseQuickAdapter turns null into an empty list, so the grid starts with no items until
        // onRefresh fills it.
        mAdapter = new BgMusicAdapter(null);
        mAdapter.addHeaderView(headView);
        // With this on, the header stays above the no-data or error view instead of being hidden
        // when the list is empty.
        mAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(mAdapter);
        onRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // BaseQuickAdapter reports the index without the header row, so i indexes
                // getData() directly.
                BgMusic item = (BgMusic) adapter.getData().get(i);
                Intent intent = new Intent(mContext, MusicLibraryListActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getName());
                startActivity(intent);
            }
        });
    }

    private void onRefresh() {
//        加载类别
        HttpUtils.okGet(AppUrl.getBgMusicUrl(), new StringDialogCallback(getActivity(), "获取音乐...") {
            @Override
            public void onSuccess(Response<String> response) {
                // Set before parsing, so every empty outcome below (no dataList, a JSON null or a
                // bad body) shows the no-data view rather than an error view left from an earlier
                // failed load.
                mAdapter.setEmptyView(notDataView);
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // isNull is true both for a missing key and for a JSON null, and in either
                    // case the list is cleared.
                    if (!jsonObject.isNull("dataList")) {
                        String list = jsonObject.optString("dataList");
                        // dataList is read back as text and parsed by Gson into a list of BgMusic
                        // items.
                        List<BgMusic> bgMusicList = new Gson().fromJson(list, new TypeToken<List<BgMusic>>() {
                        }.getType());
                        // Replaces the whole list; an empty result makes the adapter show the
                        // no-data view.
                        mAdapter.setNewData(bgMusicList);
                    } else {
                        mAdapter.setNewData(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mAdapter.setNewData(null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Only the empty view changes, so items from an earlier load stay visible, and the
                // error view appears only while the list is empty.
                mAdapter.setEmptyView(errorView);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so any footer views are removed whatever the
                // outcome.
                mAdapter.removeAllFooterView();
            }
        });
    }

}
