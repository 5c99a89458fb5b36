/*
 * Plays a recorded PCM file and lets the user seek in it, cut it or save it. initView reads the
 * whole file into memory and derives its length in whole seconds, which sets the seek bar range.
 * Tapping play starts a worker thread that writes chunks to a PCMPlayer from a shared byte offset
 * and posts progress to the UI thread. The seek bar and the pause tap change that same offset and
 * flag. The cut and save buttons forward the intent extras to the next screen, and a result from
 * the save screen is passed back before this one closes.
 */
package com.garrorex.jincai.SuperRecorder.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.garrorex.jincai.R;
import com.garrorex.jincai.SuperRecorder.config.Config;
import com.garrorex.jincai.SuperRecorder.record.PCMPlayer;
import com.garrorex.jincai.SuperRecorder.ui.base.BaseRecorderActivity;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.SoundPlayUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SuperListenActivity extends BaseRecorderActivity {

  /**
   * Shared with the playback thread. Clearing it makes the loop exit after its current write.
   */
  private boolean isPlaying = false;
  private byte[] data = null;
  /**
   * Bytes written per pass of the playback loop: twice the player's buffer size.
   */
  private int mPrimePlaySize;
  private int fileLength;
  /**
   * The current playback thread. It is volatile, so a running loop sees when a newer thread has
   * replaced it.
   */
  private volatile Thread threadPlay;
  @BindView(R.id.tv_curr)
  TextView tvCurr;
  @BindView(R.id.pb_duration)
  AppCompatSeekBar pbDuration;
  @BindView(R.id.tv_length)
  TextView tvLength;
  @BindView(R.id.iv_wheel1)
  ImageView ivDisk1;
  @BindView(R.id.iv_wheel2)
  ImageView ivDisk2;
  @BindView(R.id.play)
  ImageView ivPlay;
  @BindView(R.id.tv_title)
  TextView mTvTopTitle;
  @BindView(R.id.tv_content)
  TextView mTvContent;
  private PCMPlayer pcmPlayer;
  /**
   * Directory under the external storage root that holds the mixed PCM file.
   */
  String base = Environment.getExternalStorageDirectory().getPath() + "/金彩";
  private int type;
  private String title;
  private String content;
  private String uploadId;
  private String filePath;
  /**
   * Byte position in data where the next write starts. It is kept on pause, so the next play
   * resumes there. It is reset to 0 only after the end is reached.
   */
  private int mPlayOffset;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    type = intent.getIntExtra("type", 0);
    title = intent.getStringExtra("title");
    content = intent.getStringExtra("content");
    uploadId = intent.getStringExtra("id");
    filePath = intent.getStringExtra("filePath");
    setContentView(R.layout.activity_super_listen);
    SoundPlayUtils.init(this);
    // Must follow setContentView, because the bindings are looked up in the content view.
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    mTvTopTitle.setText("《" + title + "》");
    mTvContent.setText(content);
    // If the file is missing or empty, readSDFile finishes the activity and returns an empty
    // array, but initView still runs to the end.
    data = readSDFile(base + Config.mixPCM);
    try {
      // fileLength stays 0 if its length cannot be read, which gives a length of 0 seconds.
      fileLength = (int) getFileLength(base + Config.mixPCM);
    } catch (IOException e) {
      e.printStackTrace();
    }
    pcmPlayer = new PCMPlayer(0, 0, 0);
    mPrimePlaySize = pcmPlayer.getBufferSize() * 2;
    tvLength.setText(getFormatedLength(getLength()));
    // The seek bar counts whole seconds, so its progress feeds the mm:ss label directly.
    pbDuration.setMax(getLength());

    LogUtil.i("----> getLength()="+ getLength());
    pbDuration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        tvCurr.setText(getFormatedLength(progress));
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Sets the byte offset the playback thread writes from next: one second is 88200 bytes.
        mPlayOffset = progress * SuperCutActivity.BYTES_PER_SECOND;
      }
    });
  }

  @OnClick({ R.id.ctv_cut, R.id.ctv_save, R.id.play })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.play:
        if (!isPlaying) {
          isPlaying = true;
          ivPlay.setImageResource(R.mipmap.music_pause);
          threadPlay = new Thread(new Runnable() {
            @Override
            public void run() {
              // Comparing threadPlay with the current thread makes an older thread stop once a
              // newer tap has started another.
              while (isPlaying && threadPlay == Thread.currentThread()) {
                  int offset = mPlayOffset;
                  // The last chunk is clamped to the bytes left. With 1000 bytes and offset 800,
                  // only 200 are written even if a chunk is larger.
                  pcmPlayer.write(data, offset,
                          Math.min(mPrimePlaySize, data.length - offset));
                  final int nextOffset = offset + mPrimePlaySize;
                  mPlayOffset = nextOffset;

                runOnUiThread(new Runnable() {
                  @Override public void run() {

                    // Elapsed seconds are the fraction of bytes played times the total seconds.
                    // Offset 500 of 1000 bytes in a 10-second file shows 00:05.
                    tvCurr.setText(getFormatedLength(
                        (int) (((float) mPlayOffset / (float) data.length) * (float) getLength())));

                    pbDuration.setProgress((int) (((float) mPlayOffset / (float) data.length)
                        * (float) getLength()));
                    // At the end of the data this resets the button, the offset and the disks, so
                    // the next tap plays from the start.
                    if (mPlayOffset >= data.length) {
                      isPlaying = false;
                      ivPlay.setImageResource(R.mipmap.music_play);
                      mPlayOffset = 0;
                      stopAnim();

                    }
                  }
                });
                // Uses the local nextOffset, so the loop stops at the end of the file even if the
                // posted UI update has not run yet.
                if (nextOffset >= data.length) {
                  break;
                }
              }
            }
          });
          threadPlay.start();
          startAnim();
        } else {
          // Pausing only clears the flag. The thread stops after its current write, and
          // mPlayOffset keeps the position.
          isPlaying = false;
          ivPlay.setImageResource(R.mipmap.music_play);
          stopAnim();
        }
        break;
      case R.id.ctv_cut:
        SoundPlayUtils.play(1);
        Intent intent1 = new Intent(this, SuperCutActivity.class);
        // isCut is sent only on this route, and the content extra is not passed to
        // SuperCutActivity.
        intent1.putExtra("isCut", true);
        intent1.putExtra("type", type);
        intent1.putExtra("title", title);
        intent1.putExtra("id", uploadId);
        intent1.putExtra("filePath", filePath);
        startActivityForResult(intent1, 2);
        finish();
        break;
      case R.id.ctv_save:
        SoundPlayUtils.play(1);
        Intent intent = new Intent(this, SettingAudioActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("id", uploadId);
        intent.putExtra("filePath", filePath);
        // Request code 3 is the only one onActivityResult acts on.
        startActivityForResult(intent, 3);
        break;
    }
  }

  private int getLength() {
    // Integer division drops any partial second.
    return fileLength / SuperCutActivity.BYTES_PER_SECOND;
  }

  /**
   * Formats whole seconds as mm:ss with zero padding, so 125 gives 02:05. Minutes are not capped,
   * so 6000 gives 100:00.
   */
  private String getFormatedLength(int length) {
    int minute = length / 60;
    int second = length % 60;
    return (minute < 10 ? "0" + minute : String.valueOf(minute))
        + ":"
        + (second < 10 ? "0" + second : String.valueOf(second));
  }

  /**
   * Reads the whole file into a buffer sized to its length. A length of 0 or -1 closes the
   * activity, shows a toast and returns an empty array. If the length lookup throws, the buffer
   * stays empty and nothing is read into it.
   */
  public byte[] readSDFile(String fileName) {
    byte[] buffer = new byte[0];

    try {
      long length = getFileLength(fileName);
      if (length != -1 && length != 0) {
        buffer = new byte[(int) length];
      } else {
        finish();
        ToastUtils.showShort("暂无录音文件！");
        return new byte[0];
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    try {
      FileInputStream fis = new FileInputStream(fileName);
      try {
        fis.read(buffer);
      } catch (IOException exception) {
        exception.printStackTrace();
      } finally {
        try {
          fis.close();
        } catch (IOException exception) {
          exception.printStackTrace();
        }
      }
    } catch (FileNotFoundException exception) {
      exception.printStackTrace();
    }
    return buffer;
  }

  public long getFileLength(String filePath) throws IOException {
    return FileUtils.getFileLength(filePath);
  }

  private void stop() {
    // Acts only on a live thread that has not yet been interrupted, so a second call, from onPause
    // after onBackPressed, does nothing.
    if (threadPlay != null && threadPlay.isAlive() && !threadPlay.isInterrupted()) {
      isPlaying = false;
      threadPlay.interrupt();
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    stopAnim();
    stop();
  }

  @Override protected void onPause() {
    super.onPause();
    stopAnim();
    stop();
  }

  /**
   * start rotate animation
   */
  private void startAnim() {
    Animation rotateAnim =
        AnimationUtils.loadAnimation(SuperListenActivity.this, R.anim.rotate_anim);

    LinearInterpolator lin = new LinearInterpolator();
    // A linear interpolator keeps the rotation speed constant instead of easing it in and out.
    rotateAnim.setInterpolator(lin);
    // Both disks share one Animation instance, so they turn in step.
    ivDisk1.setAnimation(rotateAnim);
    ivDisk1.startAnimation(rotateAnim);
    ivDisk2.setAnimation(rotateAnim);
    ivDisk2.startAnimation(rotateAnim);
  }

  /**
   * stop rotate animation
   */
  private void stopAnim() {
    ivDisk1.clearAnimation();
    ivDisk2.clearAnimation();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    LogUtil.e("code", "requestCode" + requestCode);
    LogUtil.e("code", "resultCode" + resultCode);
    // Only the save screen's result is forwarded up. Other request codes are only logged.
    if (requestCode == 3) {
      setResult(resultCode);
      finish();
    }
  }
}
