/*
 * Shows the current user's uploaded text-book works, fetched from a server URL, with
 * pull-to-refresh and a prompt image. Tapping a row opens a bottom menu to delete it, share it or
 * open a comments screen. initData sets up the views, turns on the spinner and starts the first
 * request through onRefresh. The StringCallback parses the "dataList" array with Gson, falls back
 * to the empty or error view when there is nothing to show, and onFinish turns the spinner off.
 * The adapter's mPlayer is also used by the visibility and lifecycle hooks, which pause or stop
 * it.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.TextBookOnlinesAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseLazyFragment;
import com.garrorex.jincai.bean.TextBookOnLineBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.TextBookDataEvent;
import com.garrorex.jincai.listener.ImageAutoLoadScrollListener;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ShareUtils;
import com.garrorex.jincai.widget.BottomOnlineMenu;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TextBookOnLinesFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    private TextBookOnlinesAdapter   mAdapter;
    private View                    notDataView;
    private View errorView;
    /**
     * Stays false until the first cached response has been sent through onSuccess. After that,
     * cache hits are ignored, so cached content is shown at most once per fragment instance.
     */
    private boolean                 isInitCache;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Hidden when it is tapped and again when any row is tapped.
     */
    @BindView(R.id.iv_prompt)
    ImageView          mIvPrompt;

    public static TextBookOnLinesFragment newInstance() {
        TextBookOnLinesFragment fragment = new TextBookOnLinesFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int setLayoutId() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.fragment_text_book_on_lines;
    }


    @Override
    protected void initData() {
        super.initData();
        Glide.with(mContext).load(R.drawable.history_prompt).into(mIvPrompt);

        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // Made the adapter's empty view by onError; tapping it retries the request.
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(mContext));

        mAdapter   = new TextBookOnlinesAdapter(null, getActivity());
        mAdapter.isFirstOnly(false);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is turned on before the first request because onRefresh does not do this
        // itself; with a swipe, the gesture turns it on.
        setRefreshing(true);
        onRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            private int mPosition;
            private TextBookOnLineBean mItem;
            private BottomOnlineMenu  mBottomOnlineMenu;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping any row also dismisses the prompt image.
                mIvPrompt.setVisibility(View.GONE);
                mPosition = position;
                mItem = (TextBookOnLineBean) adapter.getData().get(position);
                // The menu is shown before its view is read, and a new menu is built on each tap.
                mBottomOnlineMenu = new BottomOnlineMenu((Activity)mContext, clickListener);
                mBottomOnlineMenu.show();
                View contentView = mBottomOnlineMenu.getView();
                TextView duration = contentView.findViewById(R.id.tv_stop);
                String sound_duration = mItem.getSound_duration();
                // sound_duration arrives as a string of whole seconds, so "75" becomes 75 and then
                // 75000 ms. A null or non-numeric value makes Integer.valueOf throw
                // NumberFormatException.
                String myTime = DateUtil.getMyTime(Integer.valueOf(sound_duration) * 1000);
                duration.setText(myTime);
            }

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View contentView = mBottomOnlineMenu.getView();
                    switch (v.getId()) {
                        case R.id.rl_delete:
                            // Posts a TextBookDataEvent on the default EventBus right after asking
                            // the adapter to delete, so subscribers elsewhere can react.
                            mAdapter.deleteOnline(mPosition, mItem, v, mBottomOnlineMenu.getPopWindow());
                            EventBus.getDefault().post(new TextBookDataEvent());
                            break;
                        case R.id.rl_share:
                            // Shares the item's own title, text, image and URL, and shows a short
                            // toast for success, failure or cancel.
                            ShareUtils.getInstance().share(getActivity(), mItem.getShare_title(), mItem.getShare_cons(), mItem.getShare_img(),
                                    mItem.getShare_url(), new ShareUtils.ShareResult() {
                                        @Override
                                        public void success(SHARE_MEDIA platform) {
                                            Toast.makeText(mContext, " 分享成功", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void fail(SHARE_MEDIA platform) {
                                            Toast.makeText(mContext, " 分享失败", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void cancel(SHARE_MEDIA platform) {
                                            Toast.makeText(mContext, " 分享取消", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                            break;
                        case R.id.rl_play:
                            // Passes the item's id under the "id" extra.
                            Intent intent = new Intent(mContext, GykwMyCommentsActivity.class);
                            intent.putExtra("id", mItem.getId());
                            startActivity(intent);
                            break;
                    }
                }
            };

        });
    }

    /**
     * The change is posted to the view's message queue, so it runs on the UI thread after pending
     * work. The null check covers calls made before the views are bound.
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
        // The request URL is built from the stored user id.
        String myTextBookWorksUrl = AppUrl.getMyTextBookWorksUrl(PreferenceManager.getInstance().getUserId());
        HttpUtils.okGet(myTextBookWorksUrl, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // A missing or null "dataList" and an empty array both take the empty branch.
                    // A non-array value makes getJSONArray throw, which lands in the catch below.
                    if (!jsonObject.isNull("dataList") && jsonObject.getJSONArray("dataList").length() > 0) {
                        //运行到这里，说明有数据
                        String s = jsonObject.getString("dataList");
                        Gson gson = new Gson();
                        List<TextBookOnLineBean> data = gson.fromJson(s, new TypeToken<List<TextBookOnLineBean>>() {
                        }.getType());
                        // The spinner is not turned off here; onFinish does that after success.
                        mAdapter.setNewData(data);
                    } else {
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
                // Passes the cached body through the normal success path once, so the list can
                // fill from cache before the network reply arrives.
                if (!isInitCache) {
                    onSuccess(response);
                    isInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The error view becomes the empty view and the spinner stops; rows already shown
                // are not cleared here.
                super.onError(response);
                setRefreshing(false);
                mAdapter.setEmptyView(errorView);
            }

            @Override
            public void onFinish() {
                // Runs after either outcome, so the spinner always stops and any footers are
                // removed.
                super.onFinish();
                mAdapter.removeAllFooterView();
                setRefreshing(false);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops playback when a pager hides this page. The null checks matter because the hint can
        // arrive before initData has created the adapter.
        if (!isVisibleToUser) {
            if (mAdapter != null && mAdapter.mPlayer != null) {
                mAdapter.mPlayer.stop();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when audio is playing.
        if (mAdapter != null && mAdapter.mPlayer != null && mAdapter.mPlayer.isPlaying()) {
            mAdapter.mPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player when the fragment is destroyed, if one exists.
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
        }
    }

    @OnClick(R.id.iv_prompt)
    public void onViewClicked() {
        mIvPrompt.setVisibility(View.GONE);
    }
}
