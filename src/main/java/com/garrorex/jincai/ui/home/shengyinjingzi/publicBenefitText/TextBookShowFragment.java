/*
 * Shows one text's member readings as a paged, pull-to-refresh list that reloads whenever a
 * TextBookDataEvent is posted. A ListPager built in initData fetches pages from a URL made of the
 * text id argument, the signed-in user's id and the page number, parses them with Gson and feeds
 * the adapter. The fragment is an EventBus subscriber between setLayoutId and onDestroyView, and
 * audio held by the adapter is stopped when the fragment becomes invisible.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.GykwShowNewAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseLazyFragment;
import com.garrorex.jincai.base.ListPager;
import com.garrorex.jincai.bean.BookMemberWorkbean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.TextBookDataEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 领读排行榜: the members' readings of one text, to play, praise, share and comment on.
 */
public class TextBookShowFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ListPager<BookMemberWorkbean> mPager;
    private GykwShowNewAdapter mAdapter;

    /**
     * The id placed in the arguments here is read back on every page request, so the fragment has
     * to be created through this factory.
     */
    public static TextBookShowFragment newInstance(String id) {
        TextBookShowFragment fragment = new TextBookShowFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        // This registration is undone only in onDestroyView. EventBus rejects registering the same
        // subscriber twice, so the two calls must stay paired.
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
        // The list loads when the tab is first shown; until then there is nothing to reload.
        if (mPager != null) {
            mPager.onRefresh();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // mAdapter is still null before initData has run. Nulling mPlayer after stopping it means
        // the next hide finds no player and skips the stop.
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
            mAdapter.mPlayer = null;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new GykwShowNewAdapter(null, getActivity());
        mPager = new ListPager<BookMemberWorkbean>(mRecyclerView, mSwipeRefreshLayout) {
            @Override
            protected String getPageUrl(int page_num) {
                return AppUrl.getMemberTextBookListUrl(getArguments().getString("id"), PreferenceManager.getInstance().getUserId(), page_num);
            }

            @Override
            protected List<BookMemberWorkbean> parseList(String dataList) {
                // The TypeToken keeps the element type, so Gson builds BookMemberWorkbean objects
                // rather than maps.
                return new Gson().fromJson(dataList, new TypeToken<List<BookMemberWorkbean>>() {}.getType());
            }
        };
        mPager.setAdapter(mAdapter);
    }
}
