/*
 * Runs a read-aloud recording screen: scrolling text to read, an optional looping background
 * track, and a microphone capture mixed with that track into one PCM file under an app folder on
 * external storage. Click and switch handlers change only recordStatus and isPlaying, through
 * setRecordStatus and setPlaying, and both route into onDataChanged, which starts or stops the
 * MediaPlayer, the countdown label and the RecorderUtil capture. For each captured chunk, the
 * volume listener extends a background temp file by the same length, averages the newest chunks of
 * both temp files and appends them to the mix file. Follow-up screens report back through result
 * codes.
 */
package com.garrorex.jincai.SuperRecorder.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gavinliu.android.ffmpeg.box.FFmpegBox;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garrorex.jincai.R;
import com.garrorex.jincai.SuperRecorder.cmd.Mp32PCMCmd;
import com.garrorex.jincai.SuperRecorder.config.Config;
import com.garrorex.jincai.SuperRecorder.config.RecordStatus;
import com.garrorex.jincai.SuperRecorder.interfaces.IRecordListener;
import com.garrorex.jincai.SuperRecorder.receiver.HeadsetReceiver;
import com.garrorex.jincai.SuperRecorder.record.MixUtil;
import com.garrorex.jincai.SuperRecorder.record.MoveAssetsToSDCardUtil;
import com.garrorex.jincai.SuperRecorder.record.RecordBgMusicUtil;
import com.garrorex.jincai.SuperRecorder.record.RecorderUtil;
import com.garrorex.jincai.SuperRecorder.record.VolumeUtil;
import com.garrorex.jincai.SuperRecorder.ui.base.BaseRecorderActivity;
import com.garrorex.jincai.SuperRecorder.ui.music.MusicSortActivity;
import com.garrorex.jincai.SuperRecorder.view.CutView;
import com.garrorex.jincai.SuperRecorder.view.SubtitleView;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.constant.WebUrls;
import com.garrorex.jincai.recorder.function.FileFunction;
import com.garrorex.jincai.ui.user.vip.VipIntroduceActivity;
import com.garrorex.jincai.ui.web.IntroduceWebActivity;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.SharedPreferencesUtils;
import com.garrorex.jincai.utils.SoundPlayUtils;
import com.garrorex.jincai.utils.player.AudioPlayer;
import com.garrorex.jincai.widget.VerticalSeekBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.permissions.RxPermissions;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements IRecordListener with startVoiceRecord and stopVoiceRecord, which this class's own
 * state logic also calls.
 */
public class SuperRecordActivity extends BaseRecorderActivity implements IRecordListener {

    /**
     * Number of microphone chunk callbacks per refresh of the elapsed-time label and waveform in
     * startVoiceRecord.
     */
    private int factor = 5;
    /**
     * Recording state shared by the click handlers, onDataChanged and the subtitle runnable; it is
     * assigned only in setRecordStatus, so going through that method keeps the side effects in
     * step.
     */
    RecordStatus recordStatus = RecordStatus.NONE;
    /**
     * Chunk callback counter, kept modulo factor; the UI refreshes whenever it is 0.
     */
    private int currFactor = 0;

    /**
     * Player lifecycle code read by playMp3: 0 means no MediaPlayer exists yet, 1 means one was
     * built and started, 2 means pauseMp3 paused it; stopMp3 sets it back to 0.
     */
    private int mediaPlayerStatus = 0;
    /**
     * True while the background track should be audible; it also decides whether each microphone
     * chunk is paired with music or with silence in the mix.
     */
    private boolean isPlaying = false;
    /**
     * Background gain from 0.0 to 1.0; the seek bar shows it as 0 to 100, so the starting 0.1f
     * appears as 10.
     */
    private float currVolume = 0.1f;
    /**
     * Seconds of background track left for the countdown label, derived as the converted PCM file
     * size divided by SuperCutActivity.BYTES_PER_SECOND; a file holding 90 seconds' worth of bytes
     * gives 90, shown as 01:30.
     */
    private int currBgLength = 0;
    /**
     * 0 until the first hint image has slid away, then 1, so stopAnimation runs at most once per
     * screen instance.
     */
    private int promptType = 0;
    /**
     * Taken from the launching intent; values 0 and 1 add a reader label under the text, and the
     * value is passed unchanged to the cut, listen and settings screens.
     */
    private int type;

    /**
     * Read from the intent and only forwarded to the follow-up screens.
     */
    private String filePath;

    // 文章标题
    private String title;
    /**
     * Text to read aloud; initViewSet calls trim on it, so the launching intent must supply it.
     */
    private String content;
    // 文章id
    private String uploadId;
    /**
     * App folder on external storage that holds every background, temp and mix file used here; set
     * in initTypeAndFile before anything builds a path from it.
     */
    private String base;

