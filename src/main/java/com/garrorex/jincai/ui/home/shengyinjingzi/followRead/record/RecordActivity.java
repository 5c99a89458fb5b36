/*
 * Runs a sentence-by-sentence read-along recording screen for one Sound passed in the launching
 * intent. It fetches the sound's sentences, plays each sentence's reference audio through
 * PlayerNoSeek, records the user's voice with VoiceFunction into numbered pcm and mp3 files under
 * a per-sound folder, and plays the take back through Player. currentPos is the shared cursor: it
 * indexes mDatas and, plus one, names the files, so the folder contents let a later visit resume.
 * The recorder callbacks of VoiceRecorderOperateInterface drive the button states: begin, success,
 * or a reset to ready. After the last sentence, the complete button hands the Sound to
 * ComposeActivity.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead.record;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.Sound;
import com.garrorex.jincai.bean.SoundChild;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.constant.Variable;
import com.garrorex.jincai.recorder.Interface.VoiceRecorderOperateInterface;
import com.garrorex.jincai.recorder.function.FileFunction;
import com.garrorex.jincai.recorder.function.PermissionFunction;
import com.garrorex.jincai.recorder.function.VoiceFunction;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.player.Player;
import com.garrorex.jincai.utils.player.PlayerNoSeek;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordActivity extends BaseActivity implements View.OnClickListener, VoiceRecorderOperateInterface {

    /**
     * Sentences of the sound, parsed from the server reply in loadData; null until that request
     * succeeds with a dataList.
     */
    private List<SoundChild> mDatas;
    private Sound mSound;
    /**
     * Plays the current sentence's reference audio; handlers set it to null when leaving playback,
     * and the play case rebuilds it.
     */
    private PlayerNoSeek player;
    private ProgressBar mSeekBar;
    private ImageButton play;
    private ImageButton pause;
    ImageView mImageHead;
    TextView mTvTitle;
    private TextView tv_startTime;
    /**
     * Zero-based index of the sentence being recorded; its files are named with the one-based
     * number currentPos + 1.
     */
    private int currentPos = 0;
    private TextView tv_content, tv_time;
    private String soundUrl;
    private View layout_seekbar, layout_play;// 包含播放键和暂停键
    private SeekBar seekbar_record;
    private ImageButton playRecord, pauseRecord, stopRecord;
    private View layout_tips;
    private TextView tv_state, tv_recordTime, tv_startTime_record, tv_endTime_record;
    private View slash2;// 自定义的分割斜线view
    private TextView tv_songer;
    //录音
    private int count = 1;
    /**
     * Length of the running recording in whole seconds, updated by recordVoiceStateChanged.
     */
    private int recordTime;
    /**
     * Reference length of the current sentence in seconds, parsed in updateData and used for the
     * auto-stop limit.
     */
    private int duration;
    /**
     * Set to recordTime when a take finishes; zero means the current sentence has no finished take
     * yet.
     */
    private int actualRecordTime;
    /**
     * True between recordVoiceBegin and the finish or fail callback; handlers check it before
     * calling StopRecordVoice.
     */
    private boolean recordStart = false;
    /**
     * Folders for the raw and encoded takes; both end with a slash so a file name can be appended
     * directly.
     */
    public String mp3Path, pcmPath;
    /**
     * Full file paths of the current sentence's take, set in startRecord; playRecord plays the mp3
     * one.
     */
    private String tempVoicePcmUrl, tempVoiceMp3Url;
    private ImageButton startRecord, endRecord, reRecord, next, complete;
    private TextView tv_endTime;
    private String voicePath;
    /**
     * Plays back the user's own mp3 take, separate from the reference player.
     */
    private Player recordPlayer;

    @Override
    protected int setLayoutId() {
        this.isScreenOn(true);

        // The launching intent must carry a Sound under the key "sound"; mSound is used without
        // null checks from initView onward.
        Bundle extras = getIntent().getExtras();
        mSound = (Sound) extras.get("sound");

        return R.layout.activity_record;
    }

    @Override
    protected void initView() {
        super.initView();

        hideToolbar();

        mImageHead = (ImageView) findViewById(R.id.image_head);
        view_alpha = findViewById(R.id.view_alpha);
        mTvTitle = (TextView) findViewById(R.id.tv_title);

        tv_startTime = (TextView) findViewById(R.id.tv_startTime);
        tv_endTime = (TextView) findViewById(R.id.tv_endTime);
        mSeekBar = (ProgressBar) findViewById(R.id.seekbar);
        play = (ImageButton) findViewById(R.id.play);
        play.setOnClickListener(this);
        pause = (ImageButton) findViewById(R.id.pause);
        pause.setOnClickListener(this);
        tv_content = (TextView) findViewById(R.id.tv_content);
        layout_seekbar = findViewById(R.id.layout_seekbar);
        layout_play = findViewById(R.id.layout_play);
        playRecord = (ImageButton) findViewById(R.id.playRecord);
        playRecord.setOnClickListener(this);
        pauseRecord = (ImageButton) findViewById(R.id.pauseRecord);
        pauseRecord.setOnClickListener(this);
        stopRecord = (ImageButton) findViewById(R.id.stopRecord);
        stopRecord.setOnClickListener(this);
        startRecord = (ImageButton) findViewById(R.id.startRecord);
        startRecord.setOnClickListener(this);
        reRecord = (ImageButton) findViewById(R.id.reRecord);
        reRecord.setOnClickListener(this);
        endRecord = (ImageButton) findViewById(R.id.endRecord);
        endRecord.setOnClickListener(this);
        next = (ImageButton) findViewById(R.id.next);
        next.setOnClickListener(this);
        complete = (ImageButton) findViewById(R.id.complete);
        complete.setOnClickListener(this);
        tv_startTime_record = (TextView) findViewById(R.id.tv_startTime_record);
        tv_endTime_record = (TextView) findViewById(R.id.tv_endTime_record);
        seekbar_record = (SeekBar) findViewById(R.id.seekbar_record);
        layout_tips = findViewById(R.id.layout_tips);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_recordTime = (TextView) findViewById(R.id.tv_recordTime);
        tv_state = (TextView) findViewById(R.id.tv_state);
        slash2 = findViewById(R.id.slash2);
        tv_songer = (TextView) findViewById(R.id.tv_songer);
        tv_songer.setText("\n" + mSound.getAuthor());

        // Sizes the header image and its overlay to the screen width.
        initImageSize();
    }

    private int height;
    private View view_alpha;

    private void initImageSize() {
        ViewGroup.LayoutParams layoutParams = mImageHead.getLayoutParams();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Keeps a 9:5 aspect ratio, e.g. a 1080 px wide display gives 1080 * 5 / 9 = 600 px
        // height.
        height = width * 5 / 9;
        layoutParams.width = width;
        layoutParams.height = height;
        mImageHead.setLayoutParams(layoutParams);
        // The same LayoutParams object is set on both views, so the overlay covers exactly the
        // image area.
        view_alpha.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        super.initData();

        // Must run before loadData, whose resume check looks for existing files in mp3Path.
        initRecordData();

        player = new PlayerNoSeek(mSeekBar, play, pause, tv_startTime);

        loadData();
    }

    private void initRecordData() {
        recordTime = 0;

        // 录音
        voicePath = Variable.StorageDirectoryPath + mSound.getSound_title() + mSound.getId();
        // Folder name is the sound title followed directly by its id with no separator, so each
        // sound keeps its own takes.
        FileFunction.CreateDirectory(voicePath);
        pcmPath = voicePath + "/pcm/";
        mp3Path = voicePath + "/mp3/";
        FileFunction.CreateDirectory(pcmPath);
        FileFunction.CreateDirectory(mp3Path);
    }

    private void loadData() {
        ImageLoadUtil.getInstance().displayDetailImage(mSound.getImg_url(), mImageHead);
        mTvTitle.setText(mSound.getSound_title());

        String dataUrl = AppUrl.getSoundChildDetailUrl(mSound.getId());
        // Asynchronous request; only onSuccess is handled, so a failed request or a missing
        // dataList leaves mDatas null and the screen unpopulated.
        HttpUtils.okGet(dataUrl, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    JSONObject jsonObj = new JSONObject(response.body());
                    if (!jsonObj.isNull("dataList")) {
                        String data = jsonObj.optString("dataList");
                        mDatas = new Gson().fromJson(data, new TypeToken<List<SoundChild>>() {
                        }.getType());
                        // count feeds the last-sentence check in goRecordSuccessState.
                        count = mDatas.size();

                        // 跳过已录制好的句子
                        File mp3File = new File(mp3Path);
                        // Skips sentences already recorded in an earlier visit: with 1.mp3 and
                        // 2.mp3 present, currentPos ends at 2 and recording resumes at the third
                        // sentence.
                        while (currentPos < mDatas.size() - 1
                                && new File(mp3File, (currentPos + 1) + ".mp3").exists()) {
                            currentPos++;
                        }
                        thisPosition = currentPos;

                        // If every sentence already has an mp3, the size - 1 bound stops
                        // currentPos at the last index, so the last sentence is offered for
                        // recording again.
                        updateData(currentPos);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Puts the screen into the ready-to-record state for one sentence; it serves the first load,
     * re-record, next and a failed take alike.
     */
    private void updateData(int position) {
        recordStart = false;
        actualRecordTime = 0;

        String soundDuration = mDatas.get(position).getSound_duration();
        // An empty duration becomes "0" so Integer.valueOf does not throw on it; non-numeric text
        // would still throw NumberFormatException.
        soundDuration = TextUtils.isEmpty(soundDuration) ? "0" : soundDuration;
        duration = Integer.valueOf(soundDuration);
        // duration is in seconds and getMyTime takes milliseconds, e.g. 12 becomes 12000.
        String myTime = DateUtil.getMyTime(duration * 1000);
        tv_time.setText(myTime);
        tv_endTime.setText(myTime);
        tv_content.setText(mDatas.get(position).getContent());

        soundUrl = mDatas.get(position).getSound_children_url();

        // The shown number is one-based: position 0 reads as sentence 1.
        tv_state.setText("准备录制第" + (position + 1) + "句");
        tv_recordTime.setText("00:00");

        // Hides the take's playback controls and the elapsed-time label until a take exists.
        layout_play.setVisibility(View.INVISIBLE);
        layout_seekbar.setVisibility(View.GONE);
        tv_recordTime.setVisibility(View.GONE);
        slash2.setVisibility(View.GONE);
        tv_state.setTextColor(getResources().getColor(R.color.colorBaseBlue));
        tv_time.setTextColor(getResources().getColor(R.color.colorBaseBlue));
        layout_tips.setBackgroundResource(R.mipmap.tape_bg_red);
        startRecord.setVisibility(View.VISIBLE);
        endRecord.setVisibility(View.GONE);
        next.setVisibility(View.GONE);
        complete.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the re-record button's space in the layout.
        reRecord.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Playing the reference stops any running recording and drops the take player, so the
            // two sources never play together.
            case R.id.play:
                if (recordStart) {
                    VoiceFunction.StopRecordVoice();// 停止录音
                }

                if (recordPlayer != null) {
                    recordPlayer.stop();
                    // Clearing the pause flag makes the next playRecord reload the file instead of
                    // resuming.
                    isPauseLocal = false;
                    recordPlayer = null;
                }

                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                // Playback starts only when NetworkUtils reports a connection; the buttons are
                // swapped either way.
                if (NetworkUtils.isConnected()) {
                    // Other handlers null out player or leave it without a MediaPlayer, so it is
                    // rebuilt here on demand.
                    if (player == null || player.mediaPlayer == null) {
                        player = new PlayerNoSeek(mSeekBar, play, pause, tv_startTime);
                    }
                    // playUrl runs on a new thread, which keeps the call off the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            player.playUrl(soundUrl);
                        }
                    }).start();
                }
                break;
            // Pausing the reference calls stop, so the next play starts the sentence from the
            // beginning.
            case R.id.pause:
                if (player != null) {
                    player.stop();
                }
                break;
            // The first press loads tempVoiceMp3Url on a background thread; after pauseRecord has
            // set isPauseLocal, a press resumes with play() instead.
            case R.id.playRecord:
                if (player != null) {
                    player.stop();
                    player = null;
                }

                if (recordPlayer == null || recordPlayer.mediaPlayer == null) {
                    recordPlayer = new Player(seekbar_record, playRecord, pauseRecord, tv_startTime_record);
                }
                if (recordPlayer != null && !recordPlayer.isPlaying()) {
                    if (!isPauseLocal) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                recordPlayer.playLocalUrl(tempVoiceMp3Url);
                            }
                        }).start();
                    } else {
                        recordPlayer.play();
                    }
                }
                break;
            case R.id.pauseRecord:
                if (recordPlayer != null) {
                    recordPlayer.pause();
                    isPauseLocal = true;
                }
                break;
            case R.id.stopRecord:
                if (recordPlayer != null) {
                    recordPlayer.stop();
                    isPauseLocal = false;
                }
                break;
            // Recording starts only through the permission check, which also stops both players.
            case R.id.startRecord:// 开始录音
                checkAudioPermission();
                break;
            // Re-recording only resets the UI; the next take targets the same numbered files as
            // before.
            case R.id.reRecord:// 重录
                updateData(currentPos);
                break;
            // The next button is shown only when the current sentence is not the last, so the
            // increment stays inside mDatas.
            case R.id.next:
                if (player != null) {
                    player.stop();
                    player = null;
                }
                if (recordPlayer != null) {
                    recordPlayer.stop();
                    isPauseLocal = false;
                    recordPlayer = null;
                }

                updateData(++currentPos);
                break;
            // The recorder is stopped 500 ms later on the main looper; the UI change then comes
            // from the recorder callbacks, not from this case.
            case R.id.endRecord://完成录音
                if (player != null) {
                    player.stop();
                    player = null;
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VoiceFunction.StopRecordVoice();// 停止录音
                    }
                }, 500);
                break;
            case R.id.complete:
                // Passes the same Sound on so the next screen can locate this sound's takes.
                Bundle bundle = new Bundle();
                bundle.putSerializable("sound", mSound);
                gotoActivity(ComposeActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private int thisPosition = 0;

    /**
     * File names are one-based, e.g. currentPos 2 gives 3.pcm and 3.mp3.
     */
    private void startRecord() {
        tempVoicePcmUrl = pcmPath + (currentPos + 1) + ".pcm";
        tempVoiceMp3Url = mp3Path + (currentPos + 1) + ".mp3";

        // 必须先产生文件，然后在放入到参数中
        File file = new File(tempVoiceMp3Url);
        // Recreates the folder if it was removed after initRecordData ran.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                // A creation failure is only printed; recording is still started with this file.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Passing this registers the activity as the receiver of the recorder callbacks below.
        VoiceFunction.StartRecordVoice(tempVoicePcmUrl, file, this);// 开始录音
    }

    /**
     * Stops and drops both players before recording, whether permission is already held or must be
     * requested.
     */
    private void checkAudioPermission() {

        if (player != null) {
            player.stop();
            player = null;
        }

        if (recordPlayer != null) {
            recordPlayer.stop();
            isPauseLocal = false;
            recordPlayer = null;
        }

        if (!PermissionFunction.checkRecordPermission()) {
            // Request code 0 is the one mListener matches; the result comes back through
            // onRequestPermissionsResult.
            AndPermission.with(this).requestCode(0).permission(Manifest.permission.RECORD_AUDIO).send();
        } else {
            startRecord();
        }
    }

    /**
     * Starts recording when the audio permission is granted and shows a notice when it is refused.
     */
    private PermissionListener mListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode) {
            if (requestCode == 0)
                startRecord();
        }

        @Override
        public void onFailed(int requestCode) {
            if (requestCode == 0)
                PermissionFunction.ShowCheckPermissionNotice("录音");
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to AndPermission, which dispatches it to mListener.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, mListener);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (player != null) {
            player.stop();
        }

        if (recordPlayer != null) {
            if (recordPlayer.isPlaying()) {
                recordPlayer.pause();
                isPauseLocal = true;
            }
        }

        if (recordStart) {
            VoiceFunction.StopRecordVoice();// 停止录音
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (player != null) {
            player.stop();
            player = null;
        }

        if (recordPlayer != null) {
            recordPlayer.stop();
            isPauseLocal = false;
            recordPlayer = null;
        }
    }

    @Override
    public void prepareGiveUpRecordVoice() {

    }

    @Override
    public void recordVoiceBegin() {
        recordStart = true;
        goRecordBeginState();
    }

    @Override
    public void giveUpRecordVoice() {

    }

    @Override
    public void recordVoiceStateChanged(int recordState, long voiceDuration) {
        if (voiceDuration > 0) {
            recordTime = (int) (voiceDuration / 1000);
            tv_recordTime.setText(DateUtil.getMyTime(voiceDuration));

            LogUtil.i("每一句的总时间", "duration:" + duration);
            LogUtil.i("每一句的录制得时间", "duration:" + recordTime);

            if (recordTime >= duration * 5) {
                VoiceFunction.StopRecordVoice();// 停止录音
            }
        }
    }

    @Override
    public void recoverRecordVoice() {

    }

    @Override
    public void recordNoPermission() {

    }

    @Override
    public void recordVoiceFail() {
        recordStart = false;
        // actualRecordTime is nonzero only once the current sentence has finished. In that case a
        // failure still shows the success state; otherwise the sentence is reset to its ready state.
        if (actualRecordTime != 0) {
            goRecordSuccessState();
        } else {
            goRecordFailState();
        }
    }

    /**
     * True while the user's take is paused, so playRecord resumes instead of reloading the file.
     */
    private boolean isPauseLocal = false;

    @Override
    public void recordVoiceFinish() {
        recordStart = false;
        actualRecordTime = recordTime;
        goRecordSuccessState();

    }

    /**
     * Shows the stop button and the elapsed-time label while hiding every other action.
     */
    private void goRecordBeginState() {
        layout_play.setVisibility(View.INVISIBLE);
        layout_seekbar.setVisibility(View.GONE);
        tv_recordTime.setVisibility(View.VISIBLE);
        slash2.setVisibility(View.VISIBLE);
        layout_tips.setBackgroundResource(R.mipmap.tape_bg_red);
        tv_state.setTextColor(getResources().getColor(R.color.colorBaseBlue));
        tv_time.setTextColor(getResources().getColor(R.color.colorBaseBlue));
        startRecord.setVisibility(View.GONE);
        endRecord.setVisibility(View.VISIBLE);
        next.setVisibility(View.GONE);
        complete.setVisibility(View.GONE);
        reRecord.setVisibility(View.INVISIBLE);
        tv_state.setText("正在录制第" + (currentPos + 1) + "句");
    }

    /**
     * A failed first take returns the sentence to its ready state.
     */
    private void goRecordFailState() {
        updateData(currentPos);
    }

    private void goRecordSuccessState() {
        endRecord.setVisibility(View.GONE);
        startRecord.setVisibility(View.GONE);
        reRecord.setVisibility(View.VISIBLE);
        layout_seekbar.setVisibility(View.VISIBLE);
        // actualRecordTime is in seconds, so it is scaled to milliseconds, e.g. 7 becomes 7000.
        tv_endTime_record.setText(DateUtil.getMyTime(actualRecordTime * 1000));
        layout_play.setVisibility(View.VISIBLE);
        tv_state.setText("本句已录制完成");
        thisPosition++;

        // With count 5, only currentPos 4 shows complete; earlier sentences show next, and the
        // author label appears only on the last one.
        if (currentPos == count - 1) {// 最后一句
            next.setVisibility(View.GONE);
            complete.setVisibility(View.VISIBLE);
            tv_songer.setVisibility(View.VISIBLE);
        } else {
            next.setVisibility(View.VISIBLE);
            tv_songer.setVisibility(View.GONE);
        }
    }
}
