/*
 * Loads the whole mix PCM into a byte array and draws one waveform bar per 0.1 s of it. A single
 * byte offset, mPlayOffset, is both the preview position and the cut point. The UI thread and a
 * playback thread share that offset and the isPlaying flag: seek bar drags write the offset under
 * the activity's lock, and the playback loop advances it under the same lock. Every button calls
 * stop first, so playback has ended before a cut, the save screen or a return. A cut truncates
 * three files and then reloads, which moves the cut point to the new end.
 */
package com.garrorex.jincai.SuperRecorder.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrorex.jincai.R;
import com.garrorex.jincai.SuperRecorder.config.Config;
import com.garrorex.jincai.SuperRecorder.record.PCMPlayer;
import com.garrorex.jincai.SuperRecorder.record.VolumeUtil;
import com.garrorex.jincai.SuperRecorder.ui.base.BaseRecorderActivity;
import com.garrorex.jincai.SuperRecorder.view.CustomTextView;
import com.garrorex.jincai.SuperRecorder.view.CutContainer;
import com.garrorex.jincai.SuperRecorder.view.CutView;
import com.garrorex.jincai.SuperRecorder.view.MyHorizontalScrollView;
import com.garrorex.jincai.SuperRecorder.view.MySeekBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Cuts the studio recording: the user picks a point on the waveform (seek bar, or by pausing the
 * preview) and everything after it is removed from the mix and from the mic and background tracks
 * it is made from, so recording can go on from there. "下一步" opens the save screen and passes its
 * result (3 start over, 4 close) back to the caller; "继续录制" returns to the recorder.
 */
public class SuperCutActivity extends BaseRecorderActivity {

