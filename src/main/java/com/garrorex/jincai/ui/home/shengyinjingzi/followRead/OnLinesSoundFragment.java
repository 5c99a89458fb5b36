/*
 * Shows the current user's uploaded sounds as a sectioned pull-to-refresh list, with a bottom menu
 * on each item for sharing or deleting that sound. Setup builds the empty and error views and the
 * adapter, then starts the first load. Each load turns the response's dataList into a header
 * section followed by that group's item sections and hands the result to the adapter. The fragment
 * registers with EventBus when its layout id is requested and unregisters in onDestroy, and a
 * FollowDataEvent reruns setup. Refresh, pause, invisibility and destroy each stop the adapter's
 * player.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.OnlinesSoundAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseLazyFragment;
import com.garrorex.jincai.bean.OnlinesSection;
import com.garrorex.jincai.bean.OnlinesSoundBean;
import com.garrorex.jincai.bean.OnlinesSoundDataBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.FollowDataEvent;
import com.garrorex.jincai.listener.ImageAutoLoadScrollListener;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.ShareUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的在线声音页面
 */

public class OnLinesSoundFragment extends BaseLazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bound by ButterKnife from the layout, so it is null until the base class binds views;
     * initData relies on it being set.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Flat list of header and item sections, rebuilt from scratch on every successful load and
     * cleared in onDestroy.
     */
    private List<OnlinesSection> mList;
    /**
     * Replaced each time initData runs; its mPlayer is the player that the lifecycle methods stop.
     */
    private OnlinesSoundAdapter mAdapter;
    /**
     * Inflated but not attached; the adapter shows it as the empty view when the list comes back
     * empty, and tapping it reloads.
     */
    private View notDataView;
    /**
     * Shown as the adapter's empty view when the list request fails; tapping it reloads.
     */
    private View errorView;
    /**
     * Holds the one item menu currently in use; an open menu is dismissed before a new one
     * replaces this reference.
     */
    private PopupWindow popupWindow;
    /**
     * Bound to the looper of the thread that constructs the fragment; it runs the delayed rerun of
     * initData.
     */
    private final Handler mHandler = new Handler();


    public OnLinesSoundFragment() {
    }

    /**
     * The arguments Bundle is empty; the fragment reads its user id from PreferenceManager
     * instead.
     */
    public static OnLinesSoundFragment newInstance() {
        OnLinesSoundFragment fragment = new OnLinesSoundFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        // Registration happens here, as part of layout setup, and is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        isScreenOn(true);

        return R.layout.fragment_on_lines_sound;

    }

    @Override
    protected void initData() {
        super.initData();
        // Passing the RecyclerView's parent with attachToRoot false gives the view its layout
        // params without adding it to that parent.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.nodata, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        //设置RecyclerView
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(mContext));

        // Starts with no data; onRefresh supplies the sections through setNewData.
        mAdapter = new OnlinesSoundAdapter(null);
        //条目菜单：分享、删除
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The position indexes the adapter's full data, headers included, so the cast to
                // OnlinesSection matches what onRefresh put in the list.
                final OnlinesSoundDataBean onlinesSoundDataBean = ((OnlinesSection) adapter.getData().get(position)).mOnlinesSoundDataBean;
                LogUtil.e("----> onlinesSoundDataBean" + onlinesSoundDataBean);
                // The field is about to be overwritten, so any menu still showing is closed first
                // to leave only one open.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                View mView = LayoutInflater.from(mContext).inflate(R.layout.online_sound_menu, null);
                RelativeLayout rl_share = (RelativeLayout) mView.findViewById(R.id.rl_share);
                RelativeLayout rl_delete = (RelativeLayout) mView.findViewById(R.id.rl_delete);
                TextView tv_exit = (TextView) mView.findViewById(R.id.tv_exit);
                // Full-width menu, as tall as its content, opened at the bottom centre of the
                // screen.
                popupWindow = new PopupWindow(mView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setAnimationStyle(R.style.popwin_anim_style);
                ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.white));
                popupWindow.setBackgroundDrawable(dw);
                // This overrides the focusable flag passed to the constructor just above.
                popupWindow.setFocusable(false);
                popupWindow.showAtLocation(mView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                rl_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes, in order, the sound title, the share title, the share image and
                        // the share link; each share outcome shows its own toast.
                        ShareUtils.getInstance().share(getActivity(), onlinesSoundDataBean.getSound_title(), onlinesSoundDataBean.getShare_title(), onlinesSoundDataBean.getShare_img(), onlinesSoundDataBean.getShare(), new ShareUtils.ShareResult() {
                            @Override
                            public void success(SHARE_MEDIA share_media) {
                                Toast.makeText(mContext, " 分享成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void fail(SHARE_MEDIA share_media) {
                                Toast.makeText(mContext, " 分享失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void cancel(SHARE_MEDIA share_media) {
                                Toast.makeText(mContext, " 分享取消", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
                rl_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletes the sound by the user id and the sound id; position is the index
                        // captured when this menu was opened.
                        HttpUtils.okGet(AppUrl.getMembertSoundDeleteUrl(PreferenceManager.getInstance().getUserId(), onlinesSoundDataBean.getId()), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int status = jsonObject.optInt("status");
                                    String info = jsonObject.optString("info");
                                    // Only status 1 removes the row; any other status leaves the
                                    // list as it is.
                                    if (status == 1) {
                                        mAdapter.remove(position);

                                    }
                                    // The server's info text is shown whether or not the delete
                                    // succeeded.
                                    ToastUtils.showShort(mContext, info);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Runs after any response body, even one that fails to parse, so
                                // the menu closes once the delete answer arrives.
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                            }
                        });

                    }
                });
                tv_exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes this menu without a request.
                        popupWindow.dismiss();
                    }
                });
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        //设置刷新
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner before the first load starts, because onRefresh does not set it on.
        setRefreshing(true);
        onRefresh();
    }

    /**
     * Posted to the layout's message queue rather than set directly, so the change is applied
     * after any pending layout pass.
     */
    public void setRefreshing(final boolean refreshing) {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onRefresh() {
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
        }
        HttpUtils.okGet(AppUrl.getMySoundsListUrl(PreferenceManager.getInstance().getUserId()), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());
                    // If dataList is absent or JSON null, the adapter keeps its current data and
                    // only the spinner is cleared.
                    if (!jsonObject.isNull("dataList")) {
                        String data = jsonObject.optString("dataList");
                        List<OnlinesSoundBean> onlinesSoundBeans = new Gson().fromJson(data, new TypeToken<List<OnlinesSoundBean>>() {
                        }.getType());
                        List<OnlinesSoundBean.DataBean> mData;
                        // For example, groups "A" with two sounds and "B" with one give five
                        // entries: header A, A1, A2, header B, B1.
                        mList = new ArrayList<>();
                        if (onlinesSoundBeans != null && onlinesSoundBeans.size() > 0) {
                            for (int i = 0; i < onlinesSoundBeans.size(); i++) {
                                mList.add(new OnlinesSection(true, onlinesSoundBeans.get(i).getTitle()));
                                mData = onlinesSoundBeans.get(i).getData();
                                for (int j = 0; j < mData.size(); j++) {
                                    // Each field is copied one by one from the response bean into
                                    // the bean type the adapter's items carry.
                                    OnlinesSoundDataBean onlinesSoundDataBean = new OnlinesSoundDataBean();
                                    LogUtil.e("----> data1" + mData.get(j));
                                    onlinesSoundDataBean.setSound_title(mData.get(j).getSound_title());
                                    onlinesSoundDataBean.setIn_time(mData.get(j).getIn_time());
                                    onlinesSoundDataBean.setSound_url(mData.get(j).getSound_url());
                                    onlinesSoundDataBean.setPraise_num(mData.get(j).getPraise_num());
                                    onlinesSoundDataBean.setBrowse_volume(mData.get(j).getBrowse_volume());
                                    onlinesSoundDataBean.setShare(mData.get(j).getShare());
                                    onlinesSoundDataBean.setShare_img(mData.get(j).getShare_img());
                                    onlinesSoundDataBean.setShare_title(mData.get(j).getShare_title());
                                    onlinesSoundDataBean.setId(mData.get(j).getId());

                                    mList.add(new OnlinesSection(onlinesSoundDataBean));
                                }

                            }
                            mAdapter.setNewData(mList);

                        } else {
                            // Clears the data, so the no-data view becomes what the list shows.
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(notDataView);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Cleared after both parsed and unparsable responses; onFinish clears it again.
                setRefreshing(false);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                setRefreshing(false);
                // The error view becomes the adapter's empty view, so it appears in place of an
                // empty list.
                mAdapter.setEmptyView(errorView);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the spinner once the request finishes, whatever its outcome.
                setRefreshing(false);
            }
        });
    }

    /**
     * Reruns the whole setup one second after the event. This inflates new empty and error views,
     * builds a new adapter and starts a refresh, so any open menu and the current list are
     * replaced. A rerun still pending when the fragment is destroyed is dropped.
     */
    @Subscribe
    public void onFollowDataEvent(FollowDataEvent msg) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 1000);

    }

    @Override
    public void onPause() {
        // Leaving the screen ends playback, so audio does not continue while the fragment is
        // paused.
        super.onPause();
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        // A null token removes every pending callback, so a delayed initData posted by
        // onFollowDataEvent cannot run after destroy.
        mHandler.removeCallbacksAndMessages(null);
        if (mList != null)
            mList.clear();
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
        }
    }
}
