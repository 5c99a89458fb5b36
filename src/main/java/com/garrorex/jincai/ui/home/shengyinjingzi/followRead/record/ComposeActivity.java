/*
 * Joins a recording's numbered voice segments into one MP3, then optionally mixes in downloaded
 * background music and passes the result to UploadVoiceActivity. initData derives every working
 * path from the sound's title and id, and the list shows one entry per expected segment. A click
 * on the compose button picks a free output name and calls composeAllVoice. Each round of
 * composeAllVoice adds the next segment and starts the following round from its own decode
 * callback, so rounds run strictly in order and share pcmTempPath and composeFilePath. When one
 * segment remains, it deletes the segment files and hands over to downLoadMusic, which asks
 * whether to add music.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead.record;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.LocalListAdapter;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.Sound;
import com.garrorex.jincai.constant.Variable;
import com.garrorex.jincai.database.dbbean.ChildMusic;
import com.garrorex.jincai.recorder.Interface.ComposeAudioInterface;
import com.garrorex.jincai.recorder.Interface.DecodeOperateInterface;
import com.garrorex.jincai.recorder.function.AudioFunction;
import com.garrorex.jincai.recorder.function.FileFunction;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.widget.ItemDecoration.DividerItemDecoration;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频合成
 */
public class ComposeActivity extends BaseActivity {

    @BindView(R.id.compose)
    ImageButton mCompose;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    /**
     * Comes from the "sound" extra: its title and id name the working folder, its count sets how
     * many segments are expected, and its music URL is the background-music source.
     */
    private Sound mSound;
    private String voicePath;
    private String pcmPath;
    private String mp3Path;

    private List<ChildMusic> data;
    /**
     * PCM copy of everything composed so far; each round rebuilds it by decoding the output MP3,
     * and it is the voice input of the background-music mix.
     */
    private String pcmTempPath;
    /**
     * Output MP3 chosen in onClick; every compose round writes to it, and the music mix writes to
     * it again.
     */
    private String composeFilePath;

    private LocalListAdapter mAdapter;

    private String musicPath;

    /**
     * Spinner for segment composition; the final round and both failure callbacks dismiss it.
     */
    ProgressDialog dialog;

    private Handler handler = new Handler();
    ProgressDialog downloadDialog;
    ProgressDialog composeMusicDialog;

    @Override
    protected int setLayoutId() {
        // 保持屏幕常亮
        isScreenOn(true);

        // initView and initData both read mSound, so it is loaded from the intent extras here.
        mSound = (Sound) getIntent().getExtras().get("sound");

        return R.layout.activity_compose;
    }

    @Override
    protected void initView() {
        super.initView();

        setBack();
        setTitle(mSound.getSound_title());
    }

    @Override
    protected void initData() {
        super.initData();

        // All files for one recording live under the storage root joined directly with title and
        // id, e.g. title "A" and id 7 give root + "A7".
        voicePath = Variable.StorageDirectoryPath + mSound.getSound_title() + mSound.getId();

        mp3Path = voicePath + "/mp3/";
        pcmPath = voicePath + "/pcm/";

        // Download folder for the background music and its decoded PCM.
        musicPath = voicePath + "/背景音/";
        // 创建文件夹（有就不创建，没有就创建）
        FileFunction.CreateDirectory(musicPath);

        initLocalData();
    }

