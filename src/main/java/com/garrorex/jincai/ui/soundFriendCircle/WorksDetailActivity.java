/*
 * Shows the detail screen for one sound work and lets the current user follow its author, praise
 * it, comment on it and play its audio. initData reads the intent's "id" and calls loadData. That
 * request uses the id and the current user id, fills the header views from "dataInfo" and builds
 * the comment list from "comments_list". Follow, unfollow and praise requests change the local
 * state (if_attention, if_praise, fansNum) and the button styles only when the reply's status is
 * 1, without fetching the work again. A new comment refetches the list through onRefreshComment.
 * Audio plays through a lazily created PlayerUtil on a background thread, and onPause and
 * onDestroy stop it.
 */
package com.garrorex.jincai.ui.soundFriendCircle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.WorkCommentAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.WorkComment;
import com.garrorex.jincai.bean.WorkInfo;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.SoundCircleEvent;
import com.garrorex.jincai.listener.ImageAutoLoadScrollListener;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.ShareUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.utils.player.PlayerUtil;
import com.garrorex.jincai.widget.ExpandableTextView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mWorkInfo stays null until the first detail response parses, so the share icon and the follow
 * button check it before use.
 */
public class WorksDetailActivity extends BaseActivity {
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.btn_attention)
    Button mBtnAttention;
    @BindView(R.id.tv_browser_num)
    TextView mTvBrowserNum;
    @BindView(R.id.play)
    ImageView mPlay;
    @BindView(R.id.stop)
    ImageView mStop;
    @BindView(R.id.id_expand_textview)
    TextView mIdExpandTextview;
    @BindView(R.id.id_source_textview)
    TextView mIdSourceTextview;
    @BindView(R.id.expandable_text)
    ExpandableTextView mExpandableText;
    @BindView(R.id.btn_praise)
    Button mBtnPraise;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created on the first play tap and set back to null on stop and in onDestroy, so a new
     * PlayerUtil is built for each play after a stop.
     */
    private PlayerUtil mPlayer;
    private WorkInfo mWorkInfo;
    /**
     * Replaced as a whole on each fetch, never edited in place; the adapter gets it through its
     * constructor and later through setNewData.
     */
    private List<WorkComment> mCommentList;
    private WorkCommentAdapter mAdapter;
    /**
     * Inflated in initWorkComment and reused by onRefreshComment as the empty view when the server
     * sends no comment list.
     */
    private View notDataView;

    private String id;
    /**
     * Holds 1 when the user has praised the work; the code treats every other value as not
     * praised.
     */
    private int if_praise;
    /**
     * Holds 1 when the user follows the author; onViewClicked reads it to choose between the
     * follow and unfollow requests.
     */
    private int if_attention;
    /**
     * Starts from the server's fans_num and then changes locally after follow and unfollow, so the
     * shown count can drift from the server's until the screen reloads.
     */
    private int fansNum;

    /**
     * Puts the work id under the "id" extra, which initData reads back.
     */
    public static void gotoWorkActivity(Context context, String id) {
        Intent intent = new Intent(context, WorksDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        /** 设置当前Activity处于前台的时候，屏幕不熄灭 */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_works_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be read before loadData, because both detail URLs and the comment and praise
        // requests are built from it; a missing extra leaves it null.
        id = getIntent().getStringExtra("id");
        setBack();
        // The share icon does nothing until loadData has set mWorkInfo; the three callbacks only
        // show a toast.
        setRightIcon(R.mipmap.share_web, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWorkInfo != null) {
                    ShareUtils.getInstance().share(WorksDetailActivity.this,
                            mWorkInfo.getShare_title(), mWorkInfo.getShare_cons(), mWorkInfo.getShare_img(),
                            mWorkInfo.getShare_url(), new ShareUtils.ShareResult() {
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
            }
        });

        // Runs last, after the back button and share icon are set up, so the bar is ready before
        // the loading dialog appears.
        loadData();
    }

    private void loadData() {
        // StringDialogCallback shows a loading dialog with the given text during the request;
        // onRefreshComment uses a plain StringCallback so a refresh shows no dialog.
        HttpUtils.okGet(AppUrl.getWorksDetailUrl(id, PreferenceManager.getInstance().getUserId()), new StringDialogCallback
                (this, "数据加载中。。。") {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());

                    String workInfo = jsonObject.optString("dataInfo");
                    Gson gson = new Gson();
                    mWorkInfo = gson.fromJson(workInfo, WorkInfo.class);
                    // A missing "dataInfo" makes optString return an empty string, and Gson then
                    // returns null, so the method stops here: the header stays blank and
                    // initWorkComment is never called, so no adapter exists.
                    if (mWorkInfo == null) {
                        return;
                    }

                    String commentsList = jsonObject.optString("comments_list");
                    mCommentList = gson.fromJson(commentsList, new TypeToken<List<WorkComment>>() {
                    }.getType());

                    // On the user's own work the follow button is hidden, and the praise button's
                    // margins are cleared so it sits without the offset it has beside that button.
                    if (TextUtils.equals(mWorkInfo.getMember_id(), PreferenceManager.getInstance().getUserId())) {
                        mBtnAttention.setVisibility(View.GONE);

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                                mBtnPraise.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                    } else {
                        mBtnAttention.setVisibility(View.VISIBLE);
                    }

                    setTitle(mWorkInfo.getTitle());

                    ImageLoadUtil.getInstance().displayHeadImage(mWorkInfo.getM_photo_url(), mIvHead);

                    mTvUsername.setText(mWorkInfo.getM_nickname());

                    // Seeds the local counter; for example, a server count of 10 shows 10, and a
                    // later successful follow shows 11 without a reload.
                    fansNum = mWorkInfo.getFans_num();
                    mTvFans.setText("粉丝：" + mWorkInfo.getFans_num() + "人");
                    mTvBrowserNum.setText("浏览" + mWorkInfo.getBrowse_volume() + "次");

                    mExpandableText.setText(mWorkInfo.getContent());

                    mBtnPraise.setText("点赞" + mWorkInfo.getPraise_num());
                    if_praise = mWorkInfo.getIf_praise();
                    // Only the exact value 1 gives the filled, white-text praise style; 0 or any
                    // other value gives the outlined red style.
                    if (if_praise == 1) {
                        mBtnPraise.setBackgroundResource(R.drawable.shape_btn_zan_yes);
                        mBtnPraise.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        mBtnPraise.setBackgroundResource(R.drawable.shape_btn_zan);
                        mBtnPraise.setTextColor(getResources().getColor(R.color.redZan));
                    }

                    if_attention = mWorkInfo.getIf_attention();
                    // Sets the label and style to match the follow state, the same way onAttention
                    // and onCancelAttention set them after a successful request.
                    if (if_attention == 1) {
                        mBtnAttention.setText("取消关注");
                        mBtnAttention.setBackgroundResource(R.drawable.shape_btn_zan_yes);
                        mBtnAttention.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        mBtnAttention.setText("关注TA");
                        mBtnAttention.setBackgroundResource(R.drawable.shape_btn_zan);
                        mBtnAttention.setTextColor(getResources().getColor(R.color.redZan));
                    }

                    mTvCommentNum.setText("（" + mWorkInfo.getComments_num() + "）");

                    // Called on every successful load, which inflates a new empty view and adds
                    // another scroll listener each time.
                    initWorkComment(mCommentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets up the comment list under the header; tapping the empty view refetches the comments
     * through onRefreshComment.
     */
    private void initWorkComment(List<WorkComment> commentsList) {
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_comment_view,
                (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefreshComment();
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not pass its scroll to nested-scrolling
        // parents.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(mContext));

        mAdapter = new WorkCommentAdapter(commentsList);
        mRecyclerView.setAdapter(mAdapter);

        // Set after the adapter is attached; the adapter shows this view when the list is empty or
        // null.
        mAdapter.setEmptyView(notDataView);
    }

    private void onRefreshComment() {
        // Same URL as loadData, but only the comment count and the list change here; the header
        // views and the follow and praise state are left as they are.
        HttpUtils.okGet(AppUrl.getWorksDetailUrl(id, PreferenceManager.getInstance().getUserId()),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());

                            Gson gson = new Gson();
                            // isNull is true both when "comments_list" is absent and when it is
                            // JSON null; for example, a reply with "comments_list": null clears
                            // the adapter and shows the empty view again.
                            if (!jsonObject.isNull("comments_list")) {
                                String workInfo = jsonObject.optString("dataInfo");
                                // Overwrites mWorkInfo, so a later praise shows the refreshed
                                // praise_num plus one.
                                mWorkInfo = gson.fromJson(workInfo, WorkInfo.class);

                                String commentsList = jsonObject.optString("comments_list");
                                mCommentList = gson.fromJson(commentsList, new TypeToken<List<WorkComment>>() {
                                }.getType());

                                mTvCommentNum.setText("（" + mWorkInfo.getComments_num() + "）");

                                mAdapter.setNewData(mCommentList);
                            } else {
                                mAdapter.setNewData(null);

                                mAdapter.setEmptyView(notDataView);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.btn_attention, R.id.btn_praise, R.id.play, R.id.stop, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_attention:
                if (mWorkInfo == null) {
                    break;
                }
                // The request is chosen by the current if_attention; that value flips only inside
                // the callback once the reply has status 1.
                if (if_attention == 1) {
                    onCancelAttention();
                } else {
                    onAttention();
                }

                // Posted on every tap once loaded, before the request finishes and whatever its outcome.
                EventBus.getDefault().post(new SoundCircleEvent());
                break;
            case R.id.btn_praise:
                // Sends the praise request whatever if_praise holds; the reply's status decides
                // whether the button changes.
                onPraise();
                break;
            case R.id.play:
                mPlay.setVisibility(View.GONE);
                mStop.setVisibility(View.VISIBLE);

                if (mWorkInfo != null) {
                    // Repeated play taps reuse the existing PlayerUtil, which was given the play
                    // and stop icons when it was built.
                    if (mPlayer == null) {
                        mPlayer = new PlayerUtil(mPlay, mStop);
                    }

                    // Copied to finals for the thread, so the thread keeps its player even if a
                    // stop tap sets mPlayer to null before run starts.
                    final PlayerUtil player = mPlayer;
                    final String soundUrl = mWorkInfo.getSound_url();
                    // playUrl is called on a new thread instead of the UI thread that handles the
                    // click.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            player.playUrl(soundUrl);
                        }
                    }).start();
                }
                break;
            case R.id.stop:
                mPlay.setVisibility(View.VISIBLE);
                mStop.setVisibility(View.GONE);

                // Stopping and clearing the reference means the next play tap goes through the
                // lazy creation again.
                if (mPlayer != null) {
                    mPlayer.stop();
                    mPlayer = null;
                }
                break;
            case R.id.tv_send:
                onComment();
                break;
        }
    }

    private void onComment() {
        // The text is trimmed first, so input of only spaces gets the same prompt as empty input
        // and no request is sent.
        if (TextUtils.isEmpty(mEtComment.getText().toString().trim())) {
            ToastUtils.showShort(mContext, "请输入评论");

            return;
        }

        HttpParams params = new HttpParams();
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        params.put("id", id);
        params.put("content", mEtComment.getText().toString().trim());
        HttpUtils.okPost("http://app.example/appJincai/kaiyan_friend.php?action=add_works_comment", params,
                new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());

                    int status = jsonObject.optInt("status");
                    String info = jsonObject.optString("info");

                    // On status 1 the list refetches, the keyboard hides and the field clears;
                    // with any other status the typed text stays so it can be sent again.
                    if (status == 1) {
                        onRefreshComment();

                        hideSoftKeyBoard();
                        mEtComment.setText("");
                    }

                    // The server's info text is shown whenever the reply parses, whether it
                    // succeeded or not.
                    ToastUtils.showShort(mContext, info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 关注
     */
    private void onAttention() {
        HttpParams params = new HttpParams();
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        // ta_id is the author's member id from mWorkInfo; the follow tap only reaches here after
        // mWorkInfo was checked for null.
        params.put("ta_id", mWorkInfo.getMember_id());
        HttpUtils.okPost("http://app.example/appJincai/kaiyan_friend.php?action=attention_ta", params,
                new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());

                    int status = jsonObject.optInt("status");
                    String info = jsonObject.optString("info");

                    if (status == 1) {
                        mBtnAttention.setBackgroundResource(R.drawable.shape_btn_zan_yes);
                        mBtnAttention.setTextColor(getResources().getColor(R.color.white));
                        if_attention = 1;
                        mBtnAttention.setText("取消关注");

                        // Adds one to the local count, so 10 becomes 11; a reply with any status
                        // other than 1 leaves both the count and the button as they were.
                        fansNum += 1;
                        mTvFans.setText("粉丝：" + fansNum + "人");
                    }
                    ToastUtils.showShort(mContext, info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消关注
     */
    private void onCancelAttention() {
        HttpParams params = new HttpParams();
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        params.put("ta_id", mWorkInfo.getMember_id());
        HttpUtils.okPost("http://app.example/appJincai/kaiyan_friend.php?action=cancel_attention", params,
                new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body());

                    int status = jsonObject.optInt("status");
                    String info = jsonObject.optString("info");

                    if (status == 1) {
                        mBtnAttention.setText("关注TA");
                        mBtnAttention.setBackgroundResource(R.drawable.shape_btn_zan);
                        mBtnAttention.setTextColor(getResources().getColor(R.color.redZan));
                        if_attention = 0;

                        // Lowers the count but never below zero; for example, 5 becomes 4, and a
                        // count already at 0 stays 0.
                        if (fansNum > 0) {
                            fansNum -= 1;
                        } else {
                            fansNum = 0;
                        }

                        mTvFans.setText("粉丝：" + fansNum + "人");
                    }
                    ToastUtils.showShort(mContext, info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void onPraise() {
        // The praise goes through a GET URL built from the work id and the user id, unlike follow
        // and comment, which POST form params.
        HttpUtils.okGet(AppUrl.getWorksPraiseUrl(id, PreferenceManager.getInstance().getUserId()),
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            String info = jsonObject.optString("info");

                            if (status == 1) {
                                mBtnPraise.setBackgroundResource(R.drawable.shape_btn_zan_yes);
                                mBtnPraise.setTextColor(getResources().getColor(R.color.white));
                                if_praise = 1;
                                // The shown number is always praise_num + 1, never a running
                                // total; for example, 7 becomes 8, and another successful praise
                                // still shows 8.
                                mBtnPraise.setText("点赞" + (mWorkInfo.getPraise_num() + 1));
                            }
                            ToastUtils.showShort(mContext, info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground but keeps mPlayer, so a later play
        // tap reuses it.
        if (mPlayer != null)
            mPlayer.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any playback and drops the reference when the activity is destroyed.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer = null;
        }
    }
}
