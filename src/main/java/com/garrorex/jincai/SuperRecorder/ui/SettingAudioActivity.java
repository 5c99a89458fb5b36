/*
 * Plays back a mixed PCM recording that is loaded whole from external storage, lets the user seek
 * with a seek bar, converts the recording to an MP3 at filePath with FFmpeg, and uploads it to one
 * of four endpoints chosen by the type extra. onCreate reads the intent extras, then initView
 * loads the PCM bytes into data and sizes the seek bar in whole seconds. Playback runs on a
 * background thread that writes chunks to PCMPlayer while the UI thread updates the progress
 * display. The two threads share mPlayOffset, guarded by a lock on the activity, and the volatile
 * isPlaying flag.
 */
package com.garrorex.jincai.SuperRecorder.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.gavinliu.android.ffmpeg.box.FFmpegBox;
import cn.gavinliu.android.ffmpeg.box.commands.Command;

import com.blankj.utilcode.util.FileUtils;
import com.garrorex.jincai.R;
import com.garrorex.jincai.SuperRecorder.cmd.PCM2Mp3Cmd;
import com.garrorex.jincai.SuperRecorder.config.Config;
import com.garrorex.jincai.SuperRecorder.record.PCMPlayer;
import com.garrorex.jincai.SuperRecorder.ui.base.BaseRecorderActivity;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.database.TextBookVoiceDao;
import com.garrorex.jincai.database.dbbean.TextBookVoice;
import com.garrorex.jincai.event.TextBookDataEvent;
import com.garrorex.jincai.event.TextBookEvent;
import com.garrorex.jincai.event.ZiLuRefreshEvent;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.SoundPlayUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SettingAudioActivity extends BaseRecorderActivity {


    /**
     * Read from the "type" extra, default 0; values 0 to 3 pick the branch in uploadFile, any
     * other value uploads nothing, and only 0 also writes a local database record when saving.
     */
    private int type;
    private String title;
    private String content;
    /**
     * Sent as courseware_id, article_id or id depending on type, and stored as the courseware id
     * of the local record.
     */
    private String uploadId;

    @BindView(R.id.iv_wheel1)
    ImageView ivDisk1;
    @BindView(R.id.iv_wheel2)
    ImageView ivDisk2;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.ctv_save)
    TextView mCtvSave;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.ctv_back)
    TextView mCtvBack;
    @BindView(R.id.upload)
    TextView mUpload;
    @BindView(R.id.play)
    ImageView ivPlay;
    @BindView(R.id.tv_curr)
    TextView tvCurr;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.pb_duration)
    AppCompatSeekBar pbDuration;

    /**
     * Volatile because the UI thread clears it (pause, stop, end of data) while the play thread
     * reads it in its loop condition.
     */
    private volatile boolean isPlaying = false;

    /**
     * A new thread is created on each press of play; stop() only acts while this thread is still
     * alive.
     */
    private Thread threadPlay;
    /**
     * Number of bytes handed to the player per write; set in initView from the player's buffer
     * size.
     */
    private int mPrimePlaySize;
    // 开始播放音频的位置（byte单位）
    private volatile int mPlayOffset;
    private PCMPlayer pcmPlayer;
    /**
     * The whole mixed PCM file held in memory; it is an empty array when the file is missing or
     * empty.
     */
    private byte[] data = null;

    /**
     * Directory on external storage; the temporary PCM file names are appended to it.
     */
    String base = Environment.getExternalStorageDirectory().getPath() + "/金彩";

    //上传的音频文件地址
    private String filePath;

    /**
     * The extras must be read before initView because it shows title and content, and
     * setContentView must run before ButterKnife.bind so the bound views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        uploadId = intent.getStringExtra("id");
        filePath = intent.getStringExtra("filePath");

        setContentView(R.layout.activity_setting_audio_new);

        SoundPlayUtils.init(this);
        ButterKnife.bind(this);
        initView();


    }


    /**
     * Byte length of the mix file, read separately from data; it stays 0 if getFileLength throws,
     * which makes getLength return 0.
     */
    private int fileLength;


    private void initView() {
        mTvTopTitle.setText("《" + title + "》");
        mTvContent.setText(content);
        // readSDFile may already have called finish() for a missing or empty file, but initView
        // still runs to the end with an empty array.
        data = readSDFile(base + Config.mixPCM);
        try {
            fileLength = (int) getFileLength(base + Config.mixPCM);
        } catch (IOException e) {
            e.printStackTrace();
        }

        pcmPlayer = new PCMPlayer(0, 0, 0);
        // Writing twice the player buffer per pass keeps the loop from issuing many tiny writes.
        mPrimePlaySize = pcmPlayer.getBufferSize() * 2;

        tvLength.setText(getFormatedLength(getLength()));

        // The bar counts whole seconds, so a trailing partial second is dropped by the integer
        // division in getLength.
        pbDuration.setMax(getLength());

        LogUtil.i("----> getLength()=" + getLength());

        // onProgressChanged fires both for user drags and for the play thread's setProgress, so
        // the current-time label follows either source.
        pbDuration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvCurr.setText(getFormatedLength(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Each progress step is one second, 88200 bytes at 44100 Hz mono 16-bit, so
                // progress 3 sets the offset to 264600. The playing thread picks up the new offset
                // on its next write.
                int size = SuperCutActivity.BYTES_PER_SECOND * seekBar.getProgress();
                // Taking the same lock as the play loop keeps the loop's compare-and-advance from
                // overwriting this new offset.
                synchronized (SettingAudioActivity.this) {
                    mPlayOffset = size;
                }
            }
        });


    }


    @OnClick({R.id.ctv_back, R.id.ctv_save, R.id.play, R.id.upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctv_back: {
                SoundPlayUtils.play(1);
                stopAnim();
                stop();
                // Result code 3 is set before finish so the calling screen can tell the user
                // backed out with the top button.
                setResult(3);
                finish();
            }
            break;
            case R.id.ctv_save: {
                SoundPlayUtils.play(1);
                // Playback is stopped first so the play thread no longer reads the mix file's data
                // while FFmpeg converts it.
                showDialog("转码中，请耐心等待……");
                stop();
                stopAnim();
                // The conversion runs on an IO thread and the result arrives on the main thread;
                // the map returns filePath after execute returns, and anything thrown inside it
                // reaches onError instead.
                Observable.just(true).map(new Func1<Boolean, String>() {
                    @Override
                    public String call(Boolean isMix) {
                        Command command = new PCM2Mp3Cmd.Builder()
                                .setChannel(1)
                                .setInputFile(base + Config.mixPCM)
                                .setOutputFile(filePath)
                                .setRate(44100)
                                .build();
                        FFmpegBox.getInstance().execute(command);
                        return filePath;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(mContext, e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(String filePath) {
                        ToastUtils.showLong(mContext, "已保存到" + filePath);
                        // A saved courseware reading is kept in the local list until it is uploaded.
                        if (type == 0) {
                            saveDataBase(false);
                        }
                        // Marks the MP3 as already produced, so a later upload press goes straight
                        // to uploadFile.
                        isExist = true;
                    }
                });
            }
            break;
            case R.id.play: {
                // The same button toggles: it starts a thread when idle and only clears the flag
                // when playing.
                if (!isPlaying) {
                    isPlaying = true;
                    ivPlay.setImageResource(R.mipmap.music_pause);
                    threadPlay = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The loop ends when the user pauses or stops, or once the offset
                            // reaches the end of data.
                            while (isPlaying && mPlayOffset < data.length) {
                                // Each pass writes up to mPrimePlaySize bytes, which is twice the
                                // player's buffer size, starting at mPlayOffset, and then advances
                                // the offset by the same amount unless a seek or reset moved it.
                                int offset = mPlayOffset;
                                // Clamps the write to the bytes left: with 1000 bytes remaining
                                // and a chunk size of 8192, size is 1000; the max with 0 keeps
                                // size non-negative if a seek moved the offset past the end.
                                int size = Math.max(0, Math.min(mPrimePlaySize, data.length - offset));
                                pcmPlayer.write(data, offset, size);
                                synchronized (SettingAudioActivity.this) {
                                    // If a seek changed mPlayOffset during the write, the offsets
                                    // differ and the advance is skipped, so the seek position
                                    // wins.
                                    if (mPlayOffset == offset) {
                                        mPlayOffset = offset + size;
                                    }
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Progress is the played fraction times the length in
                                        // seconds: an offset halfway through data with a 10-second
                                        // length gives 5.
                                        tvCurr.setText(getFormatedLength((int) ((float) mPlayOffset / (float) data.length * getLength())));
                                        pbDuration.setProgress((int) ((float) mPlayOffset / (float) data.length * getLength()));
                                        // The end check runs on the UI thread. The writer loop
                                        // stops at the end of the data or once this sets isPlaying to false, and the
                                        // offset is rewound to 0 so the next play starts from the
                                        // beginning.
                                        if (mPlayOffset >= data.length) {
                                            isPlaying = false;
                                            ivPlay.setImageResource(R.mipmap.music_play);
                                            synchronized (SettingAudioActivity.this) {
                                                mPlayOffset = 0;
                                            }
                                            stopAnim();
                                        }
                                    }
                                });
                            }
                        }
                    });
                    threadPlay.start();
                    startAnim();
                } else {
                    // Only the flag is cleared, so the loop exits after its current write and
                    // mPlayOffset is kept; the next press resumes from the same place.
                    isPlaying = false;
                    ivPlay.setImageResource(R.mipmap.music_play);
                    stopAnim();
                }
            }
            break;
           case R.id.upload:
           {
               SoundPlayUtils.play(1);
               stop();
               stopAnim();
               // The MP3 is converted only when no earlier save or upload did so; after
               // conversion, onNext starts the upload.
               if (isExist) {
                   uploadFile();
               }else {
                   showDialog("转码中，请耐心等待……");
                   Observable.just(true).map(new Func1<Boolean, String>() {
                       @Override
                       public String call(Boolean isMix) {
                           Command command = new PCM2Mp3Cmd.Builder()
                                   .setChannel(1)
                                   .setInputFile(base + Config.mixPCM)
                                   .setOutputFile(filePath)
                                   .setRate(44100)
                                   .build();
                           FFmpegBox.getInstance().execute(command);
                           return filePath;
                       }
                   }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                       @Override
                       public void onCompleted() {
                           dismissProgressDialog();
                       }

                       @Override
                       public void onError(Throwable e) {
                           ToastUtils.showShort(mContext, e.getMessage());
                           dismissProgressDialog();
                       }

                       @Override
                       public void onNext(String filePath) {
                           uploadFile();
                       }
                   });
               }
           }
            break;
        }
    }

    /**
     * Each branch posts a multipart request with the user id, the item id and the MP3 file; only a
     * JSON status of 1 counts as success. On failure or an unparsable body, the activity stays
     * open and the temporary files are kept.
     */
    private void uploadFile() {
        if (type == 0) {
            HttpParams params = new HttpParams();
            params.put("user_id", PreferenceManager.getInstance().getUserId(), new boolean[0]);
            params.put("courseware_id", uploadId, new boolean[0]);
            // The duration is read from the MP3 at filePath, so conversion must have finished
            // before this call.
            params.put("sound_duration", DateUtil.getSecondtime(filePath), new boolean[0]);
            params.put("sound_url", new File(filePath));
            HttpUtils.okPost("http://api.example/appJincai/kaiyan_courseware.php?action=uploading_works", params, new StringDialogCallback(this, "声音上传中。。。") {
                @Override
                public void onSuccess(Response<String> response) {

                    try {
                        JSONObject object = new JSONObject(response.body());
                        if (object.optInt("status") == 1) {
                            ToastUtils.showShort(mContext, "上传成功！");
                            EventBus.getDefault().post(new TextBookDataEvent());
                            // On success the local record is marked as uploaded and then events
                            // are posted. The temporary PCM files are removed, and result code 4
                            // is returned to the caller.
                            saveDataBase(true);
                            EventBus.getDefault().post(new TextBookEvent(1));
                            deleteTempFiles();
                            setResult(4);
                            finish();
                        } else {
                            ToastUtils.showShort(mContext, "上传失败！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(mContext, "上传失败！");
                    }
                }
            });

        } else if (type == 1) {
            HttpParams params = new HttpParams();
            params.put("user_id", PreferenceManager.getInstance().getUserId(), new boolean[0]);
            params.put("courseware_id", uploadId, new boolean[0]);
            params.put("sound_duration", DateUtil.getSecondtime(filePath), new boolean[0]);
            params.put("sound_url", new File(filePath));
            HttpUtils.okPost("http://api.example/appJincai/kaiyan_competition.php?action=uploading_comp_works", params, new StringDialogCallback(this, "声音上传中。。。") {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        if (object.optInt("status") == 1) {
                            ToastUtils.showShort(mContext, "上传成功！");
                            // This branch also records the upload locally but posts no events and
                            // sets no result code before finishing.
                            saveDataBase(true);
                            deleteTempFiles();
                            finish();
                        } else {
                            ToastUtils.showShort(mContext, "上传失败！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(mContext, "上传失败！");
                    }
                }
            });

        } else if (type == 2) {
            HttpParams params = new HttpParams();
            params.put("member_id", PreferenceManager.getInstance().getUserId(), new boolean[0]);
            params.put("article_id", uploadId, new boolean[0]);
            params.put("sound_duration", DateUtil.getSecondtime(filePath), new boolean[0]);
            params.put("sound_url", new File(filePath));
            HttpUtils.okPost("http://api.example/appJincai/kaiyan_interRead.php?action=upload_interRead", params, new StringDialogCallback(this, "声音上传中。。。") {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        if (object.optInt("status") == 1) {
                            ToastUtils.showShort(mContext, "上传成功！");
                            EventBus.getDefault().post(new ZiLuRefreshEvent(1));
                            deleteTempFiles();
                            // This branch keeps no local record, so the MP3 itself is deleted as
                            // well.
                            if (FileUtils.isFileExists(filePath)) {
                                FileUtils.deleteFile(filePath);
                            }
                            setResult(4);
                            finish();
                        } else {
                            ToastUtils.showShort(mContext, "上传失败！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(mContext, "上传失败！");
                    }
                }
            });

        } else if (type == 3) {
            HttpParams params = new HttpParams();
            // This branch sends the file under audio_url and sends no duration.
            params.put("member_id", PreferenceManager.getInstance().getUserId(), new boolean[0]);
            params.put("id", uploadId, new boolean[0]);
            params.put("audio_url", new File(filePath));
            HttpUtils.okPost("http://api.example/appJincai/learning_field.php?action=uploading_homework", params, new StringDialogCallback(this, "声音上传中。。。") {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        if (object.optInt("status") == 1) {
                            object.optString("tid");
                            deleteTempFiles();
                            if (FileUtils.isFileExists(filePath)) {
                                FileUtils.deleteFile(filePath);
                            }
                            finish();
                        }
                        // This toast runs for both outcomes and shows the server's info text, even
                        // after finish() has been called on success.
                        ToastUtils.showShort(mContext, object.optString("info"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort(mContext, "上传失败！");
                    }
                }

            });
        }
    }


    /**
     * Builds a record of the current recording and passes it to TextBookVoiceDao.createOrUpdate.
     * It is called with false after a type 0 save, and with true after a successful type 0 or type
     * 1 upload.
     */
    private void saveDataBase(boolean isUpload) {
        TextBookVoice bean = new TextBookVoice();
        bean.setUser_id(PreferenceManager.getInstance().getUserId());
        bean.setCourseware_id(uploadId);
        bean.setTitle(title);
        bean.setSound_duration(DateUtil.getSecondtime(filePath));
        bean.setSound_url(filePath);
        bean.setUpload(isUpload);
        TextBookVoiceDao.createOrUpdate(bean);
    }


    /**
     * 获取音频总时长（秒）
     */
    private int getLength() {
        // Integer division to whole seconds: a fileLength of 441000 at 88200 bytes per second
        // gives 5, and 500000 also gives 5.
        return fileLength / SuperCutActivity.BYTES_PER_SECOND;
    }

    /**
     * 格式化播放时间
     *
     * @param length 时长（秒）
     * @return 格式化的时长字符串
     */
    private String getFormatedLength(int length) {
        String min, second;
        int minI = length / 60;
        int secondI = (length - minI * 60);
        min = minI < 10 ? "0" + minI : String.valueOf(minI);
        second = secondI < 10 ? "0" + secondI : String.valueOf(secondI);

        return min + ":" + second;
    }

    /**
     * 读取pcm文件
     *
     * @param fileName 文件路径
     * @return 读取内容的byte数组
     */
    public byte[] readSDFile(String fileName) {
        byte[] buffer = new byte[0];
        int fileSize = 0;
        try {
            fileSize = (int) getFileLength(fileName);
            if (fileSize == -1 || fileSize == 0) {
                finish();
                ToastUtils.showShort(mContext, "暂无录音文件！");
                return new byte[0];
            }
            buffer = new byte[fileSize];
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileInputStream inStream = null;
        try {
            inStream = new FileInputStream(fileName);
            try {
                // One read call is made into a buffer sized to the whole file.
                inStream.read(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (inStream != null) {
                try {
                    // Closing in finally releases the stream whether or not the read threw.
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer;
    }

    /**
     * The -1 result for a missing file is handled by the caller, readSDFile.
     */
    public long getFileLength(String filePath) throws IOException {
        return FileUtils.getFileLength(filePath);

    }


    /**
     * Clearing the flag ends the play loop after its current write. mPlayOffset is left as it is,
     * so playing again continues from the stopped position.
     */
    private void stop() {
        if (threadPlay != null && threadPlay.isAlive() && !threadPlay.isInterrupted()) {
            isPlaying = false;
            threadPlay.interrupt();
            ivPlay.setImageResource(R.mipmap.music_play);
        }
    }

    @Override
    public void onBackPressed() {
        stopAnim();
        stop();
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("录音未上传，确定退出吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the play loop so the thread stops writing to the player once the activity is gone.
        stop();
        stopAnim();
    }


    /**
     * Called only after a successful upload. It removes the microphone, background-music and mix
     * PCM temporaries but leaves the MP3, which types 2 and 3 delete themselves.
     */
    private void deleteTempFiles() {
        //删除mic temp文件
        File micFile = new File(base + "/temp_mic.pcm");
        if (micFile.exists()) {
            micFile.delete();
        }
        //删除背景音乐temp文件
        deleteTempBgFile();

        //删除temp音频文件
        File mixFile = new File(base + Config.mixPCM);
        if (mixFile.exists()) {
            mixFile.delete();
        }
    }

    /**
     * Kept separate so the background-music temporary is cleared in one place; deleteTempFiles is
     * its only caller here.
     */
    private void deleteTempBgFile() {
        File bgFile = new File(base + "/temp_bg_music.pcm");
        if (bgFile.exists()) {
            bgFile.delete();
        }
    }

    /**
     * Both disk images share one Animation instance so they turn in step, and the linear
     * interpolator keeps the rotation speed constant.
     */
    private void startAnim() {
        Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lir = new LinearInterpolator();
        mAnimation.setInterpolator(lir);
        ivDisk1.setAnimation(mAnimation);
        ivDisk1.startAnimation(mAnimation);

        ivDisk2.setAnimation(mAnimation);
        ivDisk2.startAnimation(mAnimation);
    }

    /**
     * clearAnimation stops the rotation on both images at once; it is called on pause, on stop, at
     * end of data and before leaving.
     */
    private void stopAnim() {
        ivDisk1.clearAnimation();
        ivDisk2.clearAnimation();
    }


    /**
     * False until a save or upload conversion finishes in this activity instance; uploadFile is
     * then called without converting again.
     */
    private boolean isExist = false;
}
