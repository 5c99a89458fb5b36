/*
 * Shows one sound item fetched from the server by the id in the launching intent, plays its audio
 * through PlayerNoSeek or its video through JCVideoPlayer, and leads the user into recording.
 * handleIntent sizes the header, creates a player and calls loadData. The loadData callback fills
 * the header, tabs and article, then scans the local folders through initLoaclVoiceFolder to
 * choose between the start-recording and continue-recording buttons. The click handler and the
 * lifecycle methods share player, isPause, sound, is_vip and is_wish. Leaving playback for a new
 * intent, recording, the background or destroy stops the player and nulls it, so the next play
 * builds a fresh one.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.Sound;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.constant.Variable;
import com.garrorex.jincai.recorder.function.FileFunction;
import com.garrorex.jincai.ui.home.shengyinjingzi.followRead.record.ComposeActivity;
import com.garrorex.jincai.ui.home.shengyinjingzi.followRead.record.RecordActivity;
import com.garrorex.jincai.ui.home.shengyinjingzi.followRead.record.RecordAllActivity;
import com.garrorex.jincai.ui.user.vip.VipIntroduceActivity;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.player.PlayerNoSeek;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerActivity extends BaseActivity implements View.OnClickListener {

    private View toolbar;
    ImageView mImageHead;
    View view_alpha;
    TextView mTvTitle;
    private ImageButton play;
    private ImageButton pause;
    private ImageButton record;
    private TextView tv_time;
    private TextView tv_startTime;
    private TextView tv_endTime;
    private ProgressBar mSeekBar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private ImageButton go_record;
    private View layout_tips;
    private TextView tv_hint1;
    private TextView tv_hint2;
    private TextView tv_artile;
    /**
     * Filled by ButterKnife, unlike the other views, which initView looks up by hand.
     */
    @BindView(R.id.layout_audio)
    RelativeLayout mLayoutAudio;
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard mVideoplayer;

    private Sound sound;
    private int category;
    /**
     * 1 means the server reports a wish-list purchase for this item; on the record button this
     * lets a non-VIP user record category 1 items.
     */
    private int is_wish;
    /**
     * The "type" extra, defaulting to 1; only type 1 copies the plain article text into tv_artile
     * when data loads.
     */
    private int mType;
    private PlayerNoSeek player;
    /**
     * Set true only by a pause, so the next play resumes the existing player instead of loading
     * the URL again; every stop resets it to false.
     */
    private boolean isPause = false;
    private int height;
    private int upv = 0;
    public static final String KEY = "sound";
    private String localMp3Path, composeMp3Path;
    private File mp3File, composeFile;
    private AlertDialog mDialog;
    /**
     * 1 when the server's memberInfo marks the user as VIP; it gates both recording buttons.
     */
    private int is_vip = 0;

    @Override
    protected int setLayoutId() {
        isScreenOn(true);
        return R.layout.activity_player;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (player != null) {
            player.stop();
            isPause = false;
            player = null;
        }
        handleIntent(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        hideToolbar();
        toolbar = findViewById(R.id.toolbar);
        mImageHead = findViewById(R.id.image_head);
        view_alpha = findViewById(R.id.view_alpha);
        mTvTitle = findViewById(R.id.tv_title);
        play = findViewById(R.id.play);
        pause = findViewById(R.id.pause);
        go_record = findViewById(R.id.go_record);
        record = findViewById(R.id.record);
        tv_time = findViewById(R.id.tv_time);
        tv_startTime = findViewById(R.id.tv_startTime);
        tv_endTime = findViewById(R.id.tv_endTime);
        mSeekBar = findViewById(R.id.seekbar);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        layout_tips = findViewById(R.id.layout_tips);
        tv_hint1 = findViewById(R.id.tv_hint1);
        tv_hint2 = findViewById(R.id.tv_hint2);


        // Must run after all views above are found, because handleIntent passes the seek bar,
        // buttons and start-time view to the new player.
        handleIntent(getIntent());
    }


    @Override
    protected void setListener() {
        super.setListener();
        play.setOnClickListener(this);
        pause.setOnClickListener(this);
        go_record.setOnClickListener(this);
        record.setOnClickListener(this);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String id = intent.getStringExtra("id");
        // The player is rebuilt here on every intent; onNewIntent has already stopped the previous
        // one.
        mType = intent.getIntExtra("type", 1);
        initImageSize();
        player = new PlayerNoSeek(mSeekBar, play, pause, tv_startTime);
        loadData(id);
    }

    private void initImageSize() {
        ViewGroup.LayoutParams params = mImageHead.getLayoutParams();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The header keeps a 9:5 ratio at full screen width, for example a width of 1080 gives a
        // height of 1080 * 5 / 9 = 600.
        int width = wm.getDefaultDisplay().getWidth();
        height = width * 5 / 9;
        params.width = width;
        params.height = height;
        mImageHead.setLayoutParams(params);
        // The translucent overlay gets the same params object so it covers the image exactly.
        view_alpha.setLayoutParams(params);
    }

    private void loadData(String sound_id) {
        HttpUtils.okGet(AppUrl.getSoundDetailUrl(sound_id, PreferenceManager.getInstance().getUserId()), new StringDialogCallback(this, "数据加载中。。。") {
            @Override
            public void onSuccess(Response<String> response) {
                // Enabled as soon as any response arrives, even if dataInfo turns out empty and
                // sound stays null.
                play.setClickable(true);
                try {
                    JSONObject object = new JSONObject(response.body());
                    String str_data = object.optString("dataInfo");
                    // With an empty dataInfo nothing is filled and sound stays null, so the play
                    // and record handlers do nothing beyond toggling buttons.
                    if (!TextUtils.isEmpty(str_data)) {
                        Gson gson = new Gson();
                        sound = gson.fromJson(str_data, Sound.class);
                        category = sound.getCategory();

                        JSONObject memberinfo = object.optJSONObject("memberInfo");
                        is_vip = memberinfo.optInt("is_vip");
                        is_wish = object.optInt("is_wish");
                        // Only the record button's image depends on the wish-list state; the
                        // access rules live in onClick.
                        if (is_wish == 1) {
                            record.setImageResource(R.mipmap.zjz_start_record);
                        } else {
                            record.setImageResource(R.mipmap.zjz_start_follow);
                        }
                        mTvTitle.setText(sound.getSound_title());
                        tv_time.setText(DateUtil.getStrTime("yyyy-MM-dd",sound.getIn_time())+ "发布");

                        if (mType == 1) {
                            // tv_artile is assigned only in initTabAndViewPager, which runs later
                            // in this callback, so on the first load this branch is skipped and
                            // that method sets the text instead.
                            if (tv_artile != null) {
                                tv_artile.setText(sound.getArticle());
                            }
                        }
                        // The duration comes as a string of seconds and is converted to
                        // milliseconds, for example "90" becomes 90000.
                        tv_endTime.setText(DateUtil.getMyTime(Integer.valueOf(sound.getSound_duration())* 1000));
                        ImageLoadUtil.getInstance().displayDetailImage(sound.getImg_url(), mImageHead);

                        HttpParams params = new HttpParams();
                        params.put("id", sound.getId());
                        // Reports a view of this item; the response body is ignored.
                        HttpUtils.okPost("http://app.example/appJincai/kaiyan_sound.php?action=browse", params, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                            }
                        });
                        // Category 4 is shown as video: the audio controls are hidden and the
                        // video player gets the video URL and the same header image as its
                        // thumbnail.
                        if (category == 4) {
                            mLayoutAudio.setVisibility(View.GONE);
                            mVideoplayer.setVisibility(View.VISIBLE);
                            mVideoplayer.setUp(sound.getVideo_url()
                                    , JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
                            ImageLoadUtil.getInstance().displayDetailImage(sound.getImg_url(), mVideoplayer.thumbImageView);

                        } else {
                            mLayoutAudio.setVisibility(View.VISIBLE);
                            mVideoplayer.setVisibility(View.GONE);
                        }
                        initTabAndViewPager(category);
                        // Runs last because it needs sound for the folder path; onResume repeats
                        // it when the user returns from a recording screen.
                        initLoaclVoiceFolder();//创建本地音频保存文件夹
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void initLoaclVoiceFolder() {
        //本地路径
        String path = Variable.StorageDirectoryPath + sound.getSound_title()+sound.getId();
        localMp3Path = path + "/mp3/";
        FileFunction.CreateDirectory(localMp3Path);
        mp3File = new File(localMp3Path);

        //合成路径
        composeMp3Path = path + "/合成/mp3/";
        FileFunction.CreateDirectory(composeMp3Path);
        composeFile = new File(composeMp3Path);
        // Counts only files that exist and are non-empty, so a compose folder holding only empty
        // files leaves the buttons as they were.
        if (composeFile.listFiles().length > 0) {//已完成录制
            int j = 0;
            File[] files = composeFile.listFiles();
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                LogUtil.i(i + "文件长度", file.length() + "");
                if (file.exists() && file.length() > 0) {
                    j++;
                }
            }
            if (j>0) {
                go_record.setVisibility(View.GONE);
                record.setVisibility(View.VISIBLE);
                layout_tips.setVisibility(View.VISIBLE);
                tv_hint1.setText("您已经录制本篇文章");
                tv_hint2.setText("成品" + j + "个");
            }
        }
        // Runs after the finished check, so when both folders hold files the in-progress state
        // wins and the continue button is shown.
        if (mp3File.listFiles().length > 0) {//未完成录制，
            go_record.setVisibility(View.VISIBLE);
            record.setVisibility(View.GONE);
            layout_tips.setVisibility(View.VISIBLE);
            tv_hint1.setText("您正在录制本篇文章");
            tv_hint2.setText("尚未完成");
        }
        // Both folders empty resets to the start-recording state and hides the hint panel.
        if (mp3File.listFiles().length <= 0 && composeFile.listFiles().length <= 0) {
            go_record.setVisibility(View.GONE);
            record.setVisibility(View.VISIBLE);
            layout_tips.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // sound is null until loadData succeeds, and the folder path cannot be built without it.
        if (sound != null) {
            initLoaclVoiceFolder();
        }
    }

    private void initTabAndViewPager(final int category) {
        final List<View> viewList = new ArrayList<>();
        getLayoutInflater().inflate(R.layout.layout_introduce_teacher, null);
        View aticle_page = getLayoutInflater().inflate(R.layout.layout_article, null);
        View introduce_page = getLayoutInflater().inflate(R.layout.layout_record_explain, null);
        // Uses the HTML article in a JavaScript-enabled WebView when present, otherwise the plain
        // article text in tv_artile.
        if (sound != null) {
            tv_artile = (TextView) aticle_page.findViewById(R.id.tv_artile);
            WebView webView = (WebView) aticle_page.findViewById(R.id.webView);
            if (!TextUtils.isEmpty(sound.getHtml5_article())) {
                webView.setVisibility(View.VISIBLE);
                tv_artile.setVisibility(View.GONE);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webView.loadDataWithBaseURL(null, sound.getHtml5_article(), "text/html", "utf-8", null);
            } else {
                webView.setVisibility(View.GONE);
                tv_artile.setVisibility(View.VISIBLE);
                tv_artile.setText(sound.getArticle());
            }
        }
        int page_article = -1;
        final String[] tabs;
        // Video items get only the article tab; audio items also get the recording guide tab.
        if (category == 4) {
            viewList.add(aticle_page);
            tabs = new String[]{"文章内容"};
            page_article = 0;
        } else {
            viewList.add(aticle_page);
            viewList.add(introduce_page);
            tabs = new String[]{"文章内容", "照镜攻略"};
            // With two tabs the guide page at index 1 is selected first, not the article.
            page_article = 1;
        }
        //设置 ViewPager 适配器
        final int finalPage_article = page_article;
        // Views are held in viewList and added or removed on demand, so isViewFromObject only
        // needs an identity check.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewList.get(position));
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        //设置 TabLayout 关联 ViewPager
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(finalPage_article).select();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_record://继续录制
                // Playback is stopped and dropped before leaving for recording, so audio does not
                // keep playing on the recording screen.
                if (player != null) {
                    player.stop();
                    isPause = false;
                    player = null;
                }
                // With no network nothing happens beyond stopping playback.
                if (NetworkUtils.isConnected()) {
                    if (sound != null) {
                        if (sound.getCategory() == 1) {
                            if (is_vip == 1) {
                                goOnRecord();
                            } else {
                                //非会员
                                VipIntroduceActivity.gotoVipActivity(this,0);
                            }
                        } else {
                            if (is_vip == 1) {
                                goOnRecord();
                            } else {
                                //非会员
                                VipIntroduceActivity.gotoVipActivity(this,0);
                            }
                        }
                    }
                }
                break;
            case R.id.play:
                if (sound != null) {
                    mTabLayout.getTabAt(1).select();
                }
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                if (NetworkUtils.isConnected()) {
                    if (sound != null) {
                        // A new player is built when the old one was dropped by a stop or has no
                        // media player left.
                        if (player == null || player.mediaPlayer == null) {
                            player = new PlayerNoSeek(mSeekBar, play, pause, tv_startTime);
                        }

                        // If audio is already playing the click only swaps the buttons. Otherwise
                        // a finished track restarts with rePlay, a paused one resumes with play,
                        // and a fresh one loads the URL.
                        if (!player.isPlaying()) {
                            if (!player.isPlayComplete()) {
                                if (!isPause) {
                                    // The current player is copied to a local so the background
                                    // thread keeps using this instance even if the field is reset
                                    // while the URL loads.
                                    final PlayerNoSeek startPlayer = player;
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            startPlayer.playUrl(sound.getSound_url());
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
                }
                break;
            case R.id.pause:
                play.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
                if (player != null) {
                    player.pause();
                    isPause = true;
                }
                break;
            case R.id.record:
                if (player != null) {
                    player.stop();
                    isPause = false;
                    player = null;
                }
                if (NetworkUtils.isConnected()) {
                    if (sound != null) {
                        // Category 1 lets a non-VIP record after a wish-list purchase; other
                        // categories require VIP. Anyone else is sent to the VIP page.
                        if (sound.getCategory() == 1) {
                            if (is_vip == 1) {
                                showIsRecordAll();
                            } else {
                                if (is_wish == 1) {//非会员已经心愿单购买
                                    showIsRecordAll();
                                } else {
                                    //非会员，非心愿单购买
                                    VipIntroduceActivity.gotoVipActivity(this,0);
                                }
                            }
                        } else {
                            if (is_vip == 1) {
                                showIsRecordAll();
                            } else {
                                //非会员
                                VipIntroduceActivity.gotoVipActivity(this,0);
                            }
                        }
                    }
                }
                break;
        }
    }

    private void goOnRecord() {
        // Compares the number of saved segments with the item's count: when at least that many
        // exist, continuing goes to composing, otherwise back to segment recording.
        if (mp3File.listFiles().length >= sound.getCount()) {
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("是否继续上一次的录制？")
                    .setPositiveButton("继续录制", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(KEY, sound);
                            gotoActivity(ComposeActivity.class, bundle);
                        }
                    }).setNegativeButton("重新录制", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Restarting clears the mp3 folder and then asks how to record again.
                            if (mp3File.listFiles().length > 0) {
                                for (int i = 0; i < mp3File.listFiles().length; i++) {
                                    FileFunction.DeleteFile(mp3File.listFiles()[i].getAbsolutePath());
                                }
                                FileFunction.DeleteDirectory(mp3File.getAbsolutePath());
                            }
                            showIsRecordAll();
                        }
                    }).create();
            dialog.show();
        } else {
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("是否继续上一次的录制？")
                    .setPositiveButton("继续录制", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(KEY, sound);
                            gotoActivity(RecordActivity.class, bundle);
                        }
                    }).setNegativeButton("重新录制", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mp3File.listFiles().length > 0) {
                                for (int i = 0; i < mp3File.listFiles().length; i++) {
                                    FileFunction.DeleteFile(mp3File.listFiles()[i].getAbsolutePath());
                                }
                                FileFunction.DeleteDirectory(mp3File.getAbsolutePath());
                            }
                            // Resets the buttons at once, since onResume will not see this change
                            // until the user returns.
                            go_record.setVisibility(View.GONE);
                            record.setVisibility(View.VISIBLE);
                            layout_tips.setVisibility(View.GONE);
                            showIsRecordAll();

                        }
                    }).create();
            dialog.show();
        }
    }

    /**
     * Shown from both record paths; the dialog is kept in mDialog so onDestroy can dismiss it.
     */
    private void showIsRecordAll() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示")
                .setMessage("整篇录制还是分句录制？")
                .setPositiveButton("分句录制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(KEY, sound);
                        gotoActivity(RecordActivity.class, bundle);
                    }
                }).setNegativeButton("整篇录制", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(KEY, sound);
                gotoActivity(RecordAllActivity.class, bundle);
            }
        });
        mDialog = builder.create();
        mDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Despite its name, this holds true when the app is in the foreground.
        boolean background = AppUtils.isAppForeground();
        LogUtil.i("onPause()", "player是否处于前台" + background);
        if (player != null) {
            // When the app has left the foreground the player is stopped and dropped. When it is
            // still in the foreground, for example because another activity covers this one,
            // playing audio is only paused so play can resume it.
            if (!background) {
                player.stop();
                isPause = false;
                player = null;
            } else {
                if (player.isPlaying()) {
                    play.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.GONE);
                    player.pause();
                    isPause = true;
                }
            }
        }
        // Video playback is released on every pause, independent of the audio player.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (player != null) {
            player.stop();
            isPause = false;
            player = null;
        }
        // Dismissing avoids leaking the dialog's window after the activity is gone.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press itself, the activity is not closed.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
