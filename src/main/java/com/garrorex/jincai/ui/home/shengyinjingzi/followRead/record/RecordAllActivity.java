/*
 * Runs a screen where the user reads an article aloud against a time limit, replays the original
 * sound or their own take, and then optionally mixes in downloaded background music before opening
 * UploadVoiceActivity. loadData builds per-sound folders, picks an unused mp3 name for
 * composeFilePath and resets the screen through updateData. The start button stops both players,
 * checks the record permission and calls startRecord, which hands the raw pcm path, the mp3 file
 * and this activity to VoiceFunction. The recorder reports back through the
 * VoiceRecorderOperateInterface callbacks, which set recordStart, recordTime and actualRecordTime
 * and switch the screen between its begin, success and reset states. The Complete button then runs
 * the background-music question, which either downloads, decodes and mixes music into
 * composeFilePath or deletes the raw pcm, before passing composeFilePath on.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead.record;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.Sound;
import com.garrorex.jincai.constant.Variable;
import com.garrorex.jincai.database.MusicDao;
import com.garrorex.jincai.database.dbbean.ChildMusic;
import com.garrorex.jincai.recorder.Interface.ComposeAudioInterface;
import com.garrorex.jincai.recorder.Interface.DecodeOperateInterface;
import com.garrorex.jincai.recorder.Interface.VoiceRecorderOperateInterface;
import com.garrorex.jincai.recorder.function.AudioFunction;
import com.garrorex.jincai.recorder.function.FileFunction;
import com.garrorex.jincai.recorder.function.PermissionFunction;
import com.garrorex.jincai.recorder.function.VoiceFunction;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.utils.player.Player;
import com.garrorex.jincai.utils.player.PlayerNoSeek;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.IOException;

/**
 * 录制全文的界面
 */
