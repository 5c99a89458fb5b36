/*
 * Shows the feed for the stored user id: a header with cover image, avatar and works, follow and
 * fans counts, above a paged list of posts. initData builds the header, then loadData creates a
 * fresh adapter and calls onRefresh to fetch page 1. onLoadMoreRequested appends later pages to
 * the same adapter. page_num, mAdapter and the header views are shared by all the network
 * callbacks. Playback in mAdapter.mPlayer is stopped on pause, when hidden, on refresh, on paging
 * and when the view is destroyed, and the tab and sound-circle events rerun initData.
 */
package com.garrorex.jincai.ui.soundFriendCircle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.SoundFriendCircleAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseSupportFragment;
import com.garrorex.jincai.bean.SoundFriendCircleBean;
import com.garrorex.jincai.bean.SoundFriendCircleHeadBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.SoundCircleEvent;
import com.garrorex.jincai.event.TabSelectedEvent;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh and load-more listener, so pull-to-refresh and the error view both go
 * through onRefresh, and scrolling to the end goes through onLoadMoreRequested.
 */
public class SoundFriendsCircleFragment extends BaseSupportFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_works)
    TextView mTvWorks;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View notDataView;
    private View errorView;
    private SoundFriendCircleAdapter mAdapter;
    /**
     * Page last requested. It is 0 until the first refresh, and onRefresh resets it to 1. Each
     * load-more request increments it and a failed one decrements it, so a retry asks for the same
     * page again.
     */
    private int page_num;
    /**
     * Set after the first cached response has been rendered. Nothing here clears it, so later
     * cached responses are ignored for the fragment's lifetime.
     */
    private boolean isInitCache;
    /**
     * Header inflated by initHeadData and added to each new adapter in loadData.
     */
    private View mHeadView;
    private TextView mTvWorksNum;
    private TextView mTvFollowNum;
    private TextView mTvFansNum;
    private CircleImageView mCivHeading;
    private ImageView mIvBg;
    private TextView tv_bg;
    private LinearLayout mLl_item;
    /**
     * Passed as the request code when opening ReplaceFriendCircleBgActivity.
     */
    private static final int RESULT_CODE = 0;

    public static SoundFriendsCircleFragment newInstance() {
        Bundle args = new Bundle();
        SoundFriendsCircleFragment fragment = new SoundFriendsCircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sound_friends_circle;
    }

    /**
     * initHeadData must run before loadData, because loadData adds mHeadView to the adapter and
     * onRefresh writes into the header views. The EventBus subscribers call this again, which
     * rebuilds both the header and the adapter.
     */
    @Override
    protected void initData() {
        super.initData();
        initHeadData();
        loadData();
    }

    /**
     * Inflates a new header with the RecyclerView's parent as layout parent but not attached to
     * it. It then requests the feed URL with the current page_num and fills the header from
     * memberInfo when that key is present. page_num is 0 on the first call and the last loaded
     * page on later calls, and only memberInfo is read from the reply.
     */
    private void initHeadData() {
        mHeadView = LayoutInflater.from(_mActivity).inflate(R.layout.friend_circle_head, (ViewGroup) mRecyclerView
                .getParent(), false);
        mTvFansNum = (TextView) mHeadView.findViewById(R.id.tv_fans_num);
        tv_bg = (TextView) mHeadView.findViewById(R.id.tv_bg);
        RelativeLayout relative = (RelativeLayout) mHeadView.findViewById(R.id.rl_sfc_bg);
        mLl_item = (LinearLayout) mHeadView.findViewById(R.id.ll_item);
        mCivHeading = (CircleImageView) mHeadView.findViewById(R.id.civ_heading);
        mIvBg = (ImageView) mHeadView.findViewById(R.id.iv_bg);
        mTvWorksNum = (TextView) mHeadView.findViewById(R.id.tv_works_num);
        mTvFollowNum = (TextView) mHeadView.findViewById(R.id.tv_follow_num);
        HttpUtils.okGet(AppUrl.getSoundFriendCircleUrl(PreferenceManager.getInstance().getUserId(), page_num), new
                StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (!jsonObject.isNull("memberInfo")) {
                        String memberInfo = jsonObject.optString("memberInfo");
                        SoundFriendCircleHeadBean soundFriendCircleBean = new Gson().fromJson(memberInfo,
                                SoundFriendCircleHeadBean.class);
                        String photo_url = soundFriendCircleBean.getPhoto_url();
                        String cover_picture = soundFriendCircleBean.getCover_picture();
                        int works_num = soundFriendCircleBean.getWorks_num();
                        int attention_num = soundFriendCircleBean.getAttention_num();
                        int fans_num = soundFriendCircleBean.getFans_num();
                        // With a cover image, the item row gets a black background at alpha 100 of
                        // 255 to darken the image, and the tv_bg placeholder is hidden. Without
                        // one, the image view only gets a plain background colour.
                        if(!TextUtils.isEmpty(cover_picture)) {
                            ImageLoadUtil.getInstance().displayFriendCircleImage(cover_picture, mIvBg);
                            mLl_item.setBackgroundResource(R.color.black);
                            mLl_item.getBackground().setAlpha(100);
                            tv_bg.setVisibility(View.GONE);
                        }else{
                            mIvBg.setBackgroundResource(R.color.sound_friend_bg);
                        }

                        ImageLoadUtil.getInstance().displayHeadImage(photo_url, mCivHeading);
                        mTvWorksNum.setText("作品" + works_num);
                        mTvFollowNum.setText("关注" + attention_num);
                        mTvFansNum.setText("粉丝" + fans_num);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // Tapping the cover opens the background picker, and its result comes back through
        // onActivityResult.
        relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each header action proceeds only when isLoggedInDialog() returns true.
                if(isLoggedInDialog()) {
                    Intent intent = new Intent(mContext, ReplaceFriendCircleBgActivity.class);
                    startActivityForResult(intent, RESULT_CODE);
                }
            }
        });

        mTvFansNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isLoggedInDialog()) {
                    FriendCircleFansActivity.gotoFriendCircleFansActivity(mContext,
                            PreferenceManager.getInstance().getUserId(), 0, "");
                }
            }
        });
        mTvFollowNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isLoggedInDialog()) {
                    FriendCircleFollowActivity.gotoFriendCircleFollowActivity(mContext,
                            PreferenceManager.getInstance().getUserId(), 0, "");
                }
            }
        });

        mTvWorksNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isLoggedInDialog()) {
                    gotoActivity(MyFriendCircleWorksActivity.class);
                }
            }
        });
        mCivHeading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isLoggedInDialog()) {
                    gotoActivity(MyFriendCircleWorksActivity.class);
                }
            }
        });

    }

    /**
     * Builds the empty and error views, configures the list, replaces the adapter and starts the
     * first refresh. It depends on mHeadView already being inflated.
     */
    private void loadData() {
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.sound_friend_empty_view, (ViewGroup)
                mRecyclerView.getParent(), false);
        TextView tv_go_follow = (TextView) notDataView.findViewById(R.id.tv_go_follow);
        tv_go_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isLoggedInDialog()) {
                    gotoActivity(WorksActivity.class);
                }
            }
        });
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent
                (), false);
        // Tapping the error view retries through onRefresh.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // When initData reruns, the previous adapter may still be playing. Stopping it here keeps
        // its sound from continuing once the adapter is replaced.
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
            mAdapter.mPlayer = null;
        }
        mAdapter = new SoundFriendCircleAdapter(null);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.isFirstOnly(false);
        mAdapter.addHeaderView(mHeadView);
        // Keeps the header shown above the empty view instead of letting the empty view replace
        // the whole list.
        mAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(notDataView);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBase));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is turned on by hand because onRefresh is called directly here, not by a
        // swipe gesture.
        setRefreshing(true);
        onRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SoundFriendCircleBean item = (SoundFriendCircleBean) adapter.getData().get(position);
                WorksDetailActivity.gotoWorkActivity(mContext, item.getId());
            }
        });

    }

    /**
     * Posts to the SwipeRefreshLayout's message queue, so the change runs on the UI thread after
     * pending layout work. This lets setRefreshing(true) show even when called right after setup.
     */
    public void setRefreshing(final boolean refreshing) {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Reloads page 1. It disables load-more during the request, refills the header from memberInfo
     * and replaces the list with data_list. Load-more is re-enabled only when page 1 holds at
     * least 10 items: 10 items enables it, while 7 leaves the list ending there.
     */
    @Override
    public void onRefresh() {
        if (mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
        }
        mAdapter.setEnableLoadMore(false);
        page_num = 1;
        HttpUtils.okGet(AppUrl.getSoundFriendCircleUrl(PreferenceManager.getInstance().getUserId(), page_num), new
                StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // There is no isNull check here: a missing key gives an empty string, which
                    // Gson turns into null, so the header update below is skipped.
                    String memberInfo = jsonObject.optString("memberInfo");
                    SoundFriendCircleHeadBean soundFriendCircleBean = new Gson().fromJson(memberInfo,
                            SoundFriendCircleHeadBean.class);
                    if (soundFriendCircleBean != null) {
                        String photo_url = soundFriendCircleBean.getPhoto_url();
                        String cover_picture = soundFriendCircleBean.getCover_picture();
                        int works_num = soundFriendCircleBean.getWorks_num();
                        int attention_num = soundFriendCircleBean.getAttention_num();
                        int fans_num = soundFriendCircleBean.getFans_num();
                        if(!TextUtils.isEmpty(cover_picture)) {
                            ImageLoadUtil.getInstance().displayDetailImage(cover_picture, mIvBg);
                            mLl_item.setBackgroundResource(R.color.black);
                            mLl_item.getBackground().setAlpha(100);
                            tv_bg.setVisibility(View.GONE);
                        }else{
                            mIvBg.setBackgroundResource(R.color.sound_friend_bg);
                        }
                        ImageLoadUtil.getInstance().displayHeadImage(photo_url, mCivHeading);
                        mTvWorksNum.setText("作品" + works_num);
                        mTvFollowNum.setText("关注" + attention_num);
                        mTvFansNum.setText("粉丝" + fans_num);
                    }
                    // A missing or null data_list clears the list and shows the empty view.
                    if (!jsonObject.isNull("data_list")) {
                        String dataList = jsonObject.optString("data_list");
                        List<SoundFriendCircleBean> bean = new Gson().fromJson(dataList, new
                                TypeToken<List<SoundFriendCircleBean>>() {
                                }.getType());
                        // Resetting the empty view restores notDataView after an earlier onError
                        // swapped in errorView.
                        mAdapter.setEmptyView(notDataView);
                        mAdapter.setNewData(bean);
                        if (bean != null && bean.size() >= 10) {
                            mAdapter.setEnableLoadMore(true);
                        }
                    }else{
                        mAdapter.setNewData(null);
                        setRefreshing(false);
                        mAdapter.setEmptyView(notDataView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A cached response, if one is delivered, is rendered only once, using the same
            // parsing as onSuccess.
            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                if (!isInitCache) {
                    onSuccess(response);
                    isInitCache = true;
                }
            }

            // On failure, the error view replaces the empty view. It is what shows when the
            // adapter has no items, and tapping it retries.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                setRefreshing(false);
                mAdapter.setEmptyView(errorView);
            }

            // onFinish also clears the spinner, covering paths such as a JSONException that skip
            // the other setRefreshing(false) calls.
            @Override
            public void onFinish() {
                super.onFinish();
                setRefreshing(false);
            }
        });
    }

    /**
     * Fetches the next page and appends it, and makes no request if the adapter holds fewer than
     * 10 items. For example, 10 items on page 1 makes page_num 2. A page 2 reply with 4 items is
     * appended and ends loading, while a reply with 10 items keeps loading open for page 3.
     */
    @Override
    public void onLoadMoreRequested() {
        if (mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
            mAdapter.mPlayer = null;
        }
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(true);
        } else {
            page_num++;
            HttpUtils.okGet(AppUrl.getSoundFriendCircleUrl(PreferenceManager.getInstance().getUserId(), page_num),
                    new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // A null or missing data_list means there are no more pages.
                                if (!jsonObject.isNull("data_list")) {
                                    String dataList = jsonObject.optString("data_list");
                                    List<SoundFriendCircleBean> soundFriendCircleBeans = new Gson().fromJson
                                            (dataList, new
                                                    TypeToken<List<SoundFriendCircleBean>>() {
                                                    }.getType());
                                    mAdapter.addData(soundFriendCircleBeans);
                                    if (soundFriendCircleBeans.size() < 10) {
                                        mAdapter.loadMoreEnd(true);
                                    } else {
                                        mAdapter.loadMoreComplete();
                                    }
                                } else {
                                    mAdapter.loadMoreEnd(true);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Rolling back page_num on a parse or network failure makes the
                                // next retry request the same page.
                                page_num--;
                                mAdapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            page_num--;
                            mAdapter.loadMoreFail();
                        }
                    });
        }
    }



    /**
     * Opens WorksActivity when isLoggedInDialog() returns true. The tv_works click listener set in
     * the binding class calls this.
     */
    @OnClick(R.id.tv_works)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_works:
                if(isLoggedInDialog()) {
                    gotoActivity(WorksActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any result that carries data is treated as a chosen background. The file named by the
     * imagePath extra is shown in the cover view and the placeholder text is hidden. Neither
     * requestCode nor resultCode is checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String imagePath = data.getStringExtra("imagePath");
            ImageLoadUtil.getInstance().displayFileImage(new File(imagePath), mIvBg);
            tv_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Stops and drops the player when the fragment stops being visible, so audio does not continue
     * behind another screen.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
            mAdapter.mPlayer = null;
        }

    }

    /**
     * Besides unregistering, stops playback once the view and its list are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
            mAdapter.mPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
            mAdapter.mPlayer = null;
        }
    }

    /**
     * Only a tab at position 1 triggers a full rebuild through initData; other positions are
     * ignored.
     */
    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        if (event.position != 1) {
            return;
        } else {
            initData();
        }
    }

    /**
     * Waits 1000 ms before rebuilding through initData. The Handler uses the looper of the thread
     * that delivers the event.
     */
    @Subscribe
    public void onSoundCircleEvent(SoundCircleEvent event) {
        LogUtils.i("-----> " + "    发现刷新");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 1000);
    }

    /**
     * Registers only if not already registered, because onCreate may have registered already and
     * EventBus rejects a second registration of the same subscriber. Also keeps the host window's
     * screen on.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate so the tab and sound-circle subscribers below receive events.
        // It is unregistered in onDestroyView and registered again in onActivityCreated.
        EventBus.getDefault().register(this);

    }
}
