/*
 * Lets a user build a lecture-hall post from text, pictures, recorded audio and videos, sending
 * each kind through the same add_lecture request and then publishing. Every upload sends class_id
 * from the launching intent, the user id and the current lecture_id, and each successful reply
 * replaces lecture_id, so later uploads and the final publish point at the lecture the server
 * created. A radio group switches between the picture, audio and video panels, and the title bar's
 * submit action posts the text, then publishes. Audio is recorded to an AMR file and played back
 * with a Timer driving the seek bar; pictures and videos arrive as PictureSelector results in
 * onActivityResult.
 */
package com.garrorex.jincai.ui.studyGarden.lecturehall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.GardenVideoAdapter;
import com.garrorex.jincai.adapter.GridImageAdapter;
import com.garrorex.jincai.adapter.LectureAudioAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.PathUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.utils.player.MediaPlayUtil;
import com.garrorex.jincai.widget.LayoutManager.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the video adapter's listener, so delete and upload taps on a video row land in
 * onDelVideoClick and onUploadVideoClick below.
 */
public class LectureHallSendActivity extends BaseActivity implements GardenVideoAdapter.onDelVideoClickListener {

    /**
     * 视频选取请求码
     */
    private static final int REQUEST_CHOOSE_VIDEO = 199;

    @BindView(R.id.rg_tab)
    RadioGroup mRgTab;
    @BindView(R.id.ll_audio1)
    LinearLayout mLlAudio1;
    @BindView(R.id.tv_upload_pic)
    TextView mTvUploadPic;
    @BindView(R.id.recycler_pic)
    RecyclerView mRecyclerPic;
    @BindView(R.id.ll_pic)
    LinearLayout mLlPic;
    @BindView(R.id.tv_time_record)
    TextView mTvTimeRecord;
    @BindView(R.id.iv_start_record)
    ImageView mIvStartRecord;
    @BindView(R.id.iv_end_record)
    ImageView mIvEndRecord;
    @BindView(R.id.iv_upload_audio)
    ImageView mIvUploadAudio;
    @BindView(R.id.tv_play)
    TextView mTvPlay;
    @BindView(R.id.tv_rerecord)
    TextView mTvRerecord;
    @BindView(R.id.tv_cancel_audio)
    TextView mTvCancelAudio;
    @BindView(R.id.ll_audio2)
    LinearLayout mLlAudio2;
    @BindView(R.id.recyclerView_player)
    RecyclerView mRecyclerViewPlayer;
    @BindView(R.id.seekBar)
    AppCompatSeekBar mSeekBar;
    @BindView(R.id.recycler_video)
    RecyclerView mRecyclerVideo;
    @BindView(R.id.ll_video)
    NestedScrollView mLlVideo;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_add_audio)
    ImageView mIvAddAudio;
    @BindView(R.id.ll_seekBar)
    LinearLayout mLlSeekBar;
    @BindView(R.id.tv_time_play)
    TextView mTvTimePlay;
    @BindView(R.id.rb_audio)
    RadioButton mRbAudio;
    @BindView(R.id.rb_pic)
    RadioButton mRbPic;
    @BindView(R.id.rb_video)
    RadioButton mRbVideo;
    @BindView(R.id.iv_add_video)
    ImageView mIvAddVideo;

    /**
     * Pictures chosen in the gallery. onActivityResult replaces this reference with each new
     * result, so the adapter must be handed the new list again.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper limit passed both to the grid adapter and to the gallery picker, so the picker and the
     * grid cap the same count.
     */
    private int maxSelectNum = 6;
    private GridImageAdapter picAdapter;
    /**
     * Starts as "0" and is overwritten by every add_lecture reply whose status is 1. The text
     * submit, the next upload of any kind and publish_lecture all send the latest value.
     */
    private String lecture_id = "0";
    /**
     * True only between a successful MediaRecorder.start and the matching stop. The cancel button
     * checks it before stopping a recorder.
     */
    private boolean isRecord = false;
    /**
     * Main-thread handler that runs the recording timer runnable once a second.
     */
    private Handler mHandler = new Handler();
    private long mStartTime;
    private long mEndTime;
    /**
     * Path of the newest recording, rebuilt on each start. Playback, upload and deleteAudio all
     * use this one path.
     */
    private String mSoundData;
    /**
     * Recording length in milliseconds, set either from the end button or by the 30 second
     * cut-off, and read by stopRecordAudio to reject clips under one second.
     */
    private int mTime;
    private MediaPlayUtil mMediaPlayUtil;
    /**
     * Recordings at least one second long are added here when they stop; deleteAudio removes the
     * current one on rerecord or cancel. The audio list adapter shows this list.
     */
    private List<String> audioPathList = new ArrayList<>();
    /**
     * Picked videos, appended across picks. The add button is hidden once it holds two and shown
     * again when a delete drops it below two.
     */
    private List<LocalMedia> videoPathList = new ArrayList<>();
    private GardenVideoAdapter videoAdapter;
    private LectureAudioAdapter audioAdapter;
    /**
     * Class id from the "id" extra; sent with every upload as class_id.
     */
    private String class_id;

    /**
     * Starts this screen for the given class id, which setLayoutId reads back under the same "id"
     * key.
     */
    public static void gotoSend(Context mContext, String id) {
        Intent intent = new Intent(mContext, LectureHallSendActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        // The extra is read here; each later request sends it as class_id.
        class_id = getIntent().getStringExtra("id");
        return R.layout.activity_lecture_hall_send;
    }

    @Override
    protected void initView() {
        super.initView();
        setBack();
        setTitle("大讲堂");
        setTitlebarBgColor(getResources().getColor(R.color.colorGardenTitlebar));
        // Submit posts the typed text as category 4. Only when that reply has status 1 does it
        // publish, using the lecture_id from that reply.
        setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text stops the submit with a prompt, so no request goes
                // out.
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    ToastUtils.showShort(mContext, "请输入文字");
                    return;
                }
                HttpParams params = new HttpParams();
                params.put("class_id", class_id);
                params.put("member_id", PreferenceManager.getInstance().getUserId());
                params.put("lecture_id", lecture_id);
                params.put("category", 4);
                params.put("content", mEtContent.getText().toString().trim());
                // Text goes to the same add_lecture action as the media uploads. The category
                // value 4 separates it from pictures (1), audio (2) and video (3).
                HttpUtils.okPost("https://api.lecture.example/mc_teacher_classroom.php?action=add_lecture", params, new StringDialogCallback(LectureHallSendActivity.this, "文字上传中，请稍后...") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.optInt("status");
                            // The server's info message is shown whatever the status, so failures
                            // are reported by the server's own text.
                            ToastUtils.showShort(mContext, jsonObject.optString("info"));
                            if (status == 1) {
                                // The reply's lecture_id is stored first, then passed on, so the
                                // field and the publish request hold the same id.
                                lecture_id = jsonObject.optString("lecture_id");
                                submitLecture(lecture_id);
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
     * 提交大讲堂
     */
    private void submitLecture(String lecture_id) {
        // Publishes the lecture whose id the text upload just returned. Only the member id and
        // that lecture id are sent.
        HttpParams params = new HttpParams();
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        params.put("lecture_id", lecture_id);
        HttpUtils.okPost("https://api.lecture.example/mc_teacher_classroom.php?action=publish_lecture", params, new StringDialogCallback(this, "文字上传中，请稍后...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    jsonObject.optInt("status");
                    // The reply's info text is shown; nothing else on screen changes after
                    // publishing.
                    ToastUtils.showShort(mContext, jsonObject.optString("info"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Each tab shows its own panel and hides the rest. The audio tab shows the list panel, not
        // the recorder panel.
        mRgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_audio:
                        mLlAudio1.setVisibility(View.VISIBLE);
                        mLlPic.setVisibility(View.GONE);
                        mLlAudio2.setVisibility(View.GONE);
                        mLlVideo.setVisibility(View.GONE);
                        break;
                    case R.id.rb_pic:
                        mLlPic.setVisibility(View.VISIBLE);
                        mLlAudio1.setVisibility(View.GONE);
                        mLlAudio2.setVisibility(View.GONE);
                        mLlVideo.setVisibility(View.GONE);
                        break;
                    case R.id.rb_video:
                        mLlVideo.setVisibility(View.VISIBLE);
                        mLlPic.setVisibility(View.GONE);
                        mLlAudio1.setVisibility(View.GONE);
                        mLlAudio2.setVisibility(View.GONE);
                        break;
                }
            }
        });
        // Checking the picture tab after the listener is attached makes the listener run, so the
        // picture panel is the one visible when the screen opens.
        mRbPic.setChecked(true);

    }

    @Override
    protected void initData() {
        super.initData();
        // Only the picture grid is set up at start; the audio and video lists get adapters the
        // first time they have items.
        initPic();

    }

    /**
     * 图片
     */

    private void initPic() {
        // The upload button stays hidden until onActivityResult receives at least one picture.
        mTvUploadPic.setVisibility(View.GONE);
        // Three-column grid; the adapter shows up to maxSelectNum pictures plus an add tile wired
        // to onAddPicClickListener.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerPic.setLayoutManager(manager);
        picAdapter = new GridImageAdapter(this, onAddPicClickListener);
        picAdapter.setList(selectList);
        picAdapter.setSelectMax(maxSelectNum);
        mRecyclerPic.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The size check guards selectList.get, since an item can be tapped while the list
                // is empty.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    // Only images are previewed; any other media type falls through and does
                    // nothing.
                    switch (mediaType) {
                        case PictureMimeType.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(LectureHallSendActivity.this).externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }
        });
        // RxPermissions方式动态申请内存卡读写权限，授权后清除缓存
        RxPermissions permissions = new RxPermissions(this);
        // The result is a single Boolean: when granted, the picker's cache folder is cleared; when
        // refused, a toast says storage read permission was denied.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(LectureHallSendActivity.this);
                } else {
                    Toast.makeText(LectureHallSendActivity.this,
                            "读取内存卡权限被拒绝", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 图片添加接口回调
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens a multi-select image gallery with the camera on, no compression, and the
            // current selection preselected, so the result holds the full new selection, not only
            // the additions. The reply arrives in onActivityResult under
            // PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(LectureHallSendActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .compress(false)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .hideBottomControls(false)
                    .isGif(false)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @OnClick({R.id.iv_start_record, R.id.iv_add_video, R.id.iv_add_audio, R.id.iv_end_record, R.id.iv_upload_audio, R.id.tv_play, R.id.tv_rerecord, R.id.tv_upload_pic, R.id.tv_cancel_audio})
    public void onViewClicked(View view) {
        // One handler for all buttons of the audio recorder panel, the picture upload button and
        // the add-audio and add-video buttons, told apart by view id.
        switch (view.getId()) {
            case R.id.tv_upload_pic://上传图片
                uploadPic();
                break;
            case R.id.iv_start_record://开始录音
                startRecordAudio();
                break;
            case R.id.iv_end_record://停止录音
                // The end time is taken before stopping, so mTime is the time between start and
                // this tap; for example, 4200 ms here means stopRecordAudio keeps the clip and
                // shows 4200 ms as its length.
                mEndTime = System.currentTimeMillis();
                mTime = (int) (mEndTime - mStartTime);
                stopRecordAudio();
                break;
            case R.id.iv_upload_audio://上传语音
                //上传之前停止播放音频
                stopAudio();
                uploadAudio();
                break;
            case R.id.tv_play://播放音频
                playOrPauseAudio();
                break;
            case R.id.tv_rerecord://重新录制
                // Rerecord stops playback, deletes the current file and removes it from the list,
                // then returns the panel to its start state with only the record button shown.
                stopAudio();
                deleteAudio();
                mIvStartRecord.setVisibility(View.VISIBLE);
                mTvTimeRecord.setVisibility(View.INVISIBLE);
                mIvEndRecord.setVisibility(View.GONE);
                mIvUploadAudio.setVisibility(View.GONE);
                mTvPlay.setVisibility(View.GONE);
                mTvRerecord.setVisibility(View.GONE);
                mLlSeekBar.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_cancel_audio://取消录制
                // Only a recorder that is running is stopped. When stop throws, the recorder is
                // still released, and the tick runnable is removed in both cases so the label
                // stops counting.
                if (isRecord && null != mRecorder) {
                    try {
                        mRecorder.stop();
                        mRecorder.reset();
                        mRecorder.release();
                        isRecord = false;
                    } catch (Exception e) {
                        mRecorder.release();
                    }
                    mHandler.removeCallbacks(runnable);
                    mRecorder = null;
                    System.gc();
                }
                // Runs after the recorder is stopped, so the file removed is a closed one. The
                // panels then go back to the audio list with the tabs visible.
                deleteAudio();
                stopAudio();
                mLlAudio1.setVisibility(View.VISIBLE);
                mLlAudio2.setVisibility(View.GONE);
                mRgTab.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_add_audio://添加音频
                // Stops whatever the list adapter is playing before switching to the recorder, so
                // the two players don't sound at once.
                if (null != audioAdapter && audioAdapter.audioPlayer != null) {
                    audioAdapter.audioPlayer.stop();
                }
                // Hides the tabs while the recorder panel is open. Upload success or cancel shows
                // them again.
                mLlAudio1.setVisibility(View.GONE);
                mLlAudio2.setVisibility(View.VISIBLE);
                mRgTab.setVisibility(View.GONE);
                mIvStartRecord.setVisibility(View.VISIBLE);
                mTvTimeRecord.setVisibility(View.INVISIBLE);
                mIvEndRecord.setVisibility(View.GONE);
                mIvUploadAudio.setVisibility(View.GONE);
                mTvPlay.setVisibility(View.GONE);
                mTvRerecord.setVisibility(View.GONE);
                mLlSeekBar.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_add_video://添加视频
                PictureSelector.create(LectureHallSendActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .selectionMode(videoPathList.size() == 0 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                        .maxSelectNum(2)
                        .forResult(REQUEST_CHOOSE_VIDEO);
                break;
        }
    }

    /**
     * 停止播放音频
     */
    private void stopAudio() {
        // Does nothing unless something is playing, so calling it before upload or rerecord is
        // harmless when idle.
        if (mMediaPlayUtil != null && mMediaPlayUtil.isPlaying()) {
            mMediaPlayUtil.stop();
            // Cancelling the tick stops seek bar updates. mTimer itself stays alive for the next
            // play, until onDestroy cancels it.
            timerTask.cancel();
            mTvPlay.setText("试听");
            mSeekBar.setProgress(0);
        }

    }

    /**
     * 刷新播放进度条
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mMediaPlayUtil != null) {
                int currentPosition = mMediaPlayUtil.getCurrentPosition();
                int duration = mMediaPlayUtil.getDuration();
                if (duration > 0) {
                    // Maps the play position onto the seek bar's range; with max 100, position
                    // 15000 ms and duration 60000 ms, progress is 100 * 15000 / 60000 = 25. The
                    // duration check avoids dividing by zero before the media is loaded.
                    long pos = mSeekBar.getMax() * currentPosition / duration;
                    mSeekBar.setProgress((int) pos);
                }
            }
        }
    };

    /**
     * 播放/停止音频
     */
    private void playOrPauseAudio() {
        // The player is fetched lazily from MediaPlayUtil.getInstance and kept in the field for
        // later calls.
        if (mMediaPlayUtil == null) {
            mMediaPlayUtil = MediaPlayUtil.getInstance();
        }
        // The same button toggles: while playing it stops; otherwise it starts a new tick task and
        // plays the current recording.
        if (mMediaPlayUtil.isPlaying()) {
            stopAudio();
        } else {
            // Runs on the Timer's own thread, so it only sends a message and the handler updates
            // the seek bar on the main thread. The IllegalStateException catch keeps a tick that
            // races a stop from ending the Timer thread, which would make later schedule calls
            // fail.
            timerTask = new TimerTask() {
                public void run() {
                    if (mMediaPlayUtil == null) {
                        return;
                    }
                    try {
                        if (mMediaPlayUtil.isPlaying()) {
                            handler.sendEmptyMessage(0);
                        }
                    } catch (IllegalStateException e) {
                    }
                }
            };
            // First tick runs at once, then every 1000 ms, until stopAudio or completion cancels
            // this task.
            mTimer.schedule(timerTask, 0, 1000);
            mMediaPlayUtil.play(mSoundData);
            mTvPlay.setText("停止");
            // Completion cancels this play's tick task, as stopAudio does.
            mMediaPlayUtil.setPlayOnCompleteListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    timerTask.cancel();
                    mTvPlay.setText("试听");
                    mSeekBar.setProgress(0);

                }
            });
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int currentPos;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Turns progress back into milliseconds for the time label; progress 25 with
                    // max 100 and duration 60000 ms gives 15000 ms.
                    currentPos = progress * mMediaPlayUtil.getDuration() / seekBar.getMax();
                    mTvTimePlay.setText(DateUtil.getMyTime(currentPos));

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

        }

    }

    /**
     * Set to null after every stop or cancel, so startRecordAudio usually builds a new one.
     */
    private MediaRecorder mRecorder;
    /**
     * One Timer serves all playback runs; each run schedules a fresh TimerTask on it, and
     * onDestroy cancels it.
     */
    private Timer mTimer = new Timer();
    private TimerTask timerTask;

    /**
     * 开始录音
     */
    private void startRecordAudio() {
        // Shows the timer and stop button and hides every post-recording control while recording
        // is underway.
        mTvTimeRecord.setVisibility(View.VISIBLE);
        mIvEndRecord.setVisibility(View.VISIBLE);
        mIvStartRecord.setVisibility(View.GONE);
        mIvUploadAudio.setVisibility(View.GONE);
        mTvPlay.setVisibility(View.GONE);
        mTvRerecord.setVisibility(View.GONE);
        mLlSeekBar.setVisibility(View.INVISIBLE);
        // Each recording gets a new random file name under the audio folder, so an earlier file is
        // not overwritten by this one.
        mSoundData = PathUtil.getAudioPath() + PathUtil.getRandomFileName() + ".amr";
        if (mRecorder != null) {
            mRecorder.reset();
        } else {
            mRecorder = new MediaRecorder();
        }
        // Source, format, output file and encoder are set in this order before prepare, which is
        // the order MediaRecorder requires.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setOutputFile(mSoundData);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // A failed prepare is only logged. start then throws and is caught below, so isRecord
        // stays false and no tick is scheduled.
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            Log.i("recoder", "prepare() failed-Exception-" + e.toString());
        }
        try {
            mRecorder.start();
            isRecord = true;
            mStartTime = System.currentTimeMillis();
            mTvTimeRecord.setText("00:00");
            // The first label update comes one second after start, matching the "00:00" set just
            // above.
            mHandler.postDelayed(runnable, 1000);
        } catch (Exception e) {
            Log.i("recoder", "prepare() failed-Exception-" + e.toString());
        }

    }

    //用来实时刷新录音计时显示，超过30秒自动停止录音
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                long now = System.currentTimeMillis();
                // Elapsed time is taken from the wall clock on each tick, so a late tick still
                // shows the true length.
                int time = (int) (now - mStartTime);
                mTvTimeRecord.setText(DateUtil.stringForTime(time));
                // Stops on the first tick at or after 30 whole seconds; with 30050 ms elapsed, 30
                // > 29, so mTime becomes 30050 and the recording ends.
                if (time / 1000 > 29) {
                    mTime = time;
                    stopRecordAudio();
                } else {
                    mHandler.postDelayed(this, 1000);// 1秒刷新一次
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 停止录音
     */
    private void stopRecordAudio() {
        // Clips under one second are deleted and the user is asked to record again; 800 ms fails
        // here, while 1000 ms passes.
        if (mTime < 1000) {
            deleteAudio();
            mIvStartRecord.setVisibility(View.VISIBLE);
            mIvEndRecord.setVisibility(View.GONE);
            mTvTimeRecord.setText("00:00");
            Toast.makeText(mContext, "录音时间太短，请重新录制", Toast.LENGTH_SHORT).show();
        } else {
            mTvTimeRecord.setText(DateUtil.stringForTime(mTime));
            mIvEndRecord.setVisibility(View.GONE);
            mIvUploadAudio.setVisibility(View.VISIBLE);
            mTvPlay.setVisibility(View.VISIBLE);
            mTvRerecord.setVisibility(View.VISIBLE);
            mLlSeekBar.setVisibility(View.VISIBLE);
            mTvTimePlay.setVisibility(View.VISIBLE);
            // A kept clip joins the list now, before upload; initAudio shows it once its upload
            // succeeds.
            audioPathList.add(mSoundData);
        }
        // stop() can throw when the recorder never received valid data. In that case the recorder
        // is released, the start button comes back and the time label resets, but the branch
        // above has already run.
        try {
            mRecorder.stop();
            mRecorder.reset();
            mRecorder.release();
            isRecord = false;
        } catch (Exception ex) {
            mRecorder.release();
            mIvStartRecord.setVisibility(View.VISIBLE);
            mIvEndRecord.setVisibility(View.GONE);
            mTvTimeRecord.setText("00:00");
            Toast.makeText(mContext, "录音发生错误,请重新录音", Toast.LENGTH_LONG).show();
        }
        // The tick runnable is removed here whether the stop worked or not, so the label stops
        // updating and no second stop is triggered.
        mHandler.removeCallbacks(runnable);
        // The field is cleared so the next recording builds a new recorder and the cancel path
        // sees nothing left to stop.
        if (null != mRecorder) {
            mRecorder = null;
            System.gc();
        }
    }

    /**
     * 删除音频文件
     */
    private void deleteAudio() {
        // Removes both the file on disk and its list entry; the list entry is removed by matching
        // the current path.
        if (!TextUtils.isEmpty(mSoundData)) {
            FileUtils.deleteFile(mSoundData);
        }
        if (audioPathList.size() > 0) {
            audioPathList.remove(mSoundData);
        }
    }

    /**
     * 上传音频
     */
    private void uploadAudio() {
        // Sends the current recording as a file with category 2, after the caller has stopped any
        // playback of it.
        HttpParams params = new HttpParams();
        params.put("class_id", class_id);
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        params.put("lecture_id", lecture_id);
        params.put("category", 2);
        params.put("audio_url", new File(mSoundData));
        HttpUtils.okPost("https://api.lecture.example/mc_teacher_classroom.php?action=add_lecture", params, new StringDialogCallback(LectureHallSendActivity.this, "语音上传中，请稍后...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    ToastUtils.showShort(mContext, jsonObject.optString("info"));
                    if (status == 1) {
                        // On success the stored lecture id is updated, the panel returns to the
                        // audio list with tabs shown, and the list is refreshed.
                        lecture_id = jsonObject.optString("lecture_id");
                        mRgTab.setVisibility(View.VISIBLE);
                        mLlAudio2.setVisibility(View.GONE);
                        mLlAudio1.setVisibility(View.VISIBLE);
                        initAudio();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 添加音频到列表
     */
    private void initAudio() {
        // The adapter is built on the first successful upload and afterwards only gets the list
        // again.
        if (null == audioAdapter) {
            //设置LinearLayoutManager样式，默认为垂直
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mRecyclerViewPlayer.setLayoutManager(layoutManager);
            //设置适配器
            audioAdapter = new LectureAudioAdapter(audioPathList);
            mRecyclerViewPlayer.setAdapter(audioAdapter);
        } else {
            audioAdapter.setNewData(audioPathList);
        }
        // Hides the add button once two recordings are listed; with one, it stays visible.
        if (audioPathList.size() > 1) {
            mIvAddAudio.setVisibility(View.GONE);
        }
    }

    /**
     * 上传图片
     */
    private void uploadPic() {
        // Nothing is sent when no picture is chosen.
        if (picAdapter == null || selectList.size() <= 0) {
            return;
        }

        HttpParams params = new HttpParams();
        params.put("class_id", class_id);
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        params.put("lecture_id", lecture_id);
        // Pictures are category 1; like audio and video, they go as files.
        params.put("category", 1);
        String key;
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia localMedia = selectList.get(i);
            String path;
            // Picks the file that matches what was done to the image: the cropped copy if only
            // cropped, the compressed copy if compressed at all, else the original.
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                // 裁剪过
                path = localMedia.getCutPath();
            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = localMedia.getCompressPath();
            } else {
                // 原图
                path = localMedia.getPath();
            }
            // Each picture is sent under an indexed key; three pictures give pic_url[0],
            // pic_url[1] and pic_url[2].
            key = "pic_url" + "[" + i + "]";
            params.put(key, new File(path));
        }


        HttpUtils.okPost("https://api.lecture.example/mc_teacher_classroom.php?action=add_lecture", params, new StringDialogCallback(LectureHallSendActivity.this, "图片上传中，请稍后...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    ToastUtils.showShort(mContext, jsonObject.optString("info"));
                    if (status == 1) {
                        lecture_id = jsonObject.optString("lecture_id");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The adapter is marked finished as soon as the request is queued, before the reply
        // arrives.
        picAdapter.setFinished(true);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so the earlier picture and video lists stay unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片选取
                    // The result is the whole new selection, so it replaces selectList and the
                    // adapter is given the new list.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        mTvUploadPic.setVisibility(View.VISIBLE);
                    }
                    picAdapter.setList(selectList);
                    picAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_CHOOSE_VIDEO://视频选取
                    List<LocalMedia> videoList = PictureSelector.obtainMultipleResult(data);
                    // Videos are added to, not replaced, so earlier picks stay. The button hides
                    // at two or more.
                    videoPathList.addAll(videoList);
                    if (videoPathList.size() >= 2) {
                        mIvAddVideo.setVisibility(View.GONE);
                    }
                    if (null == videoAdapter) {
                        //设置LinearLayoutManager样式，默认为垂直
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                        mRecyclerVideo.setLayoutManager(layoutManager);
                        //设置适配器
                        videoAdapter = new GardenVideoAdapter(videoPathList, this, this);
                        mRecyclerVideo.setAdapter(videoAdapter);
                    } else {
                        videoAdapter.setNewData(videoPathList);
                    }


                    break;
            }
        }


    }


    @Override
    public void onDelVideoClick(int position) {
        // Position -1 is ignored. Otherwise the row is removed and rows below are rebound, so
        // their positions match the list again.
        if (-1 != position) {
            videoPathList.remove(position);
            videoAdapter.notifyItemRemoved(position);
            videoAdapter.notifyItemRangeChanged(position, videoPathList.size());
            if (videoPathList.size() < 2) {
                mIvAddVideo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onUploadVideoClick(int position, View view, TextView tvUploadVideo) {
        HttpParams params = new HttpParams();
        params.put("class_id", class_id);
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        params.put("lecture_id", lecture_id);
        params.put("category", 3);
        // Uploads only the tapped video, by its original path, with category 3. On success the
        // row's given view is hidden and its label reads as uploaded.
        params.put("video_url", new File(videoPathList.get(position).getPath()));
        HttpUtils.okPost("https://api.lecture.example/mc_teacher_classroom.php?action=add_lecture", params, new StringDialogCallback(LectureHallSendActivity.this, "视频上传中，请稍后...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    ToastUtils.showShort(mContext, jsonObject.optString("info"));
                    if (status == 1) {
                        lecture_id = jsonObject.optString("lecture_id");
                        view.setVisibility(View.GONE);
                        tvUploadVideo.setText("已上传");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the Timer's thread and any tick task still scheduled, so no tick outlives the
        // screen.
        mTimer.cancel();
    }
}
