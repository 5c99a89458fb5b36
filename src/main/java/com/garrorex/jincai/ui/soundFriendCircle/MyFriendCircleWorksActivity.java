/*
 * Shows the signed-in user's own works in a pull-to-refresh list topped by a profile header card.
 * initData first inflates the header and fills it from one request, then loadData builds the
 * adapter with that header attached and calls onRefresh for page 1, and reaching the list's end
 * calls onLoadMoreRequested for the following pages. page_num is shared by all three requests, and
 * the adapter's mPlayer is stopped before each refresh or page load, on pause, on destroy and
 * before a reload. A SoundCircleEvent posted on the EventBus rebuilds the header and the list
 * after a one-second delay.
 */
package com.garrorex.jincai.ui.soundFriendCircle;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.MyFriendCircleWorksAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.SoundFriendCircleBean;
import com.garrorex.jincai.bean.SoundFriendCircleHeadBean;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.SoundCircleEvent;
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
 * 描述：我的声圈作品界面
 */
public class MyFriendCircleWorksActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Used as the request code when opening the background picker; onActivityResult does not check
     * it.
     */
    private static final int RESULT_CODE = 0;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private MyFriendCircleWorksAdapter mAdapter;
    /**
     * Page sent with every works request; onRefresh resets it to 1, load-more raises it by one and
     * lowers it again when that page fails, so a retry asks for the same page.
     */
    private int page_num;
    /**
     * Passed unchanged to the adapter's constructor; nothing in this class changes it from 0.
     */
    private int mType = 0;
    private View notDataView;
    private View errorView;
    /**
     * Set after the first cached response has been forwarded to onSuccess, so later cache hits do
     * not overwrite the list.
     */
    private boolean isInitCache;
    private View mHeadView;
    private TextView mTvFansNum;
    private TextView mTvWorksNum;
    private CircleImageView mCivHeading;
    private ImageView mIvBg;
    private ImageView mIv_vip;
    private TextView tv_bg;
    private LinearLayout mLl_item;
    private TextView mTvFollowNum;

    @Override
    protected int setLayoutId() {
        // Keeps the display awake while this window is visible, for example while a work is
        // playing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_my_friend_circle_works;
    }

    @Override
    protected void initView() {
        super.initView();
        setBack();
        setTitle("我的作品");

    }

    @Override
    protected void initData() {
        super.initData();
        // The header must be inflated here before loadData, because loadData hands mHeadView to
        // addHeaderView.
        initHeadData();
        loadData();
    }

    /**
     * 更新headview的数据
     *
     */
    private void initHeadData() {
        // Inflated against the RecyclerView's parent without attaching, so its layout params
        // resolve while the adapter stays the only owner of the view.
        mHeadView = LayoutInflater.from(mContext).inflate(R.layout.friend_circle_head, (ViewGroup) mRecyclerView.getParent(), false);
        mTvFansNum = (TextView) mHeadView.findViewById(R.id.tv_fans_num);
        tv_bg = (TextView) mHeadView.findViewById(R.id.tv_bg);
        RelativeLayout rl_sfc_bg = (RelativeLayout) mHeadView.findViewById(R.id.rl_sfc_bg);
        mLl_item = (LinearLayout) mHeadView.findViewById(R.id.ll_item);
        mCivHeading = (CircleImageView) mHeadView.findViewById(R.id.civ_heading);
        mIvBg = (ImageView) mHeadView.findViewById(R.id.iv_bg);
        mTvWorksNum = (TextView) mHeadView.findViewById(R.id.tv_works_num);
        mTvFollowNum = (TextView) mHeadView.findViewById(R.id.tv_follow_num);
        mIv_vip = (ImageView) mHeadView.findViewById(R.id.iv_vip);
        // Fills only the header from the works URL, using the current page_num: 0 on first launch,
        // or whatever page was reached when a SoundCircleEvent triggers a rebuild.
        HttpUtils.okGet(AppUrl.getMyFriendCircleWorksUrl(PreferenceManager.getInstance().getUserId(), PreferenceManager.getInstance().getUserId(), page_num), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String stringTaInfo = jsonObject.optString("taInfo");
                    Gson gson = new Gson();
                    // If taInfo is missing, optString returns an empty string, so what Gson yields
                    // here and whether the getters below can run depends on that input.
                    SoundFriendCircleHeadBean headBean = gson.fromJson(stringTaInfo, SoundFriendCircleHeadBean.class);
                    String photo_url = headBean.getPhoto_url();
                    String cover_picture = headBean.getCover_picture();//背景图
                    int works_num = headBean.getWorks_num();
                    int attention_num = headBean.getAttention_num();
                    int fans_num = headBean.getFans_num();

                    // With a cover image, the item strip gets a black background at alpha 100 of
                    // 255 (about 39% opaque) over the picture and the placeholder text is hidden;
                    // without one, only a solid colour is shown.
                    if (!TextUtils.isEmpty(cover_picture)) {
                        ImageLoadUtil.getInstance().displayFriendCircleImage(cover_picture, mIvBg);
                        mLl_item.setBackgroundResource(R.color.black);
                        mLl_item.getBackground().setAlpha(100);
                        tv_bg.setVisibility(View.GONE);
                    } else {
                        mIvBg.setBackgroundResource(R.color.sound_friend_bg);
                    }

                    ImageLoadUtil.getInstance().displayHeadImage(photo_url, mCivHeading);
                    mTvWorksNum.setText("作品" + works_num);
                    Drawable drawable = getResources().getDrawable(R.mipmap.friend_circle_line);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first, or the underline would be drawn with empty
                    // bounds.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvWorksNum.setCompoundDrawables(null, null, null, drawable);
                    mTvWorksNum.setCompoundDrawablePadding(2);
                    mTvFollowNum.setText("关注" + attention_num);
                    mTvFansNum.setText("粉丝" + fans_num);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // Tapping the header background opens the picker; the chosen file comes back through
        // onActivityResult.
        rl_sfc_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyFriendCircleWorksActivity.this, ReplaceFriendCircleBgActivity.class);
                startActivityForResult(intent, RESULT_CODE);
            }
        });
        mTvFansNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FriendCircleFansActivity.gotoFriendCircleFansActivity(mContext, PreferenceManager.getInstance().getUserId(), 0, "");

            }
        });
        mTvFollowNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FriendCircleFollowActivity.gotoFriendCircleFollowActivity(mContext, PreferenceManager.getInstance().getUserId(), 0, "");

            }
        });
    }

    private void loadData() {
        // The empty view and the error view both retry by calling onRefresh when tapped.
        notDataView = LayoutInflater.from(mContext)
                .inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        errorView = LayoutInflater.from(mContext)
                .inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; onRefresh supplies the first page via setNewData.
        mAdapter = new MyFriendCircleWorksAdapter(null, mType);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.isFirstOnly(false);
        // setHeaderAndEmpty(true) keeps the profile header visible above the empty or error view
        // when there are no works.
        mAdapter.addHeaderView(mHeadView);
        mAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is shown before the request so the first load looks like a pull-to-refresh.
        setRefreshing(true);
        onRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped work using its id.
                SoundFriendCircleBean bean = (SoundFriendCircleBean) adapter.getData().get(position);
                WorksDetailActivity.gotoWorkActivity(mContext, bean.getId());
            }
        });
    }

    /**
     * Posts the change to the layout's queue instead of setting it directly, so a call made during
     * setup still takes effect.
     */
    public void setRefreshing(final boolean refreshing) {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Stops playback before the list is replaced; unlike the other stop sites, mPlayer is not
        // cleared here.
        if (mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
        }
        // Load-more is off while page 1 loads so a scroll can't request page 2 mid-refresh; it is
        // re-enabled only for a full page.
        mAdapter.setEnableLoadMore(false);
        page_num = 1;
        HttpUtils.okGet(AppUrl.getMyFriendCircleWorksUrl(PreferenceManager.getInstance().getUserId(), PreferenceManager.getInstance().getUserId(), page_num), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String stringTaInfo = jsonObject.optString("taInfo");
                    Gson gson = new Gson();
                    // Refreshes the header the same way initHeadData does, but loads the cover
                    // with displayDetailImage instead.
                    SoundFriendCircleHeadBean headBean = gson.fromJson(stringTaInfo, SoundFriendCircleHeadBean.class);
                    String photo_url = headBean.getPhoto_url();
                    String nickname = headBean.getNickname();
                    String cover_picture = headBean.getCover_picture();//背景图
                    int works_num = headBean.getWorks_num();
                    int attention_num = headBean.getAttention_num();
                    int fans_num = headBean.getFans_num();
                    if (!TextUtils.isEmpty(cover_picture)) {
                        ImageLoadUtil.getInstance().displayDetailImage(cover_picture, mIvBg);
                        mLl_item.setBackgroundResource(R.color.black);
                        mLl_item.getBackground().setAlpha(100);
                        tv_bg.setVisibility(View.GONE);
                    } else {
                        mIvBg.setBackgroundResource(R.color.sound_friend_bg);
                    }

                    ImageLoadUtil.getInstance().displayHeadImage(photo_url, mCivHeading);
                    mTvWorksNum.setText("作品" + works_num);
                    Drawable drawable = getResources().getDrawable(R.mipmap.friend_circle_line);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvWorksNum.setCompoundDrawables(null, null, null, drawable);
                    mTvWorksNum.setCompoundDrawablePadding(2);
                    mTvFollowNum.setText("关注" + attention_num);
                    mTvFansNum.setText("粉丝" + fans_num);

                    // A null or absent data_list means no works: the list is cleared and the empty
                    // view is shown beneath the header.
                    if (!jsonObject.isNull("data_list")) {
                        String stringWorkList = jsonObject.optString("data_list");
                        List<SoundFriendCircleBean> lists = gson.fromJson(stringWorkList, new TypeToken<List<SoundFriendCircleBean>>() {
                        }.getType());
                        // Copies the author's nickname and photo from taInfo onto every work, so
                        // each row carries them.
                        for (SoundFriendCircleBean bean : lists) {
                            bean.setNickname(nickname);
                            bean.setM_photo_url(photo_url);
                        }
                        mAdapter.setNewData(lists);

                        // Ten items is treated as a full page; for example, 10 results enable
                        // load-more, while 7 leave it off because no further page is expected.
                        if (lists.size() >= 10) {
                            mAdapter.setEnableLoadMore(true);
                        }
                    } else {
                        mAdapter.setNewData(null);
                        setRefreshing(false);
                        mAdapter.setEmptyView(notDataView);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Forwards only the first cached response to onSuccess, which can fill the list before
            // the network reply arrives; isInitCache is never reset.
            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                if (!isInitCache) {
                    onSuccess(response);
                    isInitCache = true;
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request shows the error view; items already in the adapter are left in
                // place.
                super.onError(response);
                setRefreshing(false);
                mAdapter.setEmptyView(errorView);
            }

            @Override
            public void onFinish() {
                // Hides the spinner whatever the outcome, including a JSONException caught in
                // onSuccess.
                super.onFinish();
                setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        if (mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
            mAdapter.mPlayer = null;
        }
        // Fewer than 10 loaded items means page 1 was short, so the footer is closed without a
        // request.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(true);
        } else {
            // Advanced before the request; for example, page 2 becomes 3, and a failure moves it
            // back to 2.
            page_num = page_num + 1;
            HttpUtils.okGet(AppUrl.getMyFriendCircleWorksUrl(PreferenceManager.getInstance().getUserId(), PreferenceManager.getInstance().getUserId(), page_num), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        String stringTaInfo = jsonObject.optString("taInfo");
                        Gson gson = new Gson();
                        SoundFriendCircleHeadBean headBean = gson.fromJson(stringTaInfo, SoundFriendCircleHeadBean.class);
                        String photo_url = headBean.getPhoto_url();
                        String nickname = headBean.getNickname();
                        if (!jsonObject.isNull("data_list")) {
                            String stringWorkList = jsonObject.optString("data_list");
                            List<SoundFriendCircleBean> lists = gson.fromJson(stringWorkList, new TypeToken<List<SoundFriendCircleBean>>() {
                            }.getType());
                            for (SoundFriendCircleBean bean : lists) {
                                bean.setNickname(nickname);
                                bean.setM_photo_url(photo_url);
                            }
                            // Appends rather than replaces; a page of fewer than 10 marks the end
                            // and hides the footer, while a full page lets the next scroll ask
                            // again.
                            mAdapter.addData(lists);
                            if (lists.size() < 10) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // A null data_list on a later page ends paging.
                            mAdapter.loadMoreEnd(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Rolls the page back and shows the retry footer, so tapping it requests
                        // the same page again.
                        page_num = page_num - 1;
                        mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    page_num = page_num - 1;
                    mAdapter.loadMoreFail();
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result carrying data, whatever the request or result code, loads the file at its
        // imagePath extra into the background view.
        if (data != null) {
            String imagePath = data.getStringExtra("imagePath");
            ImageLoadUtil.getInstance().displayFileImage(new File(imagePath), mIvBg);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must be matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onSoundCircleEvent(SoundCircleEvent event) {
        //延迟一秒后重新加载数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Playback is stopped and released before initData rebuilds the header, adapter
                // and list.
                if (mAdapter != null && mAdapter.mPlayer != null) {
                    mAdapter.mPlayer.stop();
                    mAdapter.mPlayer = null;
                }
                initData();
            }
        }, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and drops the player whenever the screen leaves the foreground.
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
            mAdapter.mPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops any further events reaching onSoundCircleEvent; a reload
        // already scheduled on the Handler can still run.
        EventBus.getDefault().unregister(this);
        if (mAdapter != null && mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
            mAdapter.mPlayer = null;

        }
    }

}
