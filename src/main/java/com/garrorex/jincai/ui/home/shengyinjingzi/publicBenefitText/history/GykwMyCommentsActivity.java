/*
 * Shows one uploaded recitation: its title, praise count, audio length and comment count, with
 * play, pause and share controls and a paged comment list below. loadData and refreshMsgData both
 * request page 1 of the same detail URL. loadData fills the header and the share data.
 * refreshMsgData fills the comment list, and onLoadMoreRequested appends later pages, with
 * page_num tracking the last page asked for. The bean and mShareApp fields gate the play and share
 * clicks until loadData succeeds. mPlayer is created on the first play and is stopped and dropped
 * by the pause button, onPause and onDestroy.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.history;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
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
import com.garrorex.jincai.utils.player.PlayerNoProgressUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：公益课文
 */
public class GykwMyCommentsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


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
    TextView mTvCommentNum;//评论数量
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Stays null until loadData parses share_info; share clicks are ignored while it is null.
     */
    ShareBean mShareApp;
    /**
     * Parsed from works_info; play clicks are ignored while it is null.
     */
    BookShowDetailBean bean;
    /**
     * Created on the first play click; set back to null whenever playback is stopped, so the next
     * play builds a fresh player.
     */
    private PlayerNoProgressUtil mPlayer;
    String id;
    private LeaveMsgKwAdapter mAdapter;
    /**
     * Number of the last comment page requested; refreshMsgData sets it to 1.
     */
    private int page_num;
    /**
     * Written by both page-1 requests; whichever answer arrives last sets the displayed count.
     */
    private int comments_num;

    @Override
    protected int setLayoutId() {
       // The "id" extra from the launching intent goes into every request URL this class sends.
       id = getIntent().getStringExtra("id");
        // Keeps the screen from dimming while this window is shown, for example during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_gykw_my_comments;
    }

    @Override
    protected void initView() {
        super.initView();
        setBack();
    }

    @Override
    protected void initData() {
        super.initData();

        // The two page-1 requests are independent, and their callbacks may run in either order.
        loadData();

        initLeaveMsgList();
    }

    private void loadData() {
        HttpUtils.okGet(AppUrl.getCoursewareDetailUrl(id,PreferenceManager.getInstance().getUserId(),1), new StringDialogCallback(this,"数据加载中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    Gson gson = new Gson();
                    String s = object.optString("works_info");
                    bean=gson.fromJson(s, BookShowDetailBean.class);
                    // When works_info is absent the method returns here, so share_info is never
                    // parsed and the header keeps its layout defaults.
                    if (bean == null) {
                        return;
                    }
                    String s1 = object.optString("share_info");
                    mShareApp = gson.fromJson(s1,ShareBean.class);
                    comments_num = object.optInt("comments_num");
                    mTvCommentNum.setText(String.valueOf(comments_num));
                    mTvPraiseNum.setText(bean.getPraise_num());
                    mTvTitle.setText(bean.getTitle());
                    setTitle(bean.getTitle());
                    // The duration string is multiplied by 1000 before formatting; for example
                    // "95" becomes 95000.
                    mTvEndTime.setText(DateUtil.getMyTime(Long.parseLong(bean.getSound_duration())*1000));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.play, R.id.pause, R.id.layout_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play:
                if (bean == null) {
                    return;
                }
                // The buttons are swapped at once, before any audio has loaded.
                mPlay.setVisibility(View.GONE);
                mPause.setVisibility(View.VISIBLE);
                if(mPlayer==null) {
                    mPlayer = new PlayerNoProgressUtil(mPlay, mPause, mTvStartTime);
                }
                // Copies taken at click time, so the background thread keeps its own player even
                // if pause sets mPlayer to null in the meantime.
                final PlayerNoProgressUtil player = mPlayer;
                final String soundUrl = bean.getSound_url();
                // playUrl runs on a new thread rather than the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        player.playUrl(soundUrl);
                    }
                }).start();
                break;
            case R.id.pause:
                mPlay.setVisibility(View.VISIBLE);
                mPause.setVisibility(View.GONE);
                // Only stops audio if a player exists; tapping pause before play just swaps the
                // buttons back.
                if (mPlayer != null) {
                    mPlayer.stop();
                    mPlayer = null;
                }
                break;
            case R.id.layout_share:
                if (mShareApp == null) {
                    return;
                }
                // Each of the three outcomes shows a short toast.
                ShareUtils.getInstance().share(this, mShareApp.getShare_title(), mShareApp.getShare_cons(), mShareApp.getShare_img(), mShareApp.getShare_url(), new ShareUtils.ShareResult() {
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
        }
    }
    /**
     * 留言列表
     */
    private void initLeaveMsgList() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that adapter changes never change its own size, which lets it
        // skip relayout.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addOnScrollListener(new ImageAutoLoadScrollListener(mContext));

        // Starts empty; refreshMsgData supplies the first page.
        mAdapter = new LeaveMsgKwAdapter(null);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.isFirstOnly(false);
        // Makes this activity the handler called when the list is scrolled to its end while
        // load-more is enabled.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        refreshMsgData();
    }

    private void refreshMsgData() {
        // Load-more stays off while page 1 is pending and is turned back on only after a full
        // first page.
        mAdapter.setEnableLoadMore(false);
        page_num=1;

        HttpUtils.okGet(AppUrl.getCoursewareDetailUrl(id,PreferenceManager.getInstance().getUserId(),1), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {

                    JSONObject object = new JSONObject(response.body());
                    comments_num = object.optInt("comments_num");
                    mTvCommentNum.setText(String.valueOf(comments_num));


                    // A missing or null comments_list clears the list.
                    if(!object.isNull("comments_list")){
                        String comments_list = object.getString("comments_list");
                        Gson gson = new Gson();
                        List<LeaveMsgKw> result = gson.fromJson(comments_list,new TypeToken<List<LeaveMsgKw>>(){}.getType());
                        mAdapter.setNewData(result);
                        // 10 is treated as the page size: a first page of 10 or more enables
                        // paging, while a first page of 7 leaves it off.
                        if(result.size()>=10) {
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
        // Fewer than 10 loaded items means there is no further page, so paging ends without a
        // request.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
        } else {
            // page_num is advanced before the request is sent and stepped back if the request
            // fails; refreshMsgData is the only place that resets it to 1.
            page_num++;
            HttpUtils.okGet(AppUrl.getCoursewareDetailUrl(id,PreferenceManager.getInstance().getUserId(),page_num), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        if(!object.isNull("comments_list")){
                            String comments_list = object.getString("comments_list");
                            Gson gson = new Gson();

                            List<LeaveMsgKw> result = gson.fromJson(comments_list,new TypeToken<List<LeaveMsgKw>>(){}.getType());

                            // New items are appended to the end. A short page, for example 4
                            // items, ends paging, while another 10 keeps it open.
                            mAdapter.addData(result);
                            if (result.size() < 10) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        }else{
                            mAdapter.loadMoreEnd();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Stepping back means a retry asks for the same page again.
                        page_num--;
                        mAdapter.loadMoreFail();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // A network or server error rolls back page_num just like a parse error, so
                    // the retry asks for the same page.
                    page_num--;
                    mAdapter.loadMoreFail();
                }
            });

        }
    }




    @Override
    protected void onPause() {
        super.onPause();
        // Stops audio when the activity leaves the foreground.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped here too, in case it was started after the last onPause.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer = null;
        }
    }
}
