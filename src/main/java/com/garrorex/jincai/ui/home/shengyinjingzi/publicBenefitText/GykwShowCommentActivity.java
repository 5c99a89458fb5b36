/*
 * Shows one recorded work and its comments. A detail request fills the title, praise count,
 * duration and comment count, and keeps the work and its share data for later clicks. A second
 * request for the same page 1 URL feeds the comment list. That list is paged with page_num: a
 * refresh resets it to 1, and each load-more adds one, stepping back again if the request fails.
 * Clicks start or stop audio through the player held in mPlayer, share when share data arrived, or
 * post a comment and then refresh the list, and leaving or destroying the screen stops and drops
 * the player.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.LeaveMsgKwAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.BookShowDetailBean;
import com.garrorex.jincai.bean.LeaveMsgKw;
import com.garrorex.jincai.bean.ShareBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.listener.ImageAutoLoadScrollListener;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ShareUtils;
import com.garrorex.jincai.utils.StringUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.utils.player.PlayerNoProgressUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GykwShowCommentActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Work id from the launching intent's "id" extra; it is sent with every detail, page and
     * comment request.
     */
    private String id;
    /**
     * Last comment page requested: 1 after a refresh, raised by each load-more and lowered again
     * when that request fails.
     */
    private int page_num=1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_startTime)
    TextView mTvStartTime;
    @BindView(R.id.tv_endTime)
    TextView mTvEndTime;
    @BindView(R.id.tv_praise_num)
    TextView mTvPraiseNum;
    @BindView(R.id.play)
    ImageButton mPlay;
    @BindView(R.id.pause)
    ImageButton mPause;
    @BindView(R.id.layout_player)
    LinearLayout mLayoutPlayer;
    @BindView(R.id.layout_share)
    LinearLayout mLayoutShare;
    @BindView(R.id.layout_delete)
    LinearLayout mLayoutDelete;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.btn_send)
    TextView mBtnSend;
    /**
     * Created on the first play click and set back to null whenever playback is stopped by pause,
     * onPause or onDestroy, so the next play click builds a fresh player.
     */
    private PlayerNoProgressUtil mPlayer;
    /**
     * Parsed works_info of the detail response; it stays null until that response arrives, and
     * play clicks do nothing while it is null.
     */
    BookShowDetailBean bean;
    /**
     * Share title, text, image and link from share_info; while this is null the share click does
     * nothing.
     */
    ShareBean mShareApp;
    private int comments_num;
    private LeaveMsgKwAdapter mAdapter;

    @Override
    protected int setLayoutId() {
        // The screen stays on for as long as this activity's window is shown.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_gykw_show_comment;
    }

    @Override
    protected void initView() {
        super.initView();
        setBack();
        setTitle("榜单详情");
    }

    @Override
    protected void initData() {
        super.initData();
        // id must be read before loadData and initLeaveMsgList, because both build their request
        // URLs from it.
        id = getIntent().getStringExtra("id");
        StringUtils.forbidEmoji(mEtComment, this);
        loadData();
        initLeaveMsgList();
    }

    private void loadData() {
        String userId = PreferenceManager.getInstance().getUserId();
        // Asks for page 1, the same URL refreshMsgData uses, but only the header fields and
        // comment count are taken from it here.
        String url = AppUrl.getCoursewareDetailUrl(id, userId, 1);
        HttpUtils.okGet(url, new StringDialogCallback(this, "数据加载中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    Gson gson=new Gson();
                    String str = object.optString("works_info");
                     bean = gson.fromJson(str, BookShowDetailBean.class);
                    // Without works_info none of the header views is filled and mShareApp is never
                    // set, so play and share both stay inert.
                    if (bean == null) {
                        return;
                    }

                    String shareInfo = object.optString("share_info");
                    mShareApp = gson.fromJson(shareInfo, ShareBean.class);
                    // optInt yields 0 when comments_num is absent, so the counter then shows 0.
                    comments_num = object.optInt("comments_num");
                    mTvCommentNum.setText(String.valueOf(comments_num));
                    mTvPraiseNum.setText(bean.getPraise_num());
                    mTvTitle.setText(bean.getTitle());
                    // sound_duration is read as whole seconds and passed on in milliseconds, e.g.
                    // 95 becomes 95000 before DateUtil formats it.
                    mTvEndTime.setText(DateUtil.getMyTime(Long.parseLong(bean.getSound_duration())*1000));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });



    }

    @OnClick({R.id.play, R.id.pause, R.id.layout_share, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play:
                // Ignored until the detail has loaded, since the sound URL comes from bean.
                if (bean == null) {
                    break;
                }
                mPlay.setVisibility(View.GONE);
                mPause.setVisibility(View.VISIBLE);
                // A player left from an earlier play is reused; pause nulls it, so after a pause a
                // new one is made.
                if (mPlayer==null) {
                    mPlayer = new PlayerNoProgressUtil(mPlay, mPause, mTvStartTime);
                }
                // Final locals let the worker thread keep the player and URL captured at click
                // time even if a pause clears mPlayer meanwhile.
                final PlayerNoProgressUtil player = mPlayer;
                final String soundUrl = bean.getSound_url();
                // playUrl runs on its own thread so the click handler returns without waiting for
                // it.
                new Thread(new Runnable() {
                    @Override public void run() {
                        player.playUrl(soundUrl);
                    }
                }).start();
                break;
            case R.id.pause:
                mPlay.setVisibility(View.VISIBLE);
                mPause.setVisibility(View.GONE);
                // The null check covers a pause click when no player was ever created.
                if (mPlayer != null) {
                    mPlayer.stop();
                    mPlayer = null;
                }
                break;
            case R.id.layout_share:
                if (mShareApp != null) {
                    ShareUtils.getInstance().share(this, mShareApp.getShare_title(),
                            mShareApp.getShare_cons(), mShareApp.getShare_img(),
                            mShareApp.getShare_url(), new ShareUtils.ShareResult() {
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
                break;
            case R.id.btn_send:
                // Whitespace-only input counts as empty, and the trimmed text is what gets posted.
                if (TextUtils.isEmpty(mEtComment.getText().toString().trim())) {

                    ToastUtils.showShort(mContext, "评论不能为空");
                    return;
                }

                HttpParams params=new HttpParams();
                params.put("id",this.id);
                params.put("member_id",PreferenceManager.getInstance().getUserId());
                params.put("content",mEtComment.getText().toString().trim());
                HttpUtils.okPost("http://app.example/appJincai/kaiyan_courseware.php?action=add_comment", params, new StringDialogCallback(this,"评论发送中...") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int status = object.optInt("status");
                            String info = object.optString("info");
                            // Only status 1 clears the input and reloads the list; the server's
                            // info text is toasted whenever the response parses.
                            if (status==1) {
                                hideSoftKeyBoard();
                                mEtComment.setText("");
                                // Reloading from page 1 shows the new comment together with the
                                // updated comment count.
                                refreshMsgData();
                            }
                            ToastUtils.showShort(mContext,info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });



                break;
        }
    }



    /**
     * Sets up the list with an empty adapter whose load-more calls back into onLoadMoreRequested,
     * then fetches page 1 through refreshMsgData.
     */
    private void initLeaveMsgList() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(mContext));
        mAdapter = new LeaveMsgKwAdapter(null);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // With false the alpha-in animation plays each time an item comes into view, not only the
        // first time.
        mAdapter.isFirstOnly(false);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        refreshMsgData();
    }

    /**
     * Replaces the list with page 1 and resets page_num, without a loading dialog. Load-more is
     * switched off first and turned back on only when page 1 has at least 10 entries, so a short
     * first page never leads to a page 2 request.
     */
    private void refreshMsgData() {
        mAdapter.setEnableLoadMore(false);
        page_num=1;
        String userId = PreferenceManager.getInstance().getUserId();
        String url = AppUrl.getCoursewareDetailUrl(id, userId, 1);
        HttpUtils.okGet(url, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    comments_num = object.optInt("comments_num");
                    mTvCommentNum.setText(String.valueOf(comments_num));
                    // A null or absent comments_list empties the list, leaving load-more off.
                    if (!object.isNull("comments_list")) {
                        String str = object.getString("comments_list");
                        List<LeaveMsgKw> list = new Gson().fromJson(str, new TypeToken<List<LeaveMsgKw>>(){}.getType());
                        mAdapter.setNewData(list);
                        if (list.size()>=10) {
                            mAdapter.setEnableLoadMore(true);
                        }
                    } else {
                        mAdapter.setNewData(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 loaded items means the first page was short, so there is no further page
        // to ask for.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
        } else {
            // Raised before the request: with page 1 shown this asks for page 2, and a failure
            // returns page_num to 1 so the retry asks for page 2 again.
            page_num++;
            String userId = PreferenceManager.getInstance().getUserId();
            String url = AppUrl.getCoursewareDetailUrl(id, userId, page_num);
            HttpUtils.okGet(url, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        if (!object.isNull("comments_list")) {
                            String str = object.getString("comments_list");
                            List<LeaveMsgKw> list = new Gson().fromJson(str, new TypeToken<List<LeaveMsgKw>>(){}.getType());
                            mAdapter.addData(list);
                            // A page under 10 entries is taken as the last one; a full page leaves
                            // load-more open for the next.
                            if (list.size()<10) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }

                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure undoes the increment the same way a network error does
                        // in onError.
                        page_num--;
                        mAdapter.loadMoreFail();
                    }
                }

                @Override public void onError(Response<String> response) {
                    super.onError(response);
                    page_num--;
                    mAdapter.loadMoreFail();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here ends playback when the screen leaves the foreground; a later play click
        // builds a new player.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player if it is still held when the activity is destroyed.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer = null;
        }
    }
}