public class RecordAllActivity extends BaseActivity implements VoiceRecorderOperateInterface {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.image_head)
    ImageView mImageHead;
    @BindView(R.id.view_alpha)
    View mViewAlpha;
    @BindView(R.id.reRecord)
    ImageButton mReRecord;
    @BindView(R.id.startRecord)
    ImageButton mStartRecord;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.slash)
    TextView mSlash;
    @BindView(R.id.tv_recordTime)
    TextView mTvRecordTime;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.layout_audio)
    RelativeLayout mLayoutAudio;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard mVideoplayer;
    @BindView(R.id.playRecord)
    ImageButton playRecord;
    @BindView(R.id.pauseRecord)
    ImageButton pauseRecord;
    @BindView(R.id.stopRecord)
    ImageButton mStopRecord;
    @BindView(R.id.seekbar_record)
    SeekBar seekbar_record;
    @BindView(R.id.tv_startTime_record)
    TextView tv_startTime_record;
    @BindView(R.id.slash2)
    TextView mSlash2;
    @BindView(R.id.tv_endTime_record)
    TextView mTvEndTimeRecord;
    @BindView(R.id.layout_seekbar)
    RelativeLayout mLayoutSeekbar;
    @BindView(R.id.layout_other)
    LinearLayout mLayoutOther;
    @BindView(R.id.play)
    ImageButton play;
    @BindView(R.id.pause)
    ImageButton pause;
    @BindView(R.id.seekbar)
    ProgressBar mSeekBar;
    @BindView(R.id.tv_endTime)
    TextView tv_endTime;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;
    @BindView(R.id.layout_play)
    LinearLayout mLayoutPlay;
    @BindView(R.id.endRecord)
    ImageButton mEndRecord;
    @BindView(R.id.complete)
    ImageButton mComplete;
    @BindView(R.id.layout_tips)
    RelativeLayout mLayoutTips;
    /**
     * Plays the user's recorded mp3 at composeFilePath; isPauseLocal records whether it is paused,
     * so the next playRecord tap resumes it instead of loading the file again.
     */
    private Player recordPlayer;
    /**
     * Streams the original sound from its URL; isPause plays the same role for it that
     * isPauseLocal plays for recordPlayer.
     */
    private PlayerNoSeek player;
    private Sound mSound;
    private View toolbar;
    /**
     * Whole seconds taken from the latest recorder progress callback; actualRecordTime copies it
     * when a take finishes, and 0 there means no finished take.
     */
    private int recordTime;
    private int actualRecordTime;
    /**
     * True from recordVoiceBegin until recordVoiceFinish or recordVoiceFail, and read to stop the
     * recorder before original playback and in onPause.
     */
    private boolean recordStart;
    private boolean isPause, isPauseLocal = false;//模式是用于判断是否暂停
    /**
     * Whole seconds parsed from the sound's duration string; it is shown as duration * 1000
     * milliseconds and caps recording at five times its value.
     */
    private int duration;//配音的时长
    /**
     * Per-sound root folder built from the storage directory, the sound title and the id, so
     * repeat visits for the same sound reuse it.
     */
    private String voicePath;
    private String musicPath;
    private String pcmTempPath;//pcm的临时保存路径,最终保存成mp3
    /**
     * The mp3 the recorder writes into and the background-music mix overwrites; its name is chosen
     * once in loadData.
     */
    private String composeFilePath;
    ProgressDialog downloadDialog;
    ProgressDialog composeMusicDialog;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_record_all;
    }

    @Override
    protected void initView() {
        super.initView();
        hideToolbar();
        // Requires the launching intent to carry a Sound under the key "sound"; Intent.getExtras()
        // returns null when there are no extras, and this line then throws.
        mSound = (Sound) getIntent().getExtras().get("sound");
        // initImageSize reads mSound, so it has to run after mSound is assigned.
        initImageSize();
    }

    //自适应图片大小，根据屏幕宽度进行适配
    private void initImageSize() {
        ViewGroup.LayoutParams layoutParams = mImageHead.getLayoutParams();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // Integer division truncates, e.g. a 1080 px screen gives 1080 * 5 / 9 = 600 px, and 720
        // px gives 400 px.
        int itemImageHeight = screenWidth * 5 / 9;//宽高比9:5
        layoutParams.width = screenWidth;
        layoutParams.height = itemImageHeight;
        mImageHead.setLayoutParams(layoutParams);
        // The overlay view gets the same LayoutParams object, so it stays exactly the size of the
        // header image.
        mViewAlpha.setLayoutParams(layoutParams);
        // Category 4 swaps the audio header for the video player, which is set up with the sound's
        // video URL and uses its image as the thumbnail.
        if (mSound.getCategory() == 4) {
            mLayoutAudio.setVisibility(View.GONE);
            mVideoplayer.setVisibility(View.VISIBLE);
            mVideoplayer.setUp(mSound.getVideo_url(), 0, "");
            ImageLoadUtil.displayDetailImage(mSound.getImg_url(), mVideoplayer.thumbImageView);
        } else {
            mLayoutAudio.setVisibility(View.VISIBLE);
            mVideoplayer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void loadData() {
        recordTime = 0;
        //文件保存路径
        voicePath = Variable.StorageDirectoryPath + mSound.getSound_title() + mSound.getId();
        // The background-music and composed-output folders are created below this root, so it is
        // made first.
        FileFunction.CreateDirectory(voicePath);
        musicPath = voicePath + "/背景音/";
        FileFunction.CreateDirectory(musicPath);

        String mp3Folder = voicePath + "/合成/" + "mp3/";
        FileFunction.CreateDirectory(mp3Folder);
        String pcmFolder = voicePath + "/合成/" + "pcm/";
        FileFunction.CreateDirectory(pcmFolder);

        File file = new File(mp3Folder);
        File[] fileList = file.listFiles();
        // Picks the first free name from 0.mp3 upward. If 0.mp3 and 1.mp3 exist, the result is
        // 2.mp3. A folder of n files always leaves one of 0.mp3 to n.mp3 free.
        if (fileList.length > 0) {
            for (int i = 0; i <= fileList.length; i++) {
                String path = mp3Folder + i + ".mp3";
                if (!FileFunction.IsFileExists(path)) {
                    composeFilePath = path;
                    break;
                }
            }
        } else {
            composeFilePath = mp3Folder + "0.mp3";
        }

        // The raw pcm name is fixed, so every take overwrites the same file no matter which mp3
        // name was chosen.
        pcmTempPath = pcmFolder + "0.pcm";
        LogUtil.i("合成mp3路径", "--->" + composeFilePath);
        LogUtil.i("合成pcm路径", "--->" + pcmTempPath);
        ImageLoadUtil.getInstance();
        ImageLoadUtil.displayDetailImage(mSound.getImg_url(), mImageHead);
        mTvTitle.setText(mSound.getSound_title());
        // Integer.valueOf throws NumberFormatException if the duration string is not a plain
        // integer.
        duration = Integer.valueOf(mSound.getSound_duration());
        // For example "90" becomes 90 * 1000 = 90000 milliseconds before formatting.
        String time = DateUtil.getMyTime(Integer.valueOf(mSound.getSound_duration()) * 1000);
        tv_endTime.setText(time);
        mTvTime.setText(time);
        mTvContent.setText(mSound.getArticle() + "\n" + mSound.getAuthor());

        initRecordState();
    }

    private void initRecordState() {
        updateData();
    }

    private void updateData() {
        // Deletes the current take whenever the screen resets, both on first load and on
        // re-record; on first load the name was just chosen as unused.
        FileFunction.DeleteFile(composeFilePath);
        recordStart = false;
        // Clearing this makes a later recordVoiceFail reset the screen instead of showing the
        // success state for a discarded take.
        actualRecordTime = 0;
        mTvTime.setText(DateUtil.getMyTime(duration * 1000));
        mTvState.setText("点击开始按钮录制文章");
        mTvRecordTime.setText("00:00");
        mLayoutPlay.setVisibility(View.INVISIBLE);
        mLayoutSeekbar.setVisibility(View.GONE);
        mTvRecordTime.setVisibility(View.GONE);
        mSlash2.setVisibility(View.GONE);
        mTvState.setTextColor(getResources().getColor(R.color.colorBaseBlue));
        mTvTime.setTextColor(getResources().getColor(R.color.colorBaseBlue));
        mLayoutTips.setBackgroundResource(R.mipmap.tape_bg_red);

        mStartRecord.setVisibility(View.VISIBLE);
        mEndRecord.setVisibility(View.GONE);
        mComplete.setVisibility(View.GONE);
        mReRecord.setVisibility(View.INVISIBLE);//不可见，但是占着位置
    }

    @OnClick({R.id.endRecord, R.id.playRecord, R.id.pause, R.id.pauseRecord, R.id.stopRecord, R.id.play,
            R.id.reRecord, R.id.complete, R.id.startRecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reRecord://重录
                updateData();
                break;
            case R.id.startRecord://开始
                checkAudioPermission();
                break;
            case R.id.endRecord://停止
                // The original player is stopped at once, while the recorder is stopped 500 ms
                // later on a Handler tied to the main looper; the screen changes only when
                // recordVoiceFinish or recordVoiceFail arrives.
                if (player != null) {
                    player.stop();
                    player = null;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VoiceFunction.StopRecordVoice();
                    }
                }, 500);
                break;
            case R.id.pause://暂停
                if (player != null) {
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    player.pause();
                    isPause = true;
                }
                break;
            case R.id.play://播放
                // Playing the original during a take stops the recorder, and any playback of the
                // take is stopped and dropped.
                if (recordStart) {
                    VoiceFunction.StopRecordVoice();
                }
                if (recordPlayer != null) {
                    recordPlayer.stop();
                    isPauseLocal = false;
                    recordPlayer = null;
                }

                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                if (mSound != null) {
                    // A new PlayerNoSeek is built when there is none or its MediaPlayer has been
                    // released.
                    if (player == null || player.mediaPlayer == null) {
                        player = new PlayerNoSeek(mSeekBar, play, pause, tv_startTime);
                    }
                    // If the player is already playing, nothing is started; only the play and
                    // pause buttons are swapped.
                    if (!player.isPlaying()) {
                        if (!player.isPlayComplete()) {
                            // Not paused and not complete means nothing is loaded yet, so the URL
                            // is fetched on a new thread; paused resumes; complete restarts
                            // through rePlay.
                            if (!isPause) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        player.playUrl(mSound.getSound_url());
                                    }
                                }).start();
                            } else {
                                player.play();
                            }
                        } else {
                            player.rePlay();
                        }
                    }
                }
                break;
            case R.id.playRecord:
                // The original is stopped and dropped before the take plays, which also clears
                // isPause.
                if (player != null) {
                    player.stop();
                    isPause = false;
                    player = null;
                }
                if (recordPlayer == null || recordPlayer.mediaPlayer == null) {
                    recordPlayer = new Player(seekbar_record, playRecord, pauseRecord, tv_startTime_record);
                }
                // isPauseLocal false loads composeFilePath fresh on a worker thread; true resumes
                // the paused player.
                if (!isPauseLocal) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            recordPlayer.playLocalUrl(composeFilePath);
                        }
                    }).start();
                } else {
                    recordPlayer.play();
                }
                break;
            case R.id.pauseRecord://暂停
                if (recordPlayer != null) {
                    recordPlayer.pause();
                    isPauseLocal = true;
                }
                break;
            case R.id.stopRecord://停止
                if (recordPlayer != null) {
                    // recordPlayer is kept here, so the next playRecord reuses it while its
                    // MediaPlayer is not null, and isPauseLocal false makes that tap load the file
                    // again.
                    recordPlayer.stop();
                    isPauseLocal = false;
                }
                break;
            case R.id.complete:
                // The raw pcm is passed as the voice input for mixing, and the "no" branch deletes
                // it.
                downLoadMusic(pcmTempPath);
                break;
        }
    }

    private void downLoadMusic(String pcmTempPath) {
        // The download dialog is built here but shown only in onStart, once the request actually
        // begins.
        downloadDialog = new ProgressDialog(RecordAllActivity.this);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        downloadDialog.setMessage("背景音下载中...");
        // "Yes" downloads, decodes and mixes background music into composeFilePath before opening
        // the upload screen; "no" opens it at once with the plain recording.
        new AlertDialog.Builder(this, AlertDialog.THEME_TRADITIONAL)
                .setMessage("是否添加背景音乐？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // FileCallback saves the download as music.mp3 inside musicPath, replacing
                        // the file name taken from the URL.
                        HttpUtils.okGet(mSound.getMusic_url(), new FileCallback(musicPath, "music.mp3") {  //文件下载时，可以指定下载的文件目录和文件名
                            @Override
                            public void onStart(Request<File, ? extends Request> request) {
                                super.onStart(request);
                                if (downloadDialog != null && !downloadDialog.isShowing()) {
                                    downloadDialog.show();
                                }
                            }

                            @Override
                            public void onSuccess(Response<File> response) {
                                if (downloadDialog != null && downloadDialog.isShowing()) {
                                    downloadDialog.dismiss();
                                }
                                ToastUtils.showShort(mContext, "下载完成");
                                LogUtil.i("背景音路径", response.body().getAbsolutePath());
                                // The download dialog is dismissed first, and a second spinner
                                // covers decoding and mixing until one of the callbacks below
                                // dismisses it.
                                composeMusicDialog = new ProgressDialog(mContext);
                                composeMusicDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                composeMusicDialog.setCanceledOnTouchOutside(false);
                                composeMusicDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                composeMusicDialog.setMessage("背景音合成中...");
                                if (composeMusicDialog != null && !composeMusicDialog.isShowing()) {
                                    composeMusicDialog.show();
                                }
                                //开始解码背景音
                                String newDecodePath = musicPath + "decode.pcm";
                                FileFunction.CreateNewFile(newDecodePath);
                                // The decode range runs from 0 to five more than this value, e.g.
                                // 60 gives 0 to 65.
                                int seconds = DateUtil.getSecondtime(composeFilePath);
                                AudioFunction.DecodeMusicFile(response.body().getAbsolutePath(), newDecodePath, 0, seconds + 5,
                                        new DecodeOperateInterface() {
                                            @Override
                                            public void decodeSuccess() {
                                                // The voice pcm and decoded music are mixed into
                                                // composeFilePath, overwriting the plain recording;
                                                // the last numeric argument evaluates to -88200 * 2
                                                // = -176400.
                                                AudioFunction.BeginComposeAudio(
                                                        pcmTempPath, newDecodePath, composeFilePath, true,
                                                        1.4f, 0.6f, -88200 * 2, new ComposeAudioInterface() {
                                                            @Override
                                                            public void composeSuccess() {
                                                                if (composeMusicDialog != null && composeMusicDialog.isShowing()) {
                                                                    composeMusicDialog.dismiss();
                                                                }
                                                                ToastUtils.showShort(mContext, "合成成功");
                                                                // Only the downloaded music.mp3 is deleted here;
                                                                // decode.pcm stays in the music folder.
                                                                FileFunction.DeleteFile(response.body().getAbsolutePath());
                                                                Bundle bundle = new Bundle();
                                                                bundle.putSerializable("sound", mSound);
                                                                bundle.putString("composeFilePath", composeFilePath);
                                                                // The upload screen gets music_type 2 on this path
                                                                // and 1 on the "no" path, each time with the same
                                                                // composeFilePath.
                                                                bundle.putInt("music_type", 2);
                                                                gotoActivity(UploadVoiceActivity.class, bundle);
                                                            }

                                                            @Override
                                                            public void composeFail() {
                                                                if (composeMusicDialog != null && composeMusicDialog.isShowing()) {
                                                                    composeMusicDialog.dismiss();
                                                                }
                                                                ToastUtils.showShort(mContext, "合成失败");
                                                            }

                                                            @Override
                                                            public void updateComposeProgress(int progress) {

                                                            }
                                                        });
                                            }

                                            @Override
                                            public void updateDecodeProgress(int progress) {

                                            }

                                            @Override
                                            public void decodeFail() {
                                                // On decode failure the spinner is dismissed and no
                                                // upload screen opens, so the user stays on this
                                                // screen with the recording intact.
                                                if (composeMusicDialog != null && composeMusicDialog.isShowing()) {
                                                    composeMusicDialog.dismiss();
                                                }
                                                ToastUtils.showShort(mContext, "解码背景音失败");
                                            }
                                        });
                            }

                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                // A failed download dismisses its dialog and stops there; nothing
                                // is decoded or mixed.
                                if (downloadDialog != null && downloadDialog.isShowing()) {
                                    downloadDialog.dismiss();
                                }
                                ToastUtils.showShort(mContext, "下载出错");
                            }
                        });

                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The plain mp3 is kept and only the raw pcm is removed, since no mixing
                        // will read it.
                        FileFunction.DeleteFile(pcmTempPath);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("sound", mSound);
                        bundle.putString("composeFilePath", composeFilePath);
                        bundle.putInt("music_type", 1);
                        gotoActivity(UploadVoiceActivity.class, bundle);
                    }
                })
                .show();
    }

    /**
     * Only request code 0 is acted on, matching the code used in checkAudioPermission; on success
     * recording starts, otherwise a notice about the record permission is shown.
     */
    private PermissionListener mListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode) {
            if (requestCode == 0) {
                startRecord();
            }
        }

        @Override
        public void onFailed(int requestCode) {
            if (requestCode == 0) {
                // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                PermissionFunction.ShowCheckPermissionNotice("录音");
            }
        }
    };

    private void checkAudioPermission() {
        // Both players are stopped and dropped before recording starts, and their pause flags are
        // cleared.
        if (player != null) {
            player.stop();
            isPause = false;
            player = null;
        }
        if (recordPlayer != null) {
            recordPlayer.stop();
            isPauseLocal = false;
            recordPlayer = null;
        }

        // When the permission is missing, the request goes out and recording starts later from
        // mListener through onRequestPermissionsResult, not here.
        if (!PermissionFunction.checkRecordPermission()) {
            AndPermission.with(this)
                    .requestCode(0)
                    .permission("android.permission.RECORD_AUDIO")
                    .send();
        } else {
            startRecord();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to AndPermission, which calls mListener with the request
        // code.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, mListener);
    }

    private void startRecord() {
        File file = new File(composeFilePath);
        // The parent folder and an empty file are made if missing; an IOException is only printed,
        // and recording is still started.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This activity is the listener, so the recorder's progress and result arrive in the
        // callbacks below.
        VoiceFunction.StartRecordVoice(pcmTempPath, file, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If the whole app went to the background, the original player is released; if the app is
        // still in front, it is paused and can resume from the same point.
        boolean isAppRunForeground = AppUtils.isAppForeground();
        LogUtil.i("onPause()", "player是否处于前台" + isAppRunForeground);
        if (player != null) {
            if (!isAppRunForeground) {
                player.stop();
                isPause = false;
                player = null;
            } else if (player.isPlaying()) {
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
                player.pause();
                isPause = true;
            }
        }
        if (recordPlayer != null) {
            if (recordPlayer.isPlaying()) {
                recordPlayer.pause();
                isPauseLocal = true;
            }
        }
        // An active recording is always stopped on pause, and every video player is released.
        if (recordStart) {
            VoiceFunction.StopRecordVoice();
        }
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When JCVideoPlayer handles the back press itself it returns true, and the activity stays
        // open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause has already stopped any recording, so only the two players are released here.
        if (player != null) {
            player.stop();
            isPause = false;
            player = null;
        }

        if (recordPlayer != null) {
            recordPlayer.stop();
            isPauseLocal = false;
            recordPlayer = null;
        }
    }

    @Override
    public void recordVoiceBegin() {
        recordStart = true;
        // Only the screen and recordStart change here; timing starts with the first
        // recordVoiceStateChanged.
        goRecordBeginState();
    }

    @Override
    public void recordVoiceStateChanged(int state, long time) {
        if (time > 0) {
            // time is in milliseconds and truncated to whole seconds, e.g. 125400 becomes 125.
            recordTime = (int) (time / 1000);
            mTvRecordTime.setText(DateUtil.getMyTime(time));
            LogUtil.i("总时间", "duration:" + duration);
            LogUtil.i("录制得时间", "duration:" + recordTime);
            // A 60 second sound stops recording once recordTime reaches 300 seconds.
            if (recordTime >= duration * 5) {
                VoiceFunction.StopRecordVoice();
            }
        }
    }

    @Override
    public void recordNoPermission() {

    }

    @Override
    public void recordVoiceFail() {
        recordStart = false;
        // actualRecordTime is set only in recordVoiceFinish and cleared in updateData. So a
        // failure with a finished take still kept shows the success state with its length, and a
        // failure with no finished take resets the screen.
        if (actualRecordTime != 0) {
            goRecordSuccessState();
        } else {
            goRecordFailState();
        }
    }

    @Override
    public void recordVoiceFinish() {
        // The take's length is the last whole second reported by the progress callback, so a
        // sub-second take counts as 0.
        recordStart = false;
        actualRecordTime = recordTime;
        goRecordSuccessState();
    }

    @Override
    public void prepareGiveUpRecordVoice() {

    }

    @Override
    public void giveUpRecordVoice() {

    }

    @Override
    public void recoverRecordVoice() {

    }

    private void goRecordBeginState() {
        // The take controls are hidden and the elapsed-time label is shown, with only the stop
        // button visible among the record buttons.
        mLayoutPlay.setVisibility(View.INVISIBLE);
        mLayoutSeekbar.setVisibility(View.GONE);
        mTvRecordTime.setVisibility(View.VISIBLE);
        mLayoutTips.setBackgroundResource(R.mipmap.tape_bg_red);
        mTvState.setTextColor(getResources().getColor(R.color.colorBaseBlue));
        mTvTime.setTextColor(getResources().getColor(R.color.colorBaseBlue));
        mSlash2.setVisibility(View.VISIBLE);

        mStartRecord.setVisibility(View.GONE);
        mEndRecord.setVisibility(View.VISIBLE);
        mComplete.setVisibility(View.GONE);
        mReRecord.setVisibility(View.INVISIBLE);
        mTvState.setText("正在录制中...");
    }

    private void goRecordFailState() {
        // A failed take with no finished one before it resets the screen and deletes
        // composeFilePath through updateData.
        updateData();
    }

    private void goRecordSuccessState() {
        mEndRecord.setVisibility(View.GONE);
        mStartRecord.setVisibility(View.GONE);
        // Re-record replaces the start button, so a new take needs a reset through updateData
        // first.
        mReRecord.setVisibility(View.VISIBLE);

        mLayoutSeekbar.setVisibility(View.VISIBLE);
        // For example an actualRecordTime of 95 is formatted from 95000 milliseconds.
        mTvEndTimeRecord.setText(DateUtil.getMyTime(actualRecordTime * 1000));
        mLayoutPlay.setVisibility(View.VISIBLE);
        mTvState.setText("文章已录制完成");

        mComplete.setVisibility(View.VISIBLE);
        // Runs on every finish and on a failure that still has a take, so the same take's record
        // can be written more than once.
        saveAndMain(DateUtil.getMyTime(actualRecordTime * 1000));
    }

    //保存到数据库
    private void saveAndMain(String time) {
        //保存数据表
        ChildMusic childMusic = new ChildMusic();
        // Stores the local take under the sound id and current user, pointing at composeFilePath,
        // with upload false, an empty upload id and music_type 1.
        childMusic.setSound_id(mSound.getId());
        childMusic.setUploadId("");
        childMusic.setDuration(time);
        childMusic.setUrl(composeFilePath);
        childMusic.setUpload(false);
        childMusic.setMusic_type(1);//配音类型为1
        childMusic.setUser_id(PreferenceManager.getInstance().getUserId());
        childMusic.setSubject_title(mSound.getSubject_title());
        childMusic.setSound_title(mSound.getSound_title());
        MusicDao.createOrUpdate(childMusic);
    }

}
