/*
 * Previews a recorded audio file, uploads it with its sound metadata, and saves a local library
 * record before returning to MainActivity. The sound, file path and music type come from intent
 * extras and drive every later step: the header image and titles, both duration labels, the upload
 * form and the saved record. Playback goes through Player, and isPause decides whether the play
 * button resumes or reloads the file; pause and onPause set it, while stop and onDestroy clear it.
 * A successful upload sets isUploaded and uploadId, which saveAndMain copies into the ChildMusic
 * row; the share button, the toolbar back action and the system back key all end in saveAndMain.
 * The activity is registered on EventBus in initView and unregistered in onDestroy.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.Sound;
import com.garrorex.jincai.bean.SoundInfo;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.database.MusicDao;
import com.garrorex.jincai.database.dbbean.ChildMusic;
import com.garrorex.jincai.event.BlessVideoEvent;
import com.garrorex.jincai.ui.MainActivity;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.utils.player.Player;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：上传音频
 */

public class UploadVoiceActivity extends BaseActivity {

    @BindView(R.id.share)
    ImageButton mShare;
    @BindView(R.id.image_head)
    ImageView mImageHead;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_alpha)
    View mViewAlpha;
    @BindView(R.id.tv_startTime)
    TextView mTvStartTime;
    @BindView(R.id.tv_endTime)
    TextView mTvEndTime;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.seekbar)
    SeekBar mSeekbar;
    @BindView(R.id.play)
    ImageButton mPlay;
    @BindView(R.id.pause)
    ImageButton mPause;
    @BindView(R.id.stop)
    ImageButton mStop;
    @BindView(R.id.upload)
    ImageButton mUpload;

    /**
     * Created in initView, created again by the play handler if it or its mediaPlayer is null, and
     * set to null in onDestroy.
     */
    private Player player;
    /**
     * Set by initImageSize to five ninths of the screen width.
     */
    private int height;
    private View toolbar;
    private Sound mSound;
    private String composeFilePath;
    /**
     * True after a pause, so the next play click calls player.play() to resume instead of loading
     * the file again.
     */
    private boolean isPause = false;
    private boolean isUploaded = false;
    /**
     * Starts empty and changes only on an upload with status 1, so a record saved without a
     * successful upload carries an empty upload id.
     */
    private String uploadId="";
    private String shareUrl;
    /**
     * Read from the intent extras, sent with the upload and stored in the local record.
     */
    private int music_type;
    /**
     * Updated by the sticky BlessVideoEvent subscriber.
     */
    private int mPosition = 0;

    @Override
    protected int setLayoutId() {
        isScreenOn(true);
        // getExtras() returning null, or a "sound" extra that is not a Sound, makes this line
        // throw.
        mSound = (Sound) getIntent().getExtras().get("sound");
        composeFilePath=getIntent().getExtras().getString("composeFilePath");
        music_type=getIntent().getExtras().getInt("music_type");
        return R.layout.activity_upload_voice;
    }

    @Override
    protected void initView() {
        super.initView();
        hideToolbar();
        EventBus.getDefault().register(this);
        // The Player receives the seek bar, both play and pause buttons and the start-time label.
        player = new Player(mSeekbar, mPlay, mPause, mTvStartTime);
        ImageLoadUtil.getInstance().displayDetailImage(mSound.getImg_url(),mImageHead);
        mTvTitle.setText(mSound.getSound_title());
        mTvTitle2.setText(mSound.getSound_title());
        // Both labels show the same value from DateUtil.getVoicetime; the second one gets a "时长："
        // (duration) prefix.
        mTvEndTime.setText(DateUtil.getVoicetime(composeFilePath));
        mTvTime.setText("时长："+DateUtil.getVoicetime(composeFilePath));
        initImageSize();

    }
    /**
     * 设置屏幕的背景透明度
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole window; per the doc above, 1.0 is fully opaque and 0.0
        // fully transparent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    private void initImageSize() {
        ViewGroup.LayoutParams layoutParams= mImageHead.getLayoutParams();
        int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // Integer arithmetic truncates: a 1080 px screen gives 1080 * 5 / 9 = 600, and 1000 px
        // gives 5000 / 9 = 555.
        height = width * 5 / 9;
        layoutParams.width = width;
        layoutParams.height= height;
        mImageHead.setLayoutParams(layoutParams);
        // The same params object goes to both views, so the dark overlay always matches the
        // image's size.
        mViewAlpha.setLayoutParams(layoutParams);
        // Black at alpha 112 out of 255, about 44% opaque, drawn over the header image.
        mViewAlpha.setBackgroundColor(Color.argb(112,0,0,0));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.play, R.id.pause, R.id.share, R.id.stop, R.id.upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play:
                if (player == null || player.mediaPlayer ==null){
                    player =  new Player(mSeekbar, mPlay, mPause, mTvStartTime);
                }
                LogUtil.i("播放状态","-->"+player.isPlaying());
                LogUtil.i("是否暂停","-->"+isPause);
                // Clicks while audio is already playing do nothing.
                if (!player.isPlaying()) {
                    if (!isPause ){
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The fresh start loads the file on a new thread so the click
                                // handler returns at once.
                                player.playUrl(composeFilePath);
                            }
                        }).start();
                    }else {
                        player.play();
                    }
                }
                break;
            case R.id.pause:
                if (player != null) {
                    player.pause();
                    isPause = true;
                }
                break;
            case R.id.stop:
                if (player != null) {
                    player.stop();
                    // Clearing isPause makes the next play click reload the file from the start.
                    isPause = false;
                }
                break;
            case R.id.share:
                // The share button only saves the local record and opens MainActivity.
                saveAndMain();
                break;
            case R.id.upload:
                // The form carries the user id, sound id, duration in seconds, music type and the
                // recorded file itself.
                HttpParams params = new HttpParams();
                params.put("user_id", PreferenceManager.getInstance().getUserId());
                params.put("sound_id",mSound.getId());
                params.put("sound_duration",DateUtil.getSecondtime(composeFilePath));
                params.put("music_type",music_type);
                params.put("sound_url",new File(composeFilePath));
                HttpUtils.okPost("http://app.sound-service.example/appJincai/kaiyan_member_sound.php?action=add_sound", params, new StringDialogCallback(this, "声音上传中。。。") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Status 1 is success and 0 through -4 are failure; any other status
                            // shows no message and leaves isUploaded and uploadId unchanged.
                            switch (Integer.valueOf(object.getString("status"))) {
                                case 1:
                                    isUploaded = true;
                                    ToastUtils.showShort(mContext,"上传成功！");
                                    String soundInfo=object.getString("soundInfo");
                                    Gson gson=new Gson();
                                    // The soundInfo string is parsed with Gson, and its id and
                                    // share link are kept for saveAndMain and later use.
                                    SoundInfo soundInfo1 = gson.fromJson(soundInfo,SoundInfo.class);
                                    uploadId=soundInfo1.getId();
                                    shareUrl=soundInfo1.getShare();

                                    // After a successful upload this screen opens the detail
                                    // screen for the new server id.
                                    Intent intent =new Intent(mContext, MySoundDetailActivity.class);
                                    intent.putExtra("id",soundInfo1.getId());
                                    startActivity(intent);
                                    break;
                                case 0:
                                case -1:
                                case -2:
                                case -3:
                                case -4:
                                    isUploaded = false;
                                    ToastUtils.showShort(mContext,"上传失败！");
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onBlessVideoEvent(BlessVideoEvent  event){
        mPosition = event.position;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground pauses playback and sets isPause, so the next play click resumes
        // rather than restarting.
        if (player!=null && player.isPlaying()){
            player.pause();
            isPause = true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default bus, not only BlessVideoEvent.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.stop();
            isPause = false;
            player = null;
        }
    }

    @Override
    public void back(View view) {
        super.back(view);
        // Both back paths run the superclass handling first and then saveAndMain, which saves and
        // opens MainActivity.
        saveAndMain();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        saveAndMain();
    }

    /**
     * createOrUpdate writes the current state, so the record is marked uploaded only if an earlier
     * upload returned status 1.
     */
    private void saveAndMain() {
        ChildMusic childMusic = new ChildMusic();
        childMusic.setSound_id(mSound.getId());
        childMusic.setUploadId(uploadId);
        childMusic.setDuration(DateUtil.getVoicetime(composeFilePath));
        childMusic.setUrl(composeFilePath);
        childMusic.setUpload(isUploaded);
        childMusic.setMusic_type(music_type);
        childMusic.setUser_id(PreferenceManager.getInstance().getUserId());
        //保存作品至本地书库
        childMusic.setSubject_title(mSound.getSubject_title());
        childMusic.setSound_title(mSound.getSound_title());
        MusicDao.createOrUpdate(childMusic);
        gotoActivity(MainActivity.class);
    }



}