    @BindView(R.id.lrc_view)
    SubtitleView mSubtitleView;
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    @BindView(R.id.pb_mic)
    ProgressBar pbMic;
    @BindView(R.id.pb_bg)
    ProgressBar pbBg;
    @BindView(R.id.tv_bg_music_volume)
    TextView tvBgMusicVolume;
    @BindView(R.id.bg_music_volume)
    VerticalSeekBar mACSBMusicVolume;
    @BindView(R.id.tv_duration_of_bg)
    TextView tvBGDuration;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.cutview)
    CutView mCutview;
    @BindView(R.id.ll_seek_bar)
    RelativeLayout mLlSeekBar;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.ctv_record)
    TextView mCtvRecord;
    @BindView(R.id.ctv_cut)
    TextView mCtvCut;
    @BindView(R.id.ctv_listen)
    ImageView mCtvListen;
    @BindView(R.id.ctv_next)
    ImageView mCtvNext;
    @BindView(R.id.ctv_record_pause)
    ImageView ctvRecordPause;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_change_bg)
    TextView mTvChangeBg;
    @BindView(R.id.music_add)
    FrameLayout mMusicAdd;
    @BindView(R.id.iv_mic)
    ImageView mIvMic;
    @BindView(R.id.iv_lamp)
    ImageView mIvLamp;
    @BindView(R.id.iv_prompt1)
    ImageView mIvPrompt1;
    @BindView(R.id.iv_prompt2)
    ImageView mIvPrompt2;
    @BindView(R.id.iv_prompt3)
    ImageView mIvPrompt3;
    @BindView(R.id.iv_prompt4)
    ImageView mIvPrompt4;
    @BindView(R.id.music_title)
    TextView mMusicTitle;

    @BindView(R.id.tv_help)
    TextView mTvHelp;

    /**
     * Assigned at the end of onCreate; setPlaying and setRecordStatus call it without a null
     * check, so neither may run before that point.
     */
    private OnDataChanged onDataChanged;
    private PopupWindow popupWindow;
    /**
     * Asks for the microphone and storage permissions before capture and again before background
     * playback.
     */
    private RxPermissions rxPermissions;
    /**
     * Drives the background countdown label; replaced on each start and set to null on stop.
     */
    private CountDownTimer countDownTimer;
    /**
     * Plays the background MP3 while recording; created lazily in playMp3 and released in stopMp3.
     */
    private MediaPlayer myMediaPlayer;
    /**
     * Registered in onCreate for headset plug and audio-becoming-noisy broadcasts, and
     * unregistered in onDestroy.
     */
    private HeadsetReceiver mHeadsetPlugUnplugBroadcastReceiver;

    /**
     * Captures FFT data from the background player's audio session to drive the background level
     * bar.
     */
    private Visualizer visualizer;
    /**
     * Track chosen in the music picker or passed in through goToRecord; its file is copied over
     * the background MP3 slot.
     */
    private String mMusicPath;
    private String mMusicName;

    /**
     * Frame animation of the preview icon in the music popup, started and stopped by AudioPlayer
     * state messages.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Lamp animation, loaded once and shared by startLamp and stopLamp.
     */
    private AnimationDrawable animationDrawable1;
    /**
     * Previews the bundled default track inside the music popup.
     */
    private AudioPlayer audioPlayer;
    private AssetFileDescriptor fileDescriptor;
    /**
     * Whether the popup preview is currently playing; the popup body uses it to toggle between
     * pause and play.
     */
    private boolean mIsPlay;
    /**
     * Persisted first-use flag; it defaults to true on a fresh install.
     */
    private boolean isShowPrompt;

    /**
     * Created during construction on the main thread, so the subtitle runnable posts and runs
     * there.
     */
    private Handler handler = new Handler();
    /**
     * Index of the next subtitle line to scroll to; rerecord resets it to 0, and taps on the
     * subtitle view move it.
     */
    private int i = 0;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (recordStatus == RecordStatus.RECORDING && i <= mSubtitleView.getSubtitleEntryList().size() - 1) {
                mSubtitleView.scrollTo(i);
                i++;
            }
            handler.postDelayed(this, 5000);
        }
    };

    /**
     * The equality guard makes onDataChanged run only on a real change, so two setPlaying(false)
     * calls in a row stop the track once.
     */
    private void setPlaying(boolean playing) {
        if (isPlaying == playing) return;
        isPlaying = playing;
        onDataChanged.onChanged();
    }

    /**
     * Same guard, then the shared callback, then the button icon; the subtitle runnable is posted
     * only on entering RECORDING and removed on every other state.
     */
    private void setRecordStatus(RecordStatus status) {
        if (status == this.recordStatus) return;
        this.recordStatus = status;
        onDataChanged.onChanged();
        setVoiceRecorderUI();
        if (status == RecordStatus.RECORDING) {
            handler.post(runnable);
        } else {
            handler.removeCallbacks(runnable);
        }
    }


    /**
     * Number of FFT values averaged in updateVisualizer: the DC term plus five frequency bins.
     */
    private int mSpectrumNum = 6;


    /**
     * Registers the headset receiver first, then binds views, reads the intent and builds the
     * screen; the state callback is wired last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHeadsetPlugUnplugBroadcastReceiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(mHeadsetPlugUnplugBroadcastReceiver, intentFilter);

        setContentView(R.layout.activity_super_record_new);
        ButterKnife.bind(this);

        initPrompt();

        SoundPlayUtils.init(this);
        rxPermissions = new RxPermissions(this);

        initTypeAndFile();
        initViewSet();

        // Reconciles the players with the state. The capture's really-record flag follows
        // RECORDING, the background track and countdown follow isPlaying, and capture runs
        // whenever either is active. In NONE or PAUSE with music off, it stops both players
        // completely, so a resumed session starts the background track from its beginning.
        onDataChanged = new OnDataChanged() {
            @Override
            public void onChanged() {
                if (recordStatus == RecordStatus.RECORDING) {
                    RecorderUtil.getInstance().setReallyRecord(true);
                } else {
                    RecorderUtil.getInstance().setReallyRecord(false);
                }

                if (isPlaying) {
                    playMp3();
                    startCountDownTimer();
                } else {
                    pauseMp3();
                    stopCountDownTimer();
                }

                if (recordStatus == RecordStatus.RECORDING || isPlaying) {
                    // Capture also runs while only the music is on; the really-record flag then
                    // keeps the mic meter at 0.
                    requestPermissionToStartVoiceRecord();
                } else if (recordStatus == RecordStatus.NONE || recordStatus == RecordStatus.PAUSE) {
                    if (!isPlaying) {
                        // Resets the countdown to the full track length, so the label shows the
                        // whole duration again after a stop.
                        currBgLength = (int) (FileUtils.getFileLength(base + Config.bgFilePCM) / SuperCutActivity.BYTES_PER_SECOND);
                        tvBGDuration.setText(getFormatedLength(currBgLength));

                        // stopMp3 releases the player and resets mediaPlayerStatus to 0, so the
                        // next playMp3 builds a fresh player at position zero.
                        stopMp3();
                        stopVoiceRecord();
                    }
                }
            }
        };

    }

    /**
     * Shows the two first-use hints until the user taps one of them, which stores false under
     * isShowPrompt.
     */
    private void initPrompt() {
        isShowPrompt = (boolean) SharedPreferencesUtils.get(SuperRecordActivity.this, "isShowPrompt", true);
        if (isShowPrompt) {
            mIvPrompt2.setVisibility(View.VISIBLE);
            mIvPrompt3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides the first hint image two of its own widths to the right over one second, and
     * fillAfter keeps it there; promptType then blocks a second run.
     */
    private void stopAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 2f, Animation.RELATIVE_TO_SELF, 0f, Animation
                .RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(1000);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        mIvPrompt1.startAnimation(animationSet);
        promptType = 1;
    }

    /**
     * Starts the screen without a track; the screen then reuses a previously converted background
     * if both background files still exist.
     */
    public static void goToRecord(Context context, int type, String title, String id, String filePath,
                                  String content) {
        Intent intent = new Intent(context, SuperRecordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("filePath", filePath);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /**
     * Same as the shorter overload, plus a track path and name that initViewSet copies and
     * converts into the background slot on start.
     */
    public static void goToRecord(Context context, int type, String title, String id, String filePath,
                                  String content, String musicPath, String musicName) {
        Intent intent = new Intent(context, SuperRecordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("filePath", filePath);
        intent.putExtra("content", content);
        intent.putExtra("musicPath", musicPath);
        intent.putExtra("musicName", musicName);
        context.startActivity(intent);
    }

    /**
     * Must run before any file work: it creates the app folder and deletes temp files left from an
     * earlier session, which needs base set first.
     */
    private void initTypeAndFile() {

        base = Environment.getExternalStorageDirectory().getPath() + "/" + "金彩";
        FileFunction.CreateDirectory(base);

        deleteTempFiles();

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        uploadId = intent.getStringExtra("id");
        filePath = intent.getStringExtra("filePath");
        content = intent.getStringExtra("content");
        mMusicPath = intent.getStringExtra("musicPath");
        mMusicName = intent.getStringExtra("musicName");

        mTvTitle.setText("《" + title + "》");

        // Loaded here so startLamp and stopLamp always have a drawable to start and stop.
        animationDrawable1 = (AnimationDrawable) getResources().getDrawable(R.drawable.lamp_anim);
    }

    /**
     * Loads the text into the subtitle view and wires the subtitle taps, the background switch and
     * the volume bar. It then picks one of three background states: an incoming track is
     * converted, leftover converted files are reused with their length shown, or only the
     * add-music button is shown.
     */
    private void initViewSet() {
        String label = "";
        if (type == 0 || type == 1) {
            // Only types 0 and 1 get the reader label built from the nickname; other types pass an
            // empty label.
            label = "朗读者：" + PreferenceManager.getInstance().getNickName() + "XXX市XXX单位学校";
        }

        mSubtitleView.loadLrc(content.trim(), label);
        mSubtitleView.setLabel("");

        // 设置歌词滚动监听
        mSubtitleView.setOnPlayClickListener(new SubtitleView.OnPlayClickListener() {
            @Override
            public boolean onPlayClick(int position) {
                // A tap jumps to that line and moves i there, so the 5-second stepping continues
                // from the tapped line.
                mSubtitleView.scrollTo(position);
                i = position;
                return true;
            }
        });

        // Toggles the background track through setPlaying; turning it on also reveals the cut,
        // re-record, listen and next buttons, the same ones startVoiceRecord reveals.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setPlaying(isChecked);
            if (isChecked) {
                startLamp();
                mCtvCut.setVisibility(View.VISIBLE);
                mCtvRecord.setVisibility(View.VISIBLE);
                mCtvListen.setVisibility(View.VISIBLE);
                mCtvNext.setVisibility(View.VISIBLE);
            } else {
                stopLamp();
            }
        });

        tvBgMusicVolume.setText(String.valueOf((int) (currVolume * 100)));
        mACSBMusicVolume.setProgress((int) (currVolume * 100));
        // Progress runs from 0 to 100 and maps to a gain of progress / 100, so 35 gives 0.35; the
        // gain applies at once to the player and to the next background chunk written during
        // capture.
        mACSBMusicVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvBgMusicVolume.setText(String.valueOf(progress));

                currVolume = progress / 100f;
                if (myMediaPlayer != null) {
                    myMediaPlayer.setVolume(currVolume, currVolume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // An incoming track takes priority over leftover files and overwrites them.
        if (!TextUtils.isEmpty(mMusicPath)) {
            mMusicTitle.setText(mMusicName);
            mLlBg.setVisibility(View.VISIBLE);
            mTvChangeBg.setVisibility(View.VISIBLE);
            mMusicAdd.setVisibility(View.GONE);
            initBgMusic(mMusicPath);
        } else {
            // Both files must exist: the MP3 is what the player plays, and the PCM feeds the mix
            // and the length calculation.
            if (FileUtils.isFileExists(base + Config.bgFileMp3) && FileUtils.isFileExists(base + Config
                    .bgFilePCM)) {
                mLlBg.setVisibility(View.VISIBLE);
                mTvChangeBg.setVisibility(View.VISIBLE);
                mMusicAdd.setVisibility(View.GONE);
                currBgLength = (int) (FileUtils.getFileLength(base + Config.bgFilePCM) / SuperCutActivity.BYTES_PER_SECOND);
                tvBGDuration.setText(getFormatedLength(currBgLength));
            } else {
                mLlBg.setVisibility(View.GONE);
                mTvChangeBg.setVisibility(View.GONE);
                mMusicAdd.setVisibility(View.VISIBLE);
            }
        }

    }

    private void startLamp() {
        mIvLamp.setBackground(animationDrawable1);
        animationDrawable1.start();
    }

    private void stopLamp() {
        animationDrawable1.stop();
        mIvLamp.setBackgroundResource(R.mipmap.rec_lamp_1);
    }

    /**
     * Copies the chosen track over the background MP3 slot and converts it to mono 44100 Hz PCM
     * with FFmpeg, showing a wait dialog meanwhile. The subscribeOn(io) nearest the source runs
     * the copy and conversion off the main thread, the subscribeOn(mainThread) below doOnSubscribe
     * opens the dialog on the UI thread, and observeOn returns the callbacks there. The existence
     * check's value is ignored, so a picked track always replaces the old files.
     */
    private void initBgMusic(String musicPath) {
        Observable.just(FileUtils.isFileExists(base + Config.bgFileMp3) && FileUtils.isFileExists(base +
                Config.bgFilePCM))
                .flatMap((Func1<Boolean, Observable<? extends String>>) aBoolean -> {
                    FileFunction.CopyFile(musicPath, base + Config.bgFileMp3);
                    return Observable.just(base + Config.bgFileMp3);
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showDialog("请稍等..."))
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap((Func1<String, Observable<? extends Boolean>>) s -> {
                    if (null == s) return Observable.just(true);

                    Mp32PCMCmd.Builder builder = new Mp32PCMCmd.Builder()
                            .setChannel(1)
                            .setRate(44100)
                            .setInputFile(s)
                            .setOutputFile(base + Config.bgFilePCM);
                    FFmpegBox.getInstance().execute(builder.build());
                    return Observable.just(true);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    // Refreshes currBgLength from the new PCM, so the next countdown uses the new
                    // track's length.
                    @Override
                    public void onCompleted() {
                        currBgLength = (int) (FileUtils.getFileLength(base + Config.bgFilePCM) / SuperCutActivity.BYTES_PER_SECOND);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });
    }

    /**
     * Installs the bundled default track from assets. If both background files already exist, it
     * emits null and skips both unpacking and conversion; otherwise it unpacks the asset and
     * converts it like the picked-track version. Its completion dismisses popupWindow, so it must
     * only run while the popup built in choiceMusicPop exists.
     */
    private void initBgMusic() {
        mMusicTitle.setText("悦耳明亮");
        mLlBg.setVisibility(View.VISIBLE);
        mTvChangeBg.setVisibility(View.VISIBLE);
        mMusicAdd.setVisibility(View.GONE);
        Observable.just(FileUtils.isFileExists(base + Config.bgFileMp3) && FileUtils.isFileExists(base + Config
                .bgFilePCM))
                .flatMap((Func1<Boolean, Observable<String>>) aBoolean -> {
                    if (aBoolean) {
                        return Observable.just(null);
                    } else {
                        MoveAssetsToSDCardUtil.getInstance().move(SuperRecordActivity.this, Config
                                .localFileMp3, base + Config.bgFileMp3);
                        return Observable.just(base + Config.bgFileMp3);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog("请稍等...");
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap((Func1<String, Observable<Boolean>>) s -> {
                    if (null == s) return Observable.just(true);

                    Mp32PCMCmd.Builder builder = new Mp32PCMCmd.Builder()
                            .setChannel(1)
                            .setRate(44100)
                            .setInputFile(s)
                            .setOutputFile(base + Config.bgFilePCM);
                    FFmpegBox.getInstance().execute(builder.build());
                    return Observable.just(true);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        popupWindow.dismiss();
                        currBgLength = (int) (FileUtils.getFileLength(base + Config.bgFilePCM) / SuperCutActivity.BYTES_PER_SECOND);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });
    }

    /**
     * Touches only the volume bar, the start/pause icon and the mic meter; the meter reset is
     * posted, so it runs after work already queued on the UI thread.
     */
    private void setVoiceRecorderUI() {
        switch (recordStatus) {
            case NONE:
                mACSBMusicVolume.setProgress((int) (currVolume * 100));

                ctvRecordPause.setImageResource(R.drawable.selector_rec_start);
                pbMic.post(new Runnable() {
                    @Override
                    public void run() {
                        pbMic.setProgress(0);
                    }
                });
                break;
            case PAUSE:
                mACSBMusicVolume.setProgress((int) (currVolume * 100));

                ctvRecordPause.setImageResource(R.drawable.selector_rec_start);
                pbMic.post(new Runnable() {
                    @Override
                    public void run() {
                        pbMic.setProgress(0);
                    }
                });
                break;
            case RECORDING:
                mACSBMusicVolume.setProgress((int) (currVolume * 100));

                ctvRecordPause.setImageResource(R.drawable.selector_rec_pause1);
                break;
        }
    }

    /**
     * Handles every bound control; each action that opens another screen first pauses recording
     * and turns off the music, so nothing keeps capturing underneath.
     */
    @OnClick({R.id.ctv_cut, R.id.ctv_record, R.id.ctv_record_pause, R.id.ctv_listen, R.id
            .ctv_next, R.id.music_add, R.id.tv_change_bg, R.id.iv_prompt2, R.id.iv_prompt3, R.id
            .iv_prompt4, R.id.tv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctv_cut://截取语音操作
                stopLamp();
                SoundPlayUtils.play(1);
                // Both the cut and listen screens use request code 2, and onActivityResult handles
                // their results together.
                setRecordStatus(RecordStatus.PAUSE);
                setPlaying(false);

                Intent cutIntent = new Intent(this, SuperCutActivity.class);
                cutIntent.putExtra("isCut", true);
                cutIntent.putExtra("type", type);
                cutIntent.putExtra("title", title);
                cutIntent.putExtra("id", uploadId);
                cutIntent.putExtra("filePath", filePath);
                startActivityForResult(cutIntent, 2);
                break;
            case R.id.ctv_listen://播放语音操作
                stopLamp();

                SoundPlayUtils.play(1);
                setRecordStatus(RecordStatus.PAUSE);
                setPlaying(false);

                Intent listenIntent = new Intent(this, SuperListenActivity.class);
                listenIntent.putExtra("type", type);
                listenIntent.putExtra("title", title);
                listenIntent.putExtra("id", uploadId);
                listenIntent.putExtra("filePath", filePath);
                listenIntent.putExtra("content", content);
                startActivityForResult(listenIntent, 2);
                break;
            case R.id.ctv_next://下一步操作
                stopLamp();

                SoundPlayUtils.play(1);
                // The recording is paused below, before the dialog appears, so cancelling leaves
                // the session paused rather than recording.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("提示").setMessage("录音已暂停，你是否确定要去下一步？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //下一步操作
                        Intent nextIntent = new Intent(SuperRecordActivity.this,
                                SettingAudioActivity.class);
                        nextIntent.putExtra("type", type);
                        nextIntent.putExtra("title", title);
                        nextIntent.putExtra("content", content);
                        nextIntent.putExtra("id", uploadId);
                        nextIntent.putExtra("filePath", filePath);
                        // Request code 3: a result of 4 finishes this screen, and 3 starts a fresh
                        // recording.
                        startActivityForResult(nextIntent, 3);
                    }
                });
                setRecordStatus(RecordStatus.PAUSE);
                setPlaying(false);

                dialog.show();
                break;
            case R.id.ctv_record://重新录音操作
                stopLamp();

                SoundPlayUtils.play(1);
                rerecord();
                break;
            case R.id.ctv_record_pause://开始/暂停录音操作
                // Start/pause state machine: NONE starts a new take, PAUSE resumes, RECORDING
                // pauses. Music is switched only when both background files exist.
                switch (recordStatus) {
                    case NONE:
                        if (FileUtils.isFileExists(base + Config.bgFileMp3) && FileUtils.isFileExists(base +
                                Config.bgFilePCM)) {
                            // Turning music on first makes onDataChanged start the player, the
                            // countdown and the capture while the state is still NONE; startRecord
                            // then switches to RECORDING.
                            setPlaying(true);
                        }
                        if (promptType == 0) {
                            stopAnimation();
                        }
                        startRecord();
                        break;
                    case PAUSE:
                        startLamp();

                        if (FileUtils.isFileExists(base + Config.bgFileMp3) && FileUtils.isFileExists(base +
                                Config.bgFilePCM)) {
                            setPlaying(true);
                        }
                        // Set directly as well as through onDataChanged, so chunks arriving before
                        // the state change completes already count as real recording.
                        RecorderUtil.getInstance().setReallyRecord(true);
                        setRecordStatus(RecordStatus.RECORDING);
                        break;
                    case RECORDING:
                        stopLamp();

                        if (FileUtils.isFileExists(base + Config.bgFileMp3) && FileUtils.isFileExists(base +
                                Config.bgFilePCM)) {
                            // Turning music off while still RECORDING keeps capture alive for this
                            // call; the PAUSE that follows then stops the player and the capture
                            // completely.
                            setPlaying(false);
                        }
                        RecorderUtil.getInstance().setReallyRecord(false);
                        setRecordStatus(RecordStatus.PAUSE);
                        break;
                }
                break;
            case R.id.iv_prompt2://第一次提示框隐藏
                mIvPrompt2.setVisibility(View.GONE);
                // Dismissing either first-use hint disables both for later visits.
                SharedPreferencesUtils.put(SuperRecordActivity.this, "isShowPrompt", false);
                break;
            case R.id.iv_prompt3://第一次提示框隐藏
                mIvPrompt3.setVisibility(View.GONE);
                SharedPreferencesUtils.put(SuperRecordActivity.this, "isShowPrompt", false);
                break;
            case R.id.iv_prompt4://第一次录音提示框隐藏
                // The first-record hint is hidden for this visit only; nothing is stored.
                if (promptType == 0) {
                    stopAnimation();
                }
                mIvPrompt4.setVisibility(View.GONE);
                break;
            case R.id.music_add://添加背景音乐
                SoundPlayUtils.play(1);
                stopLamp();

                // Only users whose VIP flag is 1 may add or change music; others are sent to the
                // VIP page.
                if (PreferenceManager.getInstance().getIsVip() == 1) {
                    choiceMusic();
                } else {
                    VipIntroduceActivity.gotoVipActivity(SuperRecordActivity.this, 0);
                }
                break;
            case R.id.tv_change_bg:
                SoundPlayUtils.play(1);
                if (PreferenceManager.getInstance().getIsVip() == 1) {
                    initNone();
                    stopLamp();
                } else {
                    VipIntroduceActivity.gotoVipActivity(SuperRecordActivity.this, 0);
                }
                break;
            case R.id.tv_help:
                IntroduceWebActivity.gotoWebActivity(SuperRecordActivity.this,
                        WebUrls.getRecordHelp());
                break;
        }
    }

    /**
     * Asks about keeping the current background only when both files exist; otherwise the tap does
     * nothing. Declining deletes both files and brings back the add-music button.
     */
    private void initNone() {
        if (FileUtils.isFileExists(base + Config.bgFileMp3) && FileUtils.isFileExists(base + Config
                .bgFilePCM)) {
            new AlertDialog.Builder(this)
                    .setMessage("是否使用当前配乐？")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FileFunction.DeleteFile(base + Config.bgFileMp3);
                            FileFunction.DeleteFile(base + Config.bgFilePCM);
                            mLlBg.setVisibility(View.GONE);
                            mTvChangeBg.setVisibility(View.GONE);
                            mMusicAdd.setVisibility(View.VISIBLE);
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Shows the lamp, hides all first-use hints and enters RECORDING; callers decide beforehand
     * whether music starts.
     */
    private void startRecord() {
        startLamp();
        mIvPrompt4.setVisibility(View.GONE);
        mIvPrompt2.setVisibility(View.GONE);
        mIvPrompt3.setVisibility(View.GONE);
        RecorderUtil.getInstance().setReallyRecord(true);
        setRecordStatus(RecordStatus.RECORDING);
    }

    /**
     * Stops music and resets to NONE before opening the picker with request code 1; the temp
     * recording files are not deleted here.
     */
    private void choiceMusic() {
        Intent intent = new Intent(this, MusicSortActivity.class);
        setPlaying(false);
        setRecordStatus(RecordStatus.NONE);
        intent.putExtra("from", 0);
        startActivityForResult(intent, 1);
    }

    /**
     * Builds the bottom music popup that previews the bundled default track. It stops any session,
     * dims the window to 0.3 alpha, starts asset playback and lets AudioPlayer state messages
     * drive the icon animation. Dismissing the popup restores full window alpha.
     */
    private void choiceMusicPop() {
        setPlaying(false);
        setRecordStatus(RecordStatus.NONE);

        View parent = LayoutInflater.from(this).inflate(R.layout.popwindow_music, null);
        initPopClick(parent);
        popupWindow = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a tap outside the popup close
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        ImageView iv = (ImageView) parent.findViewById(R.id.iv_anim);
        iv.setImageResource(R.drawable.animation1);
        animationDrawable = (AnimationDrawable) iv.getDrawable();

        // 根据播放器状态消息切换动画
        audioPlayer = new AudioPlayer(this, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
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
                // Returning false lets the Handler run its own handleMessage after this callback.
                return false;
            }
        }));
        // If the asset cannot be opened, the popup still shows, but nothing plays and mIsPlay
        // keeps its previous value.
        try {
            fileDescriptor = getAssets().openFd(Config.localFileMp3);
            audioPlayer.playAssets(fileDescriptor);
            mIsPlay = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        backgroundAlpha(0.3f);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Wires the popup: tapping the body toggles the preview, add installs the default track, my
     * music opens the picker, and close dismisses the popup and stops the preview.
     */
    private void initPopClick(View contentView) {
        TextView addMusic = (TextView) contentView.findViewById(R.id.tv_add);
        TextView myMusic = (TextView) contentView.findViewById(R.id.iv_my_music);
        TextView close = (TextView) contentView.findViewById(R.id.tv_close);
        RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsPlay) {
                    audioPlayer.pause();
                    mIsPlay = false;
                } else {
                    audioPlayer.play();
                    // The animation is started here directly as well as by the STATE_PLAYING
                    // message.
                    animationDrawable.start();
                    mIsPlay = true;
                }
            }
        });
        addMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBgMusic();
            }
        });
        myMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceMusic();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (audioPlayer != null) {
                    audioPlayer.stop();
                    mIsPlay = false;
                }
            }
        });
    }

    /**
     * 设置屏幕背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // The music popup passes 0.3 while it is open, and its dismiss listener restores 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Capture starts only if all three permissions are granted; any refusal shows a toast and
     * nothing records.
     */
    @SuppressLint("CheckResult")
    private void requestPermissionToStartVoiceRecord() {
        rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        startVoiceRecord();
                    } else {
                        ToastUtils.showShort("请允许权限后再试！");
                    }
                });
    }

    /**
     * Starts microphone capture into the temp mic file and reveals the action buttons. Each chunk
     * the capture delivers runs the listener below, which keeps the temp background file growing
     * with the mic file, mixes the newest chunk of each and appends the result to the mix file.
     */
    @Override
    public void startVoiceRecord() {
        mCtvCut.setVisibility(View.VISIBLE);
        mCtvRecord.setVisibility(View.VISIBLE);
        mCtvListen.setVisibility(View.VISIBLE);
        mCtvNext.setVisibility(View.VISIBLE);
        RecorderUtil.getInstance().startRecording(1,
                base + "/temp_mic.pcm",
                true,
                new RecorderUtil.OnVolumeChangeListener() {
                    @Override
                    public void onVolumeChanged(int dataLength, double volume) {
                        // The mic meter moves only while real recording is on; otherwise it is
                        // held at 0.
                        if (RecorderUtil.getInstance().isReallyRecord()) {
                            pbMic.setProgress((int) volume);
                        } else {
                            pbMic.setProgress(0);
                        }
                        // Music off: append dataLength zero bytes at the current gain, so the
                        // background file keeps pace with the mic file and the mix gets silence
                        // for the music part.
                        if (!isPlaying) {
                            RecordBgMusicUtil.getInstance().appendMusic(
                                    base + "/temp_bg_music.pcm",
                                    new byte[dataLength],
                                    currVolume,
                                    true
                            );
                        } else {
                            // Music on: append dataLength bytes taken from the converted
                            // background PCM, passing the temp file's current length alongside the
                            // chunk size and gain.
                            RecordBgMusicUtil.getInstance().appendMusic(
                                    base + Config.bgFilePCM,
                                    base + "/temp_bg_music.pcm",
                                    FileUtils.getFileLength(base + "/temp_bg_music.pcm"),
                                    dataLength,
                                    currVolume,
                                    true
                            );
                        }
                        // The fourth readSDFile argument: the mic read always passes -1; the
                        // background read passes 0 only when no headset is in and real recording
                        // is on, and -1 otherwise.
                        int noLength = -1;
                        try {
                            // Each read takes the last dataLength bytes of its file, starting at
                            // file length minus dataLength; for a 100000-byte file and 4096-byte
                            // chunks, that is offset 95904.
                            byte[][] musics = {
                                    RecordBgMusicUtil.getInstance().readSDFile(
                                            base + "/temp_bg_music.pcm", FileUtils.getFileLength(base + "/temp_bg_music.pcm") - dataLength, dataLength,
                                            true == Config.isHeadsetIn ? noLength :
                                                    (RecorderUtil.getInstance().isReallyRecord() ? 0 : noLength)
                                    ),
                                    RecordBgMusicUtil.getInstance().readSDFile(
                                            base + "/temp_mic.pcm", FileUtils.getFileLength(base + "/temp_mic.pcm") - dataLength, dataLength,
                                            noLength
                                    )
                            };

                            // averageMix merges the two chunks into one, and the level of that
                            // merged chunk feeds the waveform.
                            byte[] mix = MixUtil.getInstance().averageMix(musics);
                            double vol = VolumeUtil.calculateVolume(mix);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With factor 5, only every fifth chunk refreshes the label
                                    // and adds a waveform bar; the elapsed time is the mix file
                                    // size divided by bytes per second, so a mix of 65 seconds'
                                    // worth of bytes shows 01:05.
                                    currFactor = currFactor % factor;
                                    if (currFactor == 0) {
                                        long length = FileUtils.getFileLength(base + Config.mixPCM) / SuperCutActivity.BYTES_PER_SECOND;
                                        tvDuration.setVisibility(View.VISIBLE);
                                        tvDuration.setText(getFormatedLength((int) length));
                                        mCutview.addVolume(vol);
                                    }
                                    currFactor++;
                                }
                            });
                            // The mix is appended after the UI update is queued; if reading throws
                            // IOException, both steps are skipped and that chunk never reaches the
                            // mix file.
                            RecordBgMusicUtil.getInstance().writeAudioDataToFile(base + Config.mixPCM,
                                    mix, true);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void stopVoiceRecord() {
        RecorderUtil.getInstance().stopRecording();
    }

    /**
     * Returns the screen to a blank take: clears the meters, waveform and elapsed time, deletes
     * the three temp files, stops capture and music, and scrolls the text back to the top. The
     * converted background files are kept.
     */
    private void rerecord() {
        pbBg.setProgress(0);
        if (mCutview != null) {
            mCutview.clear();
        }
        if (tvDuration != null) {
            tvDuration.setText(getFormatedLength(0));
        }
        deleteTempFiles();
        setRecordStatus(RecordStatus.NONE);
        setPlaying(false);
        mSubtitleView.scrollTo(0);
        i = 0;
        // Removed explicitly because setRecordStatus returns early when the status is already
        // NONE.
        handler.removeCallbacks(runnable);
    }

    /**
     * Deletes the mic, background and mix temp files; the converted background MP3 and PCM stay
     * for reuse.
     */
    private void deleteTempFiles() {
        File file = new File(base + "/temp_mic.pcm");
        if (file.exists()) file.delete();

        deleteTempBgFile();

        File file3 = new File(base + Config.mixPCM);
        if (file3.exists()) file3.delete();
    }

    private void deleteTempBgFile() {
        File file2 = new File(base + "/temp_bg_music.pcm");
        if (file2.exists()) file2.delete();
    }

    /**
     * Formats seconds as mm:ss with zero padding; 125 gives 02:05, and minutes are not capped, so
     * 6000 gives 100:00.
     */
    private String getFormatedLength(int length) {
        int min = length / 60;
        int sec = length % 60;
        String minStr = min < 10 ? "0" + min : String.valueOf(min);
        String secStr = sec < 10 ? "0" + sec : String.valueOf(sec);
        return minStr + ":" + secStr;
    }

    /**
     * Starts or resumes the background track after a permission check, keyed on mediaPlayerStatus.
     * Status 0 builds a looping player with an FFT visualizer on its session, 1 does nothing
     * because the track already plays, and 2 resumes the paused player or rebuilds it if it is
     * gone.
     */
    private void playMp3() {
        rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        switch (mediaPlayerStatus) {
                            case 0:
                                myMediaPlayer = new MediaPlayer();
                                myMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                try {
                                    myMediaPlayer.setDataSource(base + Config.bgFileMp3);
                                    myMediaPlayer.setOnCompletionListener(new MediaPlayer
                                            .OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            currBgLength = (int) (FileUtils.getFileLength(base +
                                                    Config.bgFilePCM) / SuperCutActivity.BYTES_PER_SECOND);
                                        }
                                    });

                                    visualizer = new Visualizer(myMediaPlayer.getAudioSessionId());
                                    // Uses the largest capture size the device supports.
                                    visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
                                    // Only FFT capture is enabled, at half the maximum rate; the
                                    // waveform callback is left empty.
                                    visualizer.setDataCaptureListener(new Visualizer
                                            .OnDataCaptureListener() {
                                        @Override
                                        public void onWaveFormDataCapture(Visualizer visualizer, byte[]
                                                                                  bytes, int samplingRate) {
                                        }

                                        @Override
                                        public void onFftDataCapture(Visualizer visualizer, byte[] fft,
                                                                     int samplingRate) {
                                            // FFT frames can still arrive after stopMp3 set the
                                            // player to null; they are ignored then.
                                            if (myMediaPlayer == null) {
                                                return;
                                            }
                                            updateVisualizer(fft);

                                        }
                                    }, Visualizer.getMaxCaptureRate() / 2, false, true);

                                    myMediaPlayer.setLooping(true);
                                    myMediaPlayer.prepare();
                                    myMediaPlayer.start();
                                    myMediaPlayer.setVolume(currVolume, currVolume);
                                    mediaPlayerStatus = 1;
                                    visualizer.setEnabled(true);
                                    // Syncs the switch without firing its listener, which would
                                    // otherwise call setPlaying again.
                                    switchButton.setCheckedImmediatelyNoEvent(true);
                                } catch (IOException e) {
                                    // If the file is missing or unreadable, the player is released
                                    // and music is turned off again through setPlaying, which also
                                    // stops the countdown.
                                    e.printStackTrace();
                                    myMediaPlayer.release();
                                    myMediaPlayer = null;
                                    setPlaying(false);
                                }
                                break;
                            case 1:
                                break;
                            case 2:
                                if (myMediaPlayer != null) {
                                    myMediaPlayer.start();
                                    if (visualizer != null) visualizer.setEnabled(true);
                                } else {
                                    // The status says paused but no player exists, so it falls
                                    // back to building a new one.
                                    mediaPlayerStatus = 0;
                                    playMp3();
                                }
                                break;
                            case 3:
                                break;
                        }
                    } else {
                        ToastUtils.showShort("请授权！");
                    }
                });
    }


    /**
     * Reduces one FFT frame to a level for the background bar. The Visualizer puts the real DC
     * value in fft[0] and real/imaginary pairs from index 2, so the loop reads pairs at 2, 4, 6, 8
     * and 10 as bins 1 to 5. Example: |fft[0]| = 12 and bins (3,4), (3,4), (0,5), (5,0), (4,0)
     * give 12+5+5+5+5+4 = 36, divided by 6 to 6.
     */
    public void updateVisualizer(byte[] fft) {
        int[] newdata = new int[fft.length / 2 + 1];
        newdata[0] = Math.abs(fft[0]);
        int j = 1;
        for (int i = 2; i < mSpectrumNum * 2; ) {
            newdata[j] = (int) Math.hypot(fft[i], fft[i + 1]);
            i += 2;
            j++;
        }
        int result = (newdata[0] + newdata[1] + newdata[2] + newdata[3] + newdata[4] + newdata[5]) /
                mSpectrumNum;
        pbBg.setProgress(result);
    }

    /**
     * Pauses the player if it is playing and marks it paused; the visualizer is disabled, and the
     * switch is turned off without firing its listener.
     */
    private void pauseMp3() {
        pbBg.setProgress(0);

        if (myMediaPlayer != null && myMediaPlayer.isPlaying()) {
            myMediaPlayer.pause();
            mediaPlayerStatus = 2;
        }
        if (visualizer != null) {
            // The field may still hold a visualizer already released by stopMp3; any exception
            // from disabling it is ignored.
            try {
                visualizer.setEnabled(false);
            } catch (Exception e) {
            }
        }
        switchButton.setCheckedImmediatelyNoEvent(false);
    }

    /**
     * Tears down the player: stops, resets and releases it, releases the visualizer and resets
     * mediaPlayerStatus to 0, so the next playMp3 starts from scratch.
     */
    private void stopMp3() {
        pbBg.setProgress(0);

        if (myMediaPlayer != null) {
            if (myMediaPlayer.isPlaying()) {
                myMediaPlayer.stop();
            }
            myMediaPlayer.reset();
            myMediaPlayer.release();

            mediaPlayerStatus = 0;

        }
        if (visualizer != null) {
            visualizer.release();
        }
        myMediaPlayer = null;

        switchButton.setCheckedImmediatelyNoEvent(false);
    }

    /**
     * Counts currBgLength down in one-second ticks into the label. At zero, it reloads the full
     * track length and starts again, matching the looping player; a 90-second track runs toward
     * 00:00 and then restarts from 90.
     */
    private void startCountDownTimer() {
        if (countDownTimer != null) countDownTimer.cancel();

        // A zero or negative length gives a timer that finishes at once and goes straight to the
        // reload.
        countDownTimer = new CountDownTimer(currBgLength * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                currBgLength = (int) (millisUntilFinished / 1000);
                tvBGDuration.setText(getFormatedLength(currBgLength));
            }

            @Override
            public void onFinish() {
                tvBGDuration.setText(getFormatedLength(0));
                currBgLength = (int) (FileUtils.getFileLength(base + Config.bgFilePCM) / SuperCutActivity.BYTES_PER_SECOND);
                startCountDownTimer();
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancels and drops the timer; currBgLength keeps its last ticked value until something
     * recomputes it.
     */
    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Any session other than a blank, silent one asks before leaving; giving up deletes the temp
     * files, stops everything and finishes.
     */
    @Override
    public void onBackPressed() {
        if (recordStatus != RecordStatus.NONE || isPlaying) {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("录音未保存，确定放弃吗？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton("放弃录音", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteTempFiles();
                            setPlaying(false);
                            setRecordStatus(RecordStatus.NONE);
                            finish();
                        }
                    }).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Pauses only the popup preview; recording and the background track are left to the state
     * logic.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (audioPlayer != null) {
            audioPlayer.pause();
            mIsPlay = false;
        }
    }

    /**
     * Deletes the temp files and drives the state to silent NONE, which through onDataChanged
     * stops the player and the capture. It then unregisters the receiver registered in onCreate
     * and stops the popup preview.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        deleteTempFiles();
        setPlaying(false);
        setRecordStatus(RecordStatus.NONE);

        unregisterReceiver(mHeadsetPlugUnplugBroadcastReceiver);
        handler.removeCallbacks(runnable);

        if (audioPlayer != null) {
            audioPlayer.stop();
            mIsPlay = false;
        }
    }

    /**
     * Request 1 is the music picker, 2 the cut and listen screens, and 3 the settings screen; for
     * 2 and 3, a result of 4 closes this screen and 3 starts over.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("code", "requestCode" + requestCode);
        LogUtil.e("code", "resultCode" + resultCode);

        if (requestCode == 1) {
            // -1 is Activity.RESULT_OK; only a successful pick that returns data replaces the
            // background.
            if (resultCode == -1) {
                if (null != data) {
                    if (popupWindow != null) popupWindow.dismiss();

                    mMusicPath = data.getStringExtra("musicPath");
                    String name = data.getStringExtra("musicName");
                    mMusicTitle.setText(name);
                    mLlBg.setVisibility(View.VISIBLE);
                    mTvChangeBg.setVisibility(View.VISIBLE);
                    mMusicAdd.setVisibility(View.GONE);
                    initBgMusic(mMusicPath);
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == 4) {
                finish();
            } else if (resultCode == 3) {
                rerecord();
            }

            // After cut or listen, a missing mix file (length -1) or an empty one also resets to a
            // blank take.
            int length = (int) FileUtils.getFileLength(base + Config.mixPCM);
            if (length == -1 || length == 0) {
                rerecord();
            }
        } else if (requestCode == 3) {
            if (resultCode == 4) {
                finish();
            } else if (resultCode == 3) {
                rerecord();
            }
        }

    }

    /**
     * Single callback that setPlaying and setRecordStatus fire after a real change of state.
     */
    private interface OnDataChanged {
        void onChanged();
    }
}