    private void initLocalData() {
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the outer NestedScrollView scrolls the whole page instead of
        // the list scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(manager);

        data = getVoiceList();
        mAdapter = new LocalListAdapter(data);
        // 设置加载动画
        mAdapter.openLoadAnimation(1);
        // 是否只有第一项才执行动画
        mAdapter.isFirstOnly(false);

        mRecyclerView.setAdapter(mAdapter);

        // After a 200 ms delay the page is scrolled back to the top, so it starts at the top once
        // the list has been filled in.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
            }
        }, 200);
    }

    /**
     * Builds one entry per expected segment, numbered from 1, e.g. a count of 3 gives 1.mp3 to
     * 3.mp3 with matching 1.pcm to 3.pcm. The entries come from the expected names, not from a
     * directory listing.
     */
    private List getVoiceList() {
        List list = new ArrayList();
        for (int i = 0; i < mSound.getCount(); i++) {
            // 获取本地音频文件列表
            String filePath = mp3Path + (i + 1) + ".mp3";
            String pcmFilePath = pcmPath + (i + 1) + ".pcm";
            File file = new File(filePath);

            ChildMusic music = new ChildMusic();
            music.setPos(i + 1);
            music.setPcmUrl(pcmFilePath);
            music.setUrl(filePath);
            // Duration is read from the MP3 at the expected path.
            music.setDuration(DateUtil.getVoicetime(filePath));
            music.setPause(false);
            list.add(music);
        }
        return list;
    }

    @OnClick(R.id.compose)
    public void onClick(View view) {
        if (view.getId() == R.id.compose) {
            // A new dialog is built for each click; touching outside it does not dismiss it, so it
            // stays up until composition ends or fails.
            dialog = new ProgressDialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("音频合成中...");
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }

            // 合成路径
            String path = voicePath + "/合成/mp3/";
            // 创建文件夹（有就不创建，没有就创建）
            FileFunction.CreateDirectory(path);

            // The first free name from 0.mp3 upward is taken. For example, with 0.mp3 and 1.mp3
            // present, the output goes to 2.mp3.
            if (new File(path).listFiles().length > 0) {
                // 查看合成文件列表中是否有已存在文件
                for (int i = 0; i <= new File(path).listFiles().length; i++) {
                    String candidatePath = path + i + ".mp3";
                    if (!FileFunction.IsFileExists(candidatePath)) {
                        composeFilePath = candidatePath;
                        break;
                    }
                }
            } else {
                composeFilePath = path + "0.mp3";
            }

            LogUtil.i("合成路径","--->"+composeFilePath);
            // Begins with every segment remaining and index 0, so the first round seeds the output
            // from segment 1.
            composeAllVoice(data.size(), 0, composeFilePath);

        }
    }

    /**
     * One round per call: remaining counts the segments not yet composed past index, and index is
     * the last segment already in the output. With 3 segments the calls are (3,0), which adds
     * segment 2; then (2,1), which adds segment 3; then (1,2), which finishes. So n segments take
     * n-1 compose steps. Each next call comes from the decode callback, never from a loop.
     */
    private void composeAllVoice(final int remaining, final int index, final String composeFilePath) {
        // 合成路径
        final File composeFile = new File(composeFilePath);
        // 创建文件夹（有就不创建，没有就创建）
        if (!composeFile.getParentFile().exists())
            composeFile.getParentFile().mkdirs();

        // 拼音文件路径（只做合成中间文件）
        pcmTempPath = voicePath + "/合成/pcm/0.pcm";
        File file = new File(pcmTempPath);
        // 创建文件夹（有就不创建，没有就创建）
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();

        // The first segment starts the piece.
        if (index == 0 || file.length() <= 0) {
            FileFunction.CopyFile(data.get(0).getUrl(), composeFilePath);
            FileFunction.CopyFile(data.get(0).getPcmUrl(), pcmTempPath);
        }

        // One remaining means every segment is already in the output; with a single segment this
        // is hit at once, right after the copy.
        if (remaining == 1) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            ToastUtils.showShort(mContext, "合成成功！");

            // The per-segment MP3 and PCM files are removed only here, after success, so a failed
            // round keeps them.
            for (int i = 0; i < data.size(); i++) {
                FileFunction.DeleteFile(data.get(i).getUrl());
                FileFunction.DeleteFile(data.get(i).getPcmUrl());
            }

            // 这个position实际就是remaining为1的时候才写入的合成文件
            // 合成完成下载背景音
            downLoadMusic(pcmTempPath);
            return;
        }

        // Per the bytes-per-second rate stated for the -176400 offset below, 88200 is one second.
        // The offset is therefore the current output length in bytes, e.g. 3 seconds gives 264600,
        // placing the next segment after the existing audio.
        int time = DateUtil.getSecondtime(composeFilePath);
        AudioFunction.BeginComposeAudio(pcmTempPath,
                data.get(index + 1).getPcmUrl(),
                composeFilePath,
                false,
                1.0f,
                1.0f,
                time * 88200,
                new ComposeAudioInterface() {
                    @Override
                    public void composeSuccess() {
                        // Decoding the new output from 0 to its full length in seconds rebuilds
                        // pcmTempPath, so the next round composes onto audio that includes this
                        // segment.
                        AudioFunction.DecodeMusicFile(composeFilePath, pcmTempPath, 0, DateUtil.getSecondtime(composeFilePath), new DecodeOperateInterface() {
                            @Override
                            public void decodeSuccess() {
                                composeAllVoice(remaining - 1, index + 1, composeFilePath);
                            }

                            @Override
                            public void decodeFail() {
                                // A decode failure ends the chain here; no further round starts.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                                ToastUtils.showShort(mContext, "合成失败");
                            }

                            @Override
                            public void updateDecodeProgress(int progress) {

                            }
                        });
                    }

                    @Override
                    public void composeFail() {
                        // A compose failure also ends the chain.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        ToastUtils.showShort(mContext, "合成失败");
                    }

                    @Override
                    public void updateComposeProgress(int progress) {

                    }
                });
    }


    /**
     * The parameter shadows the field of the same name; the only caller passes that field.
     */
    private void downLoadMusic(final String pcmTempPath) {
        // This dialog is built before asking, but it is shown only when the download starts.
        downloadDialog = new ProgressDialog(this);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        downloadDialog.setMessage("背景音下载中...");

        new AlertDialog.Builder(this, AlertDialog.THEME_TRADITIONAL)
                .setMessage("是否添加背景音乐？")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // FileCallback saves the download as musicPath + "music.mp3", and
                        // onSuccess receives that file in response.body().
                        HttpUtils.okGet(mSound.getMusic_url(), new FileCallback(musicPath, "music.mp3") {
                            @Override
                            public void onStart(Request<File, ? extends Request> request) {
                                super.onStart(request);
                                if (downloadDialog != null && !downloadDialog.isShowing()) {
                                    downloadDialog.show();
                                }
                            }

                            @Override
                            public void onSuccess(final Response<File> response) {
                                if (downloadDialog != null && downloadDialog.isShowing()) {
                                    downloadDialog.dismiss();
                                }

                                ToastUtils.showShort(mContext, "下载完成");
                                LogUtil.i("背景音路径", response.body().getAbsolutePath());

                                composeMusicDialog = new ProgressDialog(mContext);
                                composeMusicDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                composeMusicDialog.setCanceledOnTouchOutside(false);
                                composeMusicDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                composeMusicDialog.setMessage("背景音合成中...");
                                if (composeMusicDialog != null && !composeMusicDialog.isShowing()) {
                                    composeMusicDialog.show();
                                }

                                // Target for the decoded music; it is created empty first.
                                final String decodeFilePath = musicPath + "decode.pcm";
                                FileFunction.CreateNewFile(decodeFilePath);

                                // 在合成后的音频长度上多加4秒
                                int time = DateUtil.getSecondtime(composeFilePath) + 4;

                                // Decodes the music from second 0 up to the voice length plus 4,
                                // e.g. a 30-second output decodes 0 to 34 seconds.
                                AudioFunction.DecodeMusicFile(response.body().getAbsolutePath(),
                                        decodeFilePath,
                                        0,
                                        time,
                                        new DecodeOperateInterface() {
                                            @Override
                                            public void decodeSuccess() {
                                                // Names the field explicitly because the shadowing
                                                // parameter hides it; both hold the same path here.
                                                AudioFunction.BeginComposeAudio(ComposeActivity.this.pcmTempPath,
                                                        decodeFilePath,
                                                        composeFilePath,
                                                        true,
                                                        1.4f,
                                                        0.6f,
                                                        -176400,     // 偏移2秒（单声道 44100 * 2 字节/秒）
                                                        new ComposeAudioInterface() {
                                                            @Override
                                                            public void composeSuccess() {
                                                                if (composeMusicDialog != null && composeMusicDialog.isShowing()) {
                                                                    composeMusicDialog.dismiss();
                                                                }

                                                                ToastUtils.showShort(mContext, "合成成功");
                                                                // 删除下载的背景音
                                                                FileFunction.DeleteFile(response.body().getAbsolutePath());

                                                                Bundle bundle = new Bundle();
                                                                bundle.putSerializable("sound", mSound);
                                                                bundle.putString("composeFilePath", composeFilePath);
                                                                bundle.putInt("music_type", 2);
                                                                // The yes path passes music_type 2 and the no path
                                                                // passes 1, along with the same sound and output
                                                                // path.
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
                                            public void decodeFail() {
                                                if (composeMusicDialog != null && composeMusicDialog.isShowing()) {
                                                    composeMusicDialog.dismiss();
                                                }

                                                ToastUtils.showShort(mContext, "解码背景音失败");
                                            }

                                            @Override
                                            public void updateDecodeProgress(int progress) {

                                            }
                                        });
                            }

                            @Override
                            public void onError(Response<File> response) {
                                super.onError(response);
                                if (downloadDialog != null && downloadDialog.isShowing()) {
                                    downloadDialog.dismiss();
                                }

                                ToastUtils.showShort(mContext, "下载出错");
                            }
                        });
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a mix the intermediate PCM has no further use, so it is deleted
                        // before moving on.
                        FileFunction.DeleteFile(pcmTempPath);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("sound", mSound);
                        bundle.putString("composeFilePath", composeFilePath);
                        bundle.putInt("music_type", 1);
                        gotoActivity(UploadVoiceActivity.class, bundle);
                    }
                }).show();
    }
}
