/*
 * Shows one user sound recording: it reads the "id" extra, keeps the screen on, fetches the
 * recording's detail as JSON, and fills the title, header image, total duration and a single-page
 * article pager. A Player bound to the seek bar, play and pause buttons and elapsed-time text does
 * the audio work. The isPause flag decides whether the play button resumes the current stream or
 * starts a new one from the sound URL. Leaving the screen pauses playback, destroying it stops and
 * drops the player, and both back paths open MainActivity.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead.record;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.UserSoundInfo;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.ui.MainActivity;
import com.garrorex.jincai.utils.DateUtil;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.ShareUtils;
import com.garrorex.jincai.utils.player.Player;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MySoundDetailActivity extends BaseActivity {

    @BindView(R.id.image_head)
    ImageView mImageHead;
    @BindView(R.id.view_alpha)
    View mViewAlpha;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_startTime)
    TextView mTvStartTime;
    @BindView(R.id.seekbar)
    SeekBar mSeekbar;
    @BindView(R.id.tv_endTime)
    TextView mTvEndTime;
    @BindView(R.id.layout_seekbar)
    RelativeLayout mLayoutSeekbar;
    @BindView(R.id.play)
    ImageButton mPlay;
    @BindView(R.id.pause)
    ImageButton mPause;
    @BindView(R.id.share)
    ImageButton mShare;
    @BindView(R.id.layout_other)
    LinearLayout mLayoutOther;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Recording id taken from the launch intent; loadData builds the request URL from it, so a
     * missing extra leaves it null.
     */
    private String id;
    /**
     * Read from the response's "is_wish" key; optInt yields 0 when the key is absent.
     */
    private int mIs_wish;
    /**
     * Null until the detail request succeeds, so the play and share paths check it before use.
     */
    private UserSoundInfo mUserSoundInfo;
    private Player player;
    /**
     * True after a pause from the button or onPause, so the next play tap resumes instead of
     * streaming the URL again; only onDestroy clears it.
     */
    private boolean isPause=false;//临时暂停

    @Override
    protected int setLayoutId() {
        // The id is read here; loadData reads the field when it builds its URL.
        isScreenOn(true);
        id = getIntent().getStringExtra("id");
        return R.layout.activity_my_sound_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        hideToolbar();
    }

    @Override
    protected void initData() {
        super.initData();
        initImageSize();
        loadData();
        // The play handler rebuilds this player when it is null or its mediaPlayer is null.
        player=new Player(mSeekbar, mPlay, mPause, mTvStartTime);
    }

    private void initImageSize() {
        //设置参数
        ViewGroup.LayoutParams layoutParams = mImageHead.getLayoutParams();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        // Keeps a 9:5 header ratio, e.g. a 1080 px wide screen gives 5 * 1080 / 9 = 600 px;
        // integer division drops any remainder.
        int height = 5 * width / 9;
        layoutParams.width = width;
        layoutParams.height = height;
        mImageHead.setLayoutParams(layoutParams);
        // Sharing the same params makes the dim overlay cover the image exactly; alpha 112 of 255
        // is a semi-transparent black.
        mViewAlpha.setLayoutParams(layoutParams);
        mViewAlpha.setBackgroundColor(Color.argb(112, 0, 0, 0));
    }

    private void loadData() {
        HttpUtils.okGet(AppUrl.getMySoundDetaillUrl(id, PreferenceManager.getInstance().getUserId()), new StringDialogCallback(this, "数据加载中。。。") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    mIs_wish = object.optInt("is_wish");
                    // getString throws when "dataInfo" is missing, which lands in the catch and
                    // leaves mUserSoundInfo null.
                    String dataInfo = object.getString("dataInfo");
                    mUserSoundInfo = new Gson().fromJson(dataInfo, UserSoundInfo.class);
                    initTabAndViewPager();
                    mTvTitle.setText(mUserSoundInfo.getSound_title());
                    ImageLoadUtil.getInstance();
                    ImageLoadUtil.displayHeadImage(mUserSoundInfo.getImg_url(), mImageHead);
                    // The duration is in seconds, so "95" becomes 95000 ms before formatting; only
                    // JSONException is caught here, not a non-numeric string.
                    mTvEndTime.setText(DateUtil.getMyTime(Integer.valueOf(mUserSoundInfo.getSound_duration()) * 1000));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private void initTabAndViewPager() {
        // Holds the one article page; final so the anonymous adapter can read it.
        final List<View> viewList = new ArrayList<>();
        View article = getLayoutInflater().inflate(R.layout.layout_article, null);
        TextView tv_artile = article.findViewById(R.id.tv_artile);
        tv_artile.setText(mUserSoundInfo.getArticle());

        viewList.add(article);

        // Pages are inflated up front, so instantiateItem returns the view itself as its key and
        // isViewFromObject only compares identity.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "文章内容";
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // The tab strip takes its titles from the adapter, so it is attached after setAdapter.
        mTabLayout.setViewPager(mViewPager);
    }

    @OnClick({R.id.play,R.id.pause, R.id.share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play:
                //点击播放按钮后开始播放
                if (player==null||player.mediaPlayer == null) {
                    player = new Player(mSeekbar, mPlay, mPause,mTvStartTime);
                }
                LogUtil.i("播放状态", "-->" + player.isPlaying());
                LogUtil.i("是否暂停", "-->" + isPause);
                // A tap while already playing does nothing.
                if (!player.isPlaying()){
                    // Without a pause on record the stream starts from the URL; before the detail
                    // has loaded there is no URL, so the tap is ignored.
                    if (!isPause){
                        if (mUserSoundInfo == null) {
                            break;
                        }
                        // Copied to locals so the background thread uses the player and URL from
                        // the moment of the tap, even if onDestroy later nulls the field.
                        final Player current = player;
                        final String url = mUserSoundInfo.getSound_url();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                current.playUrl(url);
                            }
                        }).start();
                    }else{
                        // Resumes the paused stream rather than reloading it.
                        player.play();
                    }
                }
                break;
            case R.id.pause:
                if (player!=null){
                    player.pause();
                    // Marks the pause so the next play tap resumes instead of restarting.
                    isPause=true;
                }
                break;
            case R.id.share:
                goShare();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing only while audio plays keeps isPause from being set when nothing was started.
        if (player != null&&player.isPlaying()) {
            player.pause();
            isPause=true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player!=null){
            player.stop();
            // Cleared together with the player, so the next player starts from the URL.
            isPause=false;
            player=null;
        }
    }

    private void goShare() {
        // Sharing needs the loaded detail and a non-empty share link; otherwise the tap is
        // ignored.
        if (mUserSoundInfo == null || TextUtils.isEmpty(mUserSoundInfo.getShare())) {
            return;
        }
        ShareUtils.getInstance().share(this, mUserSoundInfo.getSound_title(), mUserSoundInfo.getShare_cons(), mUserSoundInfo.getShare_img(), mUserSoundInfo.getShare(), new ShareUtils.ShareResult() {
            @Override
            public void success(SHARE_MEDIA resource) {
                Toast.makeText(mContext, " 分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(SHARE_MEDIA resource) {
                Toast.makeText(mContext, " 分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void cancel(SHARE_MEDIA resource) {
                Toast.makeText(mContext, " 分享取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void back(View view) {
        gotoActivity(MainActivity.class);
    }
    @Override
    public void onBackPressed() {
        // super finishes this screen, then MainActivity is opened.
        super.onBackPressed();
        gotoActivity(MainActivity.class);
    }
}
