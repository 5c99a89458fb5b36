/*
 * Lists the current user's saved background-music records from the local database and lets the
 * user play or stop each track by tapping its row. It returns the last tapped track's path and
 * name to the calling screen. initData calls initBgmData, which sets up the list and its empty
 * view, loads the rows through onRefresh, and installs the row click listener. Only one
 * AudioPlayer is held at a time: each new start stops the old player and builds a fresh one whose
 * Handler drives that row's animation. mSelectedItem and mIsPlay decide whether a tap stops or
 * starts playback, while mCurrent and bean record the selection used by the confirm button.
 */
package com.garrorex.jincai.SuperRecorder.ui.music;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.utils.player.AudioPlayer;

import java.util.List;

/**
 * 用途：本地音乐播放界面
 */

public class MusicLocalActivity extends BaseActivity{

    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.choose)
    ImageButton mChoose;

    private AudioPlayer audioPlayer;
    private BgmDbListAdapter mAdapter;
    private Bgmusic bean;
    /**
     * True from the moment playUrl is requested until playback is stopped here or the player
     * reports STATE_COMPLETE.
     */
    boolean mIsPlay = false;

    private View notDataView;

    /**
     * Position whose track was last started, or -1 when nothing is playing; combined with mIsPlay
     * it makes a second tap on the same row act as stop.
     */
    private int mSelectedItem = -1; //当前正在播放的item

    /**
     * Last tapped row, -1 until the first tap; it is passed to changeState as the previous
     * position and checked by the confirm button.
     */
    private int mCurrent= -1; //选择的item

    @Override
    protected int setLayoutId() {
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_music_local;
    }

    @Override
    protected void initView() {
        super.initView();
        hideToolbar();
    }

    @Override
    protected void initData() {
        super.initData();
        initBgmData();
    }


    private void initBgmData() {
        // Inflated against the list's parent with attachToRoot false, so it gets proper layout
        // params but appears only when onRefresh installs it as the empty view; tapping it reloads
        // the list.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_bgm, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BgmDbListAdapter(null);
        // Binding the adapter to the RecyclerView lets getViewByPosition find row views in the
        // click handler below.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        onRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // bean keeps the tapped record even if this tap stops playback, so the confirm
                // button still returns it.
                bean = (Bgmusic)adapter.getData().get(position);
                final AnimationDrawable animationDrawable;

                // Receives the new position and the previous selection, which is -1 on the first
                // tap.
                mAdapter.changeState(position, mCurrent);
                mCurrent = position;



                //点击播放或停止
                if (mSelectedItem == position && mIsPlay){
                    audioPlayer.stop();
                    mSelectedItem = -1;
                    mIsPlay = false;
                }else{ //列表item点击播放
                    ImageView mImageView = (ImageView) adapter.getViewByPosition(position,R.id.iv_anim);
                    mImageView.setImageResource(R.drawable.animation1);
                    // The drawable is final so the Handler below can reach it; each player's
                    // Handler animates only the row that started it.
                    animationDrawable= (AnimationDrawable) mImageView.getDrawable();
                    //如果之前有播放音乐，先停止
                    if (audioPlayer != null){
                        // Stops the previous player before it is replaced, so two tracks never
                        // overlap.
                        audioPlayer.stop();
                    }
                    // A Handler made with the no-argument constructor on the main thread delivers
                    // messages on that thread, so it may touch views.
                    audioPlayer = new AudioPlayer(MusicLocalActivity.this,new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // Only STATE_PLAYING starts the animation; the other four states stop
                            // it, and only STATE_COMPLETE also clears mIsPlay.
                            switch (msg.what) {
                                case AudioPlayer.STATE_COMPLETE:
                                    mIsPlay = false;
                                    animationDrawable.stop();
                                    break;
                                case AudioPlayer.STATE_PLAYING:
                                    animationDrawable.start();
                                    break;
                                case AudioPlayer.STATE_PAUSE:
                                    animationDrawable.stop();
                                    break;
                                case AudioPlayer.STATE_STOP:
                                    animationDrawable.stop();
                                    break;
                                case AudioPlayer.STATE_ERROR:
                                    animationDrawable.stop();
                                    break;
                            }
                        }
                    });

                    mIsPlay = true;
                    audioPlayer.playUrl(bean.getFileUrl());
                    LogUtil.i("播放地址","mmb" + bean.getFileUrl());
                    LogUtil.i("点击的当前位置","mmb" + position);
                    mSelectedItem = position;
                }

            }
        });

    }


    /**
     * Loads every record for the user id held by PreferenceManager. A non-empty list sets the
     * header count and replaces the rows; a null or empty result shows a count of 0, clears the
     * rows and shows notDataView.
     */
    public void onRefresh() {
        List<Bgmusic> list = BgmBaseDao.queryAll(PreferenceManager.getInstance().getUserId());

        if (list != null && list.size() > 0) {
            mTvNum.setText("音乐列表（" + list.size() + "首）");
            mAdapter.setNewData(list);
        }else{
            mTvNum.setText("音乐列表（0首）");
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
        }
    }

    @OnClick(R.id.choose)
    public void onViewClicked() {
        // -1 means no row was ever tapped, so bean is still unset.
        if (mCurrent == -1) {
            ToastUtils.showShort(mContext,"请选择背景音乐");
            return;
        }

        if (audioPlayer != null){
            audioPlayer.stop();
            mSelectedItem = -1;
            mIsPlay = false;
        }


        // The musicPath and musicName extras are what MusicSortActivity.onActivityResult reads for
        // request code 1.
        Intent intent = new Intent(this,MusicSortActivity.class);
        intent.putExtra("musicPath",bean.getFileUrl());
        intent.putExtra("musicName",bean.getFileName());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the playing state so a resumed screen starts silent; mCurrent and bean are kept,
        // so confirming still works.
        if (audioPlayer != null){
            audioPlayer.stop();
            mSelectedItem = -1;
            mIsPlay = false;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null){
            audioPlayer.stop();
        }
    }
}
