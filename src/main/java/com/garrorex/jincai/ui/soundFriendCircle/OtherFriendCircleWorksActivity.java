/*
 * Shows another member's sound-circle works as a scrolling list with a profile header, and lets
 * the viewer follow or unfollow that member. initData reads the member id and nickname from the
 * launching Intent. It builds the header, which makes its own request to fill the counts and
 * follow state. loadData then wires the adapter and starts the first refresh. The header request,
 * onRefresh (page 1) and onLoadMoreRequested (later pages) all call the same list endpoint. Only
 * the page number and how the result is applied differ. page_num, ta_id and mIf_attention are
 * shared between these callbacks and the click listeners.
 */
package com.garrorex.jincai.ui.soundFriendCircle;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 他人的声音朋友圈
 */
public class OtherFriendCircleWorksActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Passed to MyFriendCircleWorksAdapter as its second constructor argument; it is not changed
     * anywhere here.
     */
    private int mType = 1;
    private MyFriendCircleWorksAdapter mAdapter;
    private String mMember_id;
    private String mNickname;
    /**
     * Set after the first cached response has been shown, so a cache hit fills the list at most
     * once per activity instance.
     */
    private boolean isInitCache;
    private View mHeadView;
    /**
     * Current page of the list. It stays 0 until onRefresh sets it to 1, and it is stepped back by
     * one when a load-more request fails.
     */
    private int page_num;
    /**
     * Member id parsed from the header response. It stays null until that response arrives, so the
     * fans, follow and follow-toggle clicks send null if tapped earlier.
     */
    private String ta_id;
    private ImageView mIvBg;
    private ImageView mIv_vip;
    private View notDataView;
    private View errorView;
    /**
     * Follow state: 0 means not following, anything else means following. It is set from the
     * header response and flipped only after a successful follow or unfollow post.
     */
    private int mIf_attention;


    /**
     * Launches the screen with the two extras that initData reads back under the same keys. If the
     * keys change here, they must change there too.
     */
    public static void gotoOtherFriendCircleWorksActivity(Context mContext, String member_id, String nickname) {

        Intent intent = new Intent(mContext, OtherFriendCircleWorksActivity.class);
        intent.putExtra("member_id", member_id);
        intent.putExtra("nickname", nickname);
        mContext.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_other_friend_circle_works;
    }

    /**
     * 初始化 view
     */
    @Override
    protected void initView() {
        super.initView();
        setBack();
    }

    /**
     * 初始化 数据
     */
    @Override
    protected void initData() {

        super.initData();
        Intent intent = getIntent();
        mMember_id = intent.getStringExtra("member_id");
        mNickname = intent.getStringExtra("nickname");
        // Order matters: the header view must be inflated before loadData, which adds it to the
        // adapter as a header.
        initHeadData();
        loadData();
    }

    private void initHeadData() {
        // Passing the parent with attachToRoot false lets the header take layout params from that
        // parent without being added to it; the adapter adds it instead.
        mHeadView = LayoutInflater.from(mContext).inflate(R.layout.other_friend_circle_head, (ViewGroup) mRecyclerView.getParent(), false);
        TextView mTvFansNum = mHeadView.findViewById(R.id.tv_fans_num);
        TextView tv_follow = mHeadView.findViewById(R.id.tv_follow);
        CircleImageView mCivHeading = mHeadView.findViewById(R.id.civ_heading);
        mIvBg = mHeadView.findViewById(R.id.iv_bg);
        TextView mTvWorksNum = mHeadView.findViewById(R.id.tv_works_num);
        TextView mTvFollowNum = mHeadView.findViewById(R.id.tv_follow_num);
        mIv_vip = mHeadView.findViewById(R.id.iv_vip);

        // This runs while page_num still has its default 0. Only the taInfo and if_attention
        // fields are read from this response, and the list rows are ignored.
        HttpUtils.okGet(AppUrl.getMyFriendCircleWorksUrl(PreferenceManager.getInstance().getUserId(), mMember_id, page_num), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String taInfo = jsonObject.optString("taInfo");
                    mIf_attention = jsonObject.optInt("if_attention");

                    SoundFriendCircleHeadBean soundFriendCircleHeadBean = new Gson().fromJson(taInfo, SoundFriendCircleHeadBean.class);
                    String photo_url = soundFriendCircleHeadBean.getPhoto_url();
                    String cover_picture = soundFriendCircleHeadBean.getCover_picture();
                    int works_num = soundFriendCircleHeadBean.getWorks_num();//作品数
                    int attention_num = soundFriendCircleHeadBean.getAttention_num();
                    int fans_num = soundFriendCircleHeadBean.getFans_num();
                    ta_id = soundFriendCircleHeadBean.getId();
                    // With no cover picture, a plain colour background is used; otherwise the
                    // image is loaded into the same view.
                    if (TextUtils.isEmpty(cover_picture)) {
                        mIvBg.setBackgroundResource(R.color.sound_friend_bg);
                    } else {
                        ImageLoadUtil.getInstance().displayDetailImage(cover_picture, mIvBg);
                    }
                    ImageLoadUtil.getInstance().displayHeadImage(photo_url, mCivHeading);
                    mTvWorksNum.setText("作品" + works_num);
                    mTvFollowNum.setText("关注" + attention_num);
                    mTvFansNum.setText("粉丝" + fans_num);
                    // Any nonzero if_attention shows the followed label, matching how the toggle
                    // below treats mIf_attention.
                    if (mIf_attention == 0) {
                        tv_follow.setText("关注TA");
                    } else {
                        tv_follow.setText("已关注");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Both count labels open lists for ta_id with the fixed type 1 and the nickname from the
        // Intent.
        mTvFansNum.setOnClickListener((view) -> {
            FriendCircleFansActivity.gotoFriendCircleFansActivity(mContext, ta_id, 1, mNickname);
        });
        mTvFollowNum.setOnClickListener((view) -> {
            FriendCircleFollowActivity.gotoFriendCircleFollowActivity(mContext, ta_id, 1, mNickname);
        });

        // Chooses follow or unfollow from the current mIf_attention. Both branches post member_id
        // and ta_id and differ only in the action and the state written back on success.
        tv_follow.setOnClickListener((v) -> {
            if (mIf_attention == 0) {//点击关注
                HttpParams params = new HttpParams();
                params.put("member_id", PreferenceManager.getInstance().getUserId());
                params.put("ta_id", ta_id);
                HttpUtils.okPost("http://app.example/app/kaiyan_friend.php?action=attention_ta", params, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                // Broadcasts a SoundCircleEvent so other screens subscribed to it
                                // can react to the change, then updates local state and the label.
                                // On a failed status, state and label stay unchanged.
                                EventBus.getDefault().post(new SoundCircleEvent());
                                mIf_attention = 1;
                                tv_follow.setText("已关注");
                            } else {
                                // On a non-1 status, the server's info text is shown and the
                                // follow state is left as it was.
                                ToastUtils.showShort(mContext, object.optString("info"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {//取消关注
                HttpParams params = new HttpParams();
                params.put("member_id", PreferenceManager.getInstance().getUserId());
                params.put("ta_id", ta_id);
                HttpUtils.okPost("http://app.example/app/kaiyan_friend.php?action=cancel_attention", params, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            if (status == 1) {
                                EventBus.getDefault().post(new SoundCircleEvent());
                                mIf_attention = 0;
                                tv_follow.setText("关注TA");
                            } else {
                                ToastUtils.showShort(mContext, object.optString("info"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        });

    }

    /**
     * Sets the title, prepares the empty and error placeholders, configures the RecyclerView and
     * adapter, then shows the spinner and triggers the first page load.
     */
    private void loadData() {
        setTitle(mNickname+"的作品");
        // Tapping either placeholder reruns onRefresh, so an empty or failed list can be retried
        // without the swipe gesture.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener((v) -> {
            onRefresh();
        });
        errorView = LayoutInflater.from(mContext).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener((v) -> {
            onRefresh();
        });
        //动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        //适配器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; onRefresh supplies the first page through setNewData.
        mAdapter = new MyFriendCircleWorksAdapter(null, mType);

        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // With the BaseQuickAdapter item animation, false makes the animation play every time an
        // item is shown, not only the first time.
        mAdapter.isFirstOnly(false);
        mAdapter.addHeaderView(mHeadView);
        // Keeps the profile header visible above the empty or error view; otherwise the empty view
        // would replace the header.
        mAdapter.setHeaderAndEmpty(true);

        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorBaseBlue));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        setRefreshing(true);
        onRefresh();
        //监听
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter gives a position within the data list, not counting the header,
                // so it indexes getData() directly.
                SoundFriendCircleBean soundFriendCircleBean = (SoundFriendCircleBean) adapter.getData().get(position);
                WorksDetailActivity.gotoWorkActivity(mContext, soundFriendCircleBean.getId());
            }
        });
    }

    /**
     * Posting to the layout's queue defers the change until after the current setup runs. This
     * lets it be called from initData and from network callbacks alike.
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
        // Any playing audio from the old rows is stopped before the list is replaced.
        if (mAdapter.mPlayer != null) {
            mAdapter.mPlayer.stop();
        }
        // Load-more is switched off while page 1 is reloading, so a load-more request cannot run
        // against the page counter being reset. It is re-enabled only when a full first page
        // arrives.
        mAdapter.setEnableLoadMore(false);
        page_num = 1;
        HttpUtils.okGet(AppUrl.getMyFriendCircleWorksUrl(PreferenceManager.getInstance().getUserId(), mMember_id, page_num), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String taInfo = jsonObject.optString("taInfo");
                    SoundFriendCircleHeadBean soundFriendCircleHeadBean = new Gson().fromJson(taInfo, SoundFriendCircleHeadBean.class);
                    String photo_url = soundFriendCircleHeadBean.getPhoto_url();
                    String nickname = soundFriendCircleHeadBean.getNickname();
                    // A missing or JSON-null data_list is treated as no works: the list is cleared
                    // and the empty view is shown.
                    if (!jsonObject.isNull("data_list")) {
                        String data_list = jsonObject.optString("data_list");
                        List<SoundFriendCircleBean> dataList = new Gson().fromJson(
                                data_list,
                                new TypeToken<List<SoundFriendCircleBean>>() {
                                }.getType());
                        // Rows carry no author name or photo of their own here, so each row is
                        // stamped with the nickname and photo from taInfo.
                        for (SoundFriendCircleBean soundFriendCircleBean : dataList) {
                            soundFriendCircleBean.setNickname(nickname);
                            soundFriendCircleBean.setM_photo_url(photo_url);
                        }
                        mAdapter.setNewData(dataList);
                        // 10 is treated as the page size. For example, 10 rows on page 1 enables
                        // load-more, while 7 rows leaves it off because no further page is
                        // expected.
                        if (dataList.size() >= 10) {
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

            // Shows only the first cached response, through the same onSuccess path; later cache
            // hits are ignored and the network response still updates the list.
            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                if (!isInitCache) {
                    onSuccess(response);
                    isInitCache = true;
                }
            }

            // On a network failure, the error view with its tap-to-retry listener replaces the
            // list.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                setRefreshing(false);
                mAdapter.setEmptyView(errorView);
            }

            // Clears the spinner after every outcome, including a JSON parse failure that
            // onSuccess only prints.
            @Override
            public void onFinish() {
                super.onFinish();
                setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 rows loaded means page 1 was not full, so no request is made and the
        // footer is set to its end state.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(true);
        } else {
            // Advanced before the request is made. Both failure paths below undo it, so a retry
            // asks for the same page: page 2 fails → page_num goes back to 1 → the retry requests
            // 2 again.
            page_num += 1;
            HttpUtils.okGet(AppUrl.getMyFriendCircleWorksUrl(PreferenceManager.getInstance().getUserId(), mMember_id, page_num), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        String taInfo = jsonObject.optString("taInfo");
                        SoundFriendCircleHeadBean soundFriendCircleHeadBean = new Gson().fromJson(taInfo, SoundFriendCircleHeadBean.class);
                        String photo_url = soundFriendCircleHeadBean.getPhoto_url();
                        String nickname = soundFriendCircleHeadBean.getNickname();
                        if (!jsonObject.isNull("data_list")) {
                            String data_list = jsonObject.optString("data_list");
                            List<SoundFriendCircleBean> dataList = new Gson().fromJson(
                                    data_list,
                                    new TypeToken<List<SoundFriendCircleBean>>() {
                                    }.getType());
                            for (SoundFriendCircleBean soundFriendCircleBean : dataList) {
                                soundFriendCircleBean.setNickname(nickname);
                                soundFriendCircleBean.setM_photo_url(photo_url);
                            }
                            // Appends to the existing rows rather than replacing them, as
                            // onRefresh does.
                            mAdapter.addData(dataList);
                            // A short page ends paging. For example, 10 rows keeps load-more on,
                            // while 4 rows shows the end footer.
                            if (dataList.size() < 10) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            mAdapter.loadMoreEnd(true);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure is handled like a network error: the page is rolled back
                        // and the footer offers a retry.
                        page_num -= 1;
                        mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    page_num -= 1;
                    mAdapter.loadMoreFail();
                }
            });

        }

    }

    /**
     * Stops audio when the screen leaves the foreground. The null checks cover a pause before
     * loadData has created the adapter.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null && mAdapter.mPlayer != null)
            mAdapter.mPlayer.stop();
    }

    /**
     * Also stops the player when the activity is torn down, with the same null guards as onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null && mAdapter.mPlayer != null)
            mAdapter.mPlayer.stop();
    }
}
