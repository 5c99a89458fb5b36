/*
 * Shows the current user's background-music records from the local database as a list, lets the
 * user preview a track by tapping it and delete the last tapped track after confirming. initData
 * reads isCom from the launching intent: 0 shows the delete area, any other value shows the
 * compose area instead, and 1 also reads the upload and compose extras. onRefresh loads records
 * through BgmBaseDao and feeds them to the adapter. The row click handler, the delete dialog and
 * resetData share mCurrent, mSelectedItem, mIsPlay and bean. Playback is stopped on pause, before
 * deleting and on destroy, and EventBus registration lasts from initData until onDestroy.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.freeRecord;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.BgmDbListAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.database.BgmBaseDao;
import com.garrorex.jincai.database.dbbean.Bgmusic;
import com.garrorex.jincai.event.UploadEvent;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.utils.player.AudioPlayer;
import com.garrorex.jincai.widget.ThreeBallRotationProgressBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * description  : 我的音乐库
 */
public class MyMusicLibraryActivity extends BaseActivity {

    /**
     * Filled in by MyMusicLibraryActivity_ViewBinding through Butter Knife, so these fields are
     * null before binding and after unbind.
     */
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.delete)
    ImageButton mDelete;
    @BindView(R.id.layout_delete)
    LinearLayout mLayoutDelete;
    @BindView(R.id.compose)
    ImageButton mCompose;
    @BindView(R.id.layout_compose)
    LinearLayout mLayoutCompose;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private BgmDbListAdapter mAdapter;
    /**
     * Empty view the adapter shows when the list has no records; tapping it calls onRefresh again.
     */
    private View notDataView;

    /**
     * True from the start of a row's playback until playback completes, a second tap on that row
     * stops it, or the player is stopped elsewhere.
     */
    boolean mIsPlay = false;
    /**
     * Position of the row whose track was last started, or -1 for none; a click at this same
     * position while mIsPlay is true stops playback instead of restarting it.
     */
    private int mSelectedItem = -1;
    /**
     * Position of the highlighted row passed to changeState, or -1 when nothing is selected, which
     * blocks delete.
     */
    private int mCurrent = -1;
    private AudioPlayer audioPlayer;
    /**
     * Record of the most recently tapped row; the delete dialog removes exactly this record and
     * then clears it.
     */
    private Bgmusic bean;
    private AlertDialog composeDialog;
    private ImageView iv_dialog;
    private Button btn_upload;

    private ThreeBallRotationProgressBar loading;
    private TextView tv_state1, tv_state2;

    /**
     * These extras are read only when isCom is 1.
     */
    private int type;
    private String uploadId; //上传的作品的云端id
    private String composeFilePath; //合成好的作品本地存储的地址
    private String musicPath; //背景音乐本地存储的地址
    private int isCom;
    private int uploadType = 0;
    private String pcmTempPath;

    /**
     * Puts only isCom in the intent, so a screen opened this way with isCom 1 reads type as 1 and
     * uploadId, path and pcmTempPath as null.
     */
    public static void gotoMusicLibActivity(Context mContext, int isCom) {
        Intent intent = new Intent(mContext, MyMusicLibraryActivity.class);
        intent.putExtra("isCom", isCom);
        mContext.startActivity(intent);
    }

    /**
     * Adds the keep-screen-on flag before returning the layout, so the screen stays lit while this
     * window is shown.
     */
    @Override
    protected int setLayoutId() {
        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_my_music_library;
    }

    @Override
    protected void initView() {
        super.initView();
        hideToolbar();
    }

    @Override
    protected void initData() {
        super.initData();
        // The subscriber method is sticky, so registering here also delivers any UploadEvent that
        // was posted earlier.
        EventBus.getDefault().register(this);

        // Defaults to 0 when the extra is absent, which selects the delete layout.
        isCom = getIntent().getIntExtra("isCom", 0);

        if (isCom == 1) {
            type = getIntent().getIntExtra("type", 1);
            uploadId = getIntent().getStringExtra("uploadId");
            composeFilePath = getIntent().getStringExtra("path");
            pcmTempPath = getIntent().getStringExtra("pcmTempPath");
        }

        if (isCom == 0) {
            mLayoutCompose.setVisibility(View.GONE);
            mLayoutDelete.setVisibility(View.VISIBLE);
        } else {
            mLayoutCompose.setVisibility(View.VISIBLE);
            mLayoutDelete.setVisibility(View.GONE);
        }

        initBgmData();
    }

    private void initBgmData() {
        //notDataView是adapter的emptyView
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_bgm, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(v -> onRefresh());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; onRefresh below supplies the records.
        mAdapter = new BgmDbListAdapter(null);

        //将adapter绑定到RecyclerView
        mAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        //加载数据，显示列表
        onRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // bean changes on every tap, including a tap that only stops playback, so delete
                // always targets the last tapped row.
                bean = (Bgmusic) adapter.getData().get(position);

                // The old position is passed before mCurrent is overwritten, so the adapter can
                // move the highlight from the old row to the new one.
                mAdapter.changeState(position, mCurrent);
                mCurrent = position;

                // Example: a tap on row 2 plays it (mSelectedItem 2, mIsPlay true); a second tap
                // on row 2 stops it; a tap on row 3 instead stops the player and plays row 3; if
                // row 2 finished on its own, mIsPlay is false, so a tap replays it.
                if (mSelectedItem == position && mIsPlay) {
                    audioPlayer.stop();
                    mSelectedItem = -1;
                    mIsPlay = false;
                } else {
                    ImageView iv_anim = (ImageView) adapter.getViewByPosition(position, R.id.iv_anim);
                    iv_anim.setImageResource(R.drawable.animation1);
                    final AnimationDrawable animationDrawable = (AnimationDrawable) iv_anim.getDrawable();
                    // The old player is stopped before it is replaced, so two tracks never play at
                    // once.
                    if (audioPlayer != null) {
                        audioPlayer.stop();
                    }
                    // Each play gets a new player whose Handler captures this row's
                    // AnimationDrawable, so state messages animate only the tapped row's icon.
                    audioPlayer = new AudioPlayer(MyMusicLibraryActivity.this, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            switch (msg.what) {
                                // Only completion clears mIsPlay; pause, stop and error messages
                                // only stop the animation.
                                case AudioPlayer.STATE_COMPLETE://播放结束
                                    mIsPlay = false;
                                    animationDrawable.stop();
                                    break;
                                case AudioPlayer.STATE_PLAYING: //正在播放
                                    animationDrawable.start();
                                    break;
                                case AudioPlayer.STATE_PAUSE://暂停
                                    animationDrawable.stop();
                                    break;
                                case AudioPlayer.STATE_STOP://停止
                                    animationDrawable.stop();
                                    break;
                                case AudioPlayer.STATE_ERROR://播放出错
                                    animationDrawable.stop();
                                    break;
                            }
                        }
                    });
                    mIsPlay = true;
                    audioPlayer.playUrl(bean.getFileUrl());
                    LogUtil.i("播放地址", "mmb" + bean.getFileUrl());
                    LogUtil.i("点击的当前位置", "mmb" + position);
                    mSelectedItem = position;
                }
            }
        });
    }

    /**
     * Queries every record for the current user id. A null or empty result clears the adapter and
     * shows notDataView. Example: 3 records set the label to 音乐列表（3首）.
     */
    public void onRefresh() {
        List<Bgmusic> pcmCacheList =
                BgmBaseDao.queryAll(PreferenceManager.getInstance().getUserId());
        if (pcmCacheList != null && pcmCacheList.size() > 0) {
            mTvNum.setText("音乐列表（" + pcmCacheList.size() + "首）");
            mAdapter.setNewData(pcmCacheList);
        } else {
            mTvNum.setText("音乐列表（0首）");
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
        }
    }

    /**
     * Clears both the playback selection and the highlight; refreshState lets the adapter redraw
     * rows with nothing selected.
     */
    private void resetData() {
        if (audioPlayer != null) {
            audioPlayer.stop();
            mSelectedItem = -1;
            mIsPlay = false;
        }
        if (mAdapter != null) {
            mCurrent = -1;
            mAdapter.refreshState();
        }
    }

    @OnClick({R.id.delete, R.id.compose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // A row must have been tapped first, or there is no bean to delete.
                if (mCurrent == -1) {
                    ToastUtils.showShort(mContext, "请选择您要删除的背景音乐");
                    return;
                }
                if (audioPlayer != null) {
                    audioPlayer.stop();
                    mSelectedItem = -1;
                    mIsPlay = false;
                }
                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("是否删除该背景音乐？")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reloads after the delete because list positions shift, then
                                // resets the selection so mCurrent cannot point at a removed or
                                // moved row.
                                BgmBaseDao.delete(bean);
                                onRefresh();
                                resetData();
                                bean = null;
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Sticky delivery means the latest UploadEvent is received even if it was posted before this
     * screen registered; only its type is kept.
     */
    @Subscribe(sticky = true)
    public void onUploadEvent(UploadEvent event) {
        LogUtil.i("event", "" + event.type);
        uploadType = event.type;
    }

    /**
     * mCurrent and bean are left as they are, so the highlighted row can still be deleted after
     * returning to the screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (audioPlayer != null) {
            audioPlayer.stop();
            mSelectedItem = -1;
            mIsPlay = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The dialog is dismissed so it is not left attached to a destroyed window.
        if (composeDialog != null && composeDialog.isShowing()) {
            composeDialog.dismiss();
            composeDialog = null;
        }
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }
}