    /**
     * One seek bar step and one waveform bar: 0.1 s of 44100 Hz mono 16-bit PCM.
     */
    private static final int STEP_BYTES = 8820;
    /**
     * 44100 samples times 2 bytes times 1 channel; STEP_BYTES is a tenth of this.
     */
    static final int BYTES_PER_SECOND = 88200;

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_cut)
    ImageView mIvCut;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.rl_duration)
    RelativeLayout mRlDuration;
    @BindView(R.id.hsv)
    MyHorizontalScrollView hsv;
    @BindView(R.id.seekbar1)
    MySeekBar mySeekBar;
    @BindView(R.id.ll_cut)
    CutContainer cutContainer;
    @BindView(R.id.ctv_next)
    CustomTextView ctvNext;
    @BindView(R.id.ctv_play)
    CustomTextView ctvPlay;
    @BindView(R.id.ctv_cut)
    CustomTextView ctvCut;
    @BindView(R.id.ll_operation)
    LinearLayout mLlOperation;
    @BindView(R.id.tv_cut_duration)
    TextView tv_cut_duration;
    @BindView(R.id.tv_goon)
    TextView tv_goon;
    @BindView(R.id.iv_show_text)
    ImageView mIvShowText;

    /**
     * Root folder that the Config file names are appended to, both for reading the mix and for
     * truncating.
     */
    private final String base = Environment.getExternalStorageDirectory().getPath() + "/金彩";
    private int type;
    private String title;
    private String uploadId;
    private String filePath;

    /**
     * The mix held in memory with an even byte length, so no 16-bit sample is split.
     */
    private byte[] data = new byte[0];
    private CutView cutView;
    private PCMPlayer pcmPlayer;
    private Thread threadPlay;
    /**
     * Written on the UI thread and read by the playback loop, so it is volatile.
     */
    private volatile boolean isPlaying = false;
    /**
     * Byte position in data. A user drag sets it to a whole multiple of STEP_BYTES, while playback
     * moves it in steps of the player's write size.
     */
    private volatile int mPlayOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        title = intent.getStringExtra("title");
        uploadId = intent.getStringExtra("id");
        filePath = intent.getStringExtra("filePath");
        setContentView(R.layout.activity_super_cut);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText("《" + title + "》");
        cutView = new CutView(this);
        cutContainer.addView(cutView, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Zero arguments give 44100 Hz mono 16-bit, the same format as data.
        pcmPlayer = new PCMPlayer(0, 0, 0);
        ctvNext.setOnClickListener(operationListener);
        ctvPlay.setOnClickListener(operationListener);
        ctvCut.setOnClickListener(operationListener);
        tv_goon.setOnClickListener(operationListener);
        mySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags move the playhead. The playback thread's own setProgress also lands
                // here, and if it reset the offset, the offset would snap back to a step boundary
                // and repeat audio.
                if (fromUser) {
                    synchronized (SuperCutActivity.this) {
                        mPlayOffset = progress * STEP_BYTES;
                    }
                }
                showCutPosition(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        loadRecording();
        // A missing, empty or unreadable mix closes the screen right away.
        if (data.length == 0) {
            Toast.makeText(this, "暂无录音文件！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Reads the mix into memory and draws its waveform; the cut point starts at the end.
     */
    private void loadRecording() {
        data = readFile(base + Config.mixPCM);
        cutView.clear();
        // One bar per 0.1 s chunk, including a shorter last chunk. For example, 20000 bytes give
        // chunks of 8820, 8820 and 2360 bytes, so three bars.
        for (int offset = 0; offset < data.length; offset += STEP_BYTES) {
            int length = Math.min(STEP_BYTES, data.length - offset) & ~1;
            if (length == 0) break;
            byte[] chunk = new byte[length];
            System.arraycopy(data, offset, chunk, 0, length);
            cutView.addVolume(VolumeUtil.calculateVolume(chunk));
        }
        cutContainer.setCutViewLength(cutView.getContentWidth());
        // Only whole steps can be reached: 20000 bytes give a maximum of 2, so the last 2360 bytes
        // lie past the furthest cut point.
        int steps = data.length / STEP_BYTES;
        // Durations round down to whole seconds, so anything under 88200 bytes shows as 00:00.
        mTvDuration.setText("总时长 " + getFormatedLength(data.length / BYTES_PER_SECOND));
        tvEnd.setText(getFormatedLength(data.length / BYTES_PER_SECOND));
        mySeekBar.setMax(steps);
        mySeekBar.setProgress(steps);
        // The cut point starts at the end, which confirmCut rejects until the user moves it back.
        mPlayOffset = steps * STEP_BYTES;
        showCutPosition(steps);
    }

    private void showCutPosition(int progress) {
        // For example, progress 25 gives 220500 bytes, which is 2 whole seconds, so 00:02.
        int seconds = progress * STEP_BYTES / BYTES_PER_SECOND;
        tvStart.setText(getFormatedLength(seconds));
        tv_cut_duration.setText("截取后时长 " + getFormatedLength(seconds));
        // Keeping max at 1 or more avoids dividing by zero when the recording is shorter than one
        // step.
        final int max = Math.max(1, mySeekBar.getMax());
        // The marker's pixel position is the same fraction of the waveform width as progress is of
        // max.
        final int x = cutView.getContentWidth() * progress / max;
        // Centres the cut icon on x without letting it go past the left edge.
        mIvCut.setTranslationX(Math.max(0, x - mIvCut.getWidth() / 2f));
        // Posting defers the scroll until after the current UI message, so layout that the
        // waveform change requested can run first.
        hsv.post(new Runnable() {
            @Override
            public void run() {
                // Scrolls so the cut point sits in the middle of the scroller, clamped at the
                // start.
                hsv.scrollTo(Math.max(0, x - hsv.getWidth() / 2), 0);
            }
        });
    }

    private final View.OnClickListener operationListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onOperationClicked(view);
        }
    };

    private void onOperationClicked(View view) {
        switch (view.getId()) {
            case R.id.ctv_play:
                if (isPlaying) {
                    stop();
                } else {
                    play();
                }
                break;
            case R.id.ctv_cut:
                // Stopping first fixes the seek bar, which the playback thread would otherwise
                // keep moving after the cut length is read.
                stop();
                confirmCut();
                break;
            case R.id.ctv_next:
                stop();
                Intent intent = new Intent(this, SettingAudioActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("title", title);
                intent.putExtra("id", uploadId);
                intent.putExtra("filePath", filePath);
                // Request code 3 is the one onActivityResult passes on.
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_goon:
                stop();
                // RESULT_OK tells the caller to go on recording from the (possibly cut) end.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * The hint icon shows or hides the hint text.
     */
    public void onViewClicked() {
        tvTip.setVisibility(tvTip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void confirmCut() {
        // Progress 25 keeps 220500 bytes, which is 2.5 s. A point at or past the end would remove
        // nothing, so it is refused.
        final int cutLength = mySeekBar.getProgress() * STEP_BYTES;
        if (cutLength >= data.length || mySeekBar.getProgress() >= mySeekBar.getMax()) {
            Toast.makeText(this, "请先选择截取位置", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定删除" + getFormatedLength(cutLength / BYTES_PER_SECOND) + "之后的录音吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the length captured when the dialog was built, not the seek bar's
                        // value when the user confirms.
                        cut(cutLength);
                    }
                })
                .show();
    }

    /**
     * Shortens the mix, mic and background PCM files to the same length, so the recorder keeps
     * appending to all three in step.
     */
    private void cut(int length) {
        // Each file is cut to the same byte length in turn; an IOException on a later file leaves
        // the earlier ones already cut.
        try {
            truncate(base + Config.mixPCM, length);
            truncate(base + Config.tempMicFileName, length);
            truncate(base + Config.tempBgFileName, length);
        } catch (IOException e) {
            Toast.makeText(this, "截取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "截取成功", Toast.LENGTH_SHORT).show();
        // Reloading shows the shortened mix, with the cut point at its new end.
        loadRecording();
    }

    private static void truncate(String path, long length) throws IOException {
        File file = new File(path);
        // Missing files and files already at or below the length are left alone, so this only ever
        // shortens.
        if (!file.exists() || file.length() <= length) return;
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        try {
            raf.setLength(length);
        } finally {
            raf.close();
        }
    }

    /**
     * Plays from the cut point; the seek bar follows, so pausing sets the cut point.
     */
    private void play() {
        // Starting at or past the end restarts from the beginning.
        if (mPlayOffset >= data.length) {
            mPlayOffset = 0;
        }
        isPlaying = true;
        ctvPlay.setText("暂停");
        threadPlay = new Thread(new Runnable() {
            @Override
            public void run() {
                // Writes twice the track's buffer per pass. Each write blocks until the track has
                // room, which paces the loop at playback speed.
                int size = pcmPlayer.getBufferSize() * 2;
                while (isPlaying && mPlayOffset < data.length) {
                    int offset = mPlayOffset;
                    pcmPlayer.write(data, offset, size);
                    synchronized (SuperCutActivity.this) {
                        // If a drag moved the offset during the write, the new position is kept
                        // and the loop plays from it, instead of being overwritten with the old
                        // offset plus size.
                        if (mPlayOffset != offset) continue;
                        // Clamping to data.length ends the loop at the end of the mix.
                        mPlayOffset = Math.min(data.length, offset + size);
                    }
                    // The seek bar shows the last whole step reached, rounded down.
                    final int progress = mPlayOffset / STEP_BYTES;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mySeekBar.setProgress(progress);
                        }
                    });
                }
                // Runs whether the user paused or the data ran out, and resets the button on the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isPlaying = false;
                        if (ctvPlay != null) ctvPlay.setText("试听");
                    }
                });
            }
        });
        threadPlay.start();
    }

    private void stop() {
        // Clearing the flag first lets the loop exit after its current write; the join waits up to
        // a second, and stopping the player drops the audio still buffered.
        isPlaying = false;
        if (threadPlay != null) {
            try {
                threadPlay.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            threadPlay = null;
        }
        pcmPlayer.stop();
        ctvPlay.setText("试听");
    }

    private static byte[] readFile(String path) {
        File file = new File(path);
        // An odd last byte is dropped to keep whole samples; for example, 20001 bytes read as
        // 20000.
        int length = (int) (file.exists() ? file.length() & ~1L : 0);
        byte[] buffer = new byte[length];
        if (length == 0) return buffer;
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                int read = 0;
                while (read < length) {
                    int n = fis.read(buffer, read, length - read);
                    // A stream that ends early leaves the rest of the buffer as zeros, which play
                    // as silence.
                    if (n < 0) break;
                    read += n;
                }
            } finally {
                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read error gives an empty array, which initView treats as having no recording.
            return new byte[0];
        }
        return buffer;
    }

    /**
     * Formats seconds as mm:ss. For example, 125 gives 02:05; minutes are not capped, so 6000
     * gives 100:00.
     */
    private String getFormatedLength(int length) {
        int minute = length / 60;
        int second = length % 60;
        return (minute < 10 ? "0" + minute : String.valueOf(minute)) + ":"
                + (second < 10 ? "0" + second : String.valueOf(second));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the preview and waits for its thread.
        stop();
    }

    @Override
    protected void onDestroy() {
        // Playback was already stopped in onPause, so the track can be released here.
        pcmPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The save screen's result (3 start over, 4 close) goes on to the recorder.
        if (requestCode == 3) {
            setResult(resultCode);
            finish();
        }
    }
}
