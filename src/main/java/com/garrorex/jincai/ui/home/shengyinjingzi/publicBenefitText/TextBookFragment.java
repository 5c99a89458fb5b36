/*
 * Shows one text-book entry: it downloads the entry for the current user, applies its alignment
 * and font size, and offers male and female sample recordings plus a record button. Arguments
 * supplied by newInstance are read in setLayoutId, which also registers for EventBus, and
 * onDestroyView unregisters. initData fills mBookBean and mp3Path together, and every click
 * handler that uses the book first checks mBookBean. The two PlayerUtil fields are null when
 * nothing plays and are stopped and nulled on pause, on switching voice and when the fragment
 * becomes invisible. A sticky UploadEvent sets uploadType and uploadId, which decide the id handed
 * to the recorder.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garrorex.jincai.R;
import com.garrorex.jincai.SuperRecorder.ui.SuperRecordActivity;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseLazyFragment;
import com.garrorex.jincai.bean.TextBookBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.constant.Variable;
import com.garrorex.jincai.event.UploadEvent;
import com.garrorex.jincai.recorder.function.FileFunction;
import com.garrorex.jincai.ui.user.vip.VipIntroduceActivity;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.LogUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.garrorex.jincai.utils.player.PlayerUtil;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class TextBookFragment extends BaseLazyFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.boy_play)
    ImageButton mBoyPlay;
    @BindView(R.id.boy_pause)
    ImageButton mBoyPause;
    @BindView(R.id.layout_boy)
    LinearLayout mLayoutBoy;
    @BindView(R.id.girl_play)
    ImageButton mGirlPlay;
    @BindView(R.id.girl_pause)
    ImageButton mGirlPause;
    @BindView(R.id.iv_prompt)
    ImageView mIvPrompt;
    @BindView(R.id.layout_girl)
    LinearLayout mLayoutGirl;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.go_record)
    Button mGoRecord;
    /**
     * Stays null until the detail request succeeds with a non-empty dataInfo, and the click
     * handlers treat null as not loaded.
     */
    private TextBookBean mBookBean;
    /**
     * Non-null only while the male sample is playing or being started; pausing discards it so the
     * next play builds a fresh player.
     */
    public PlayerUtil boyPlayer;
    public PlayerUtil girlPlayer;
    private String uploadId;
    /**
     * Defaults to 0 until a sticky UploadEvent arrives, and is passed unchanged to
     * SuperRecordActivity as the upload type.
     */
    private int uploadType = 0;
    private String categoryName;
    private String id;
    /**
     * Directory for recordings of this book, ending in "/mp3/"; it is set in the same branch as
     * mBookBean, so it is non-null whenever mBookBean is.
     */
    private String mp3Path;


    /**
     * Passes id and categoryName through the arguments Bundle, so they survive the fragment being
     * recreated.
     */
    public static TextBookFragment newInstance(String id, String categoryName) {
        TextBookFragment fragment = new TextBookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("categoryName", categoryName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        // Registering here, before the layout is inflated, means a sticky UploadEvent posted
        // earlier is delivered right away, so uploadType is set before any click. The matching
        // unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        id = getArguments().getString("id");
        categoryName = getArguments().getString("categoryName");
        return R.layout.fragment_text_book;
    }

    @Override
    protected void initData() {
        super.initData();
        // The URL combines the entry id with the stored user id. The callback runs on the main
        // thread, so it can touch the views directly.
        HttpUtils.okGet(AppUrl.getTextBookDetailUrl(id, PreferenceManager.getInstance().getUserId())
            , new StringDialogCallback(getActivity(), "加载数据中...") {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        String dataInfo = jsonObject.optString("dataInfo");
                        // An empty or missing dataInfo leaves the screen and mBookBean untouched,
                        // which keeps every button a no-op apart from pause and prompt.
                        if (!TextUtils.isEmpty(dataInfo)) {
                            Gson gson = new Gson();
                            mBookBean = gson.fromJson(dataInfo, TextBookBean.class);
                            mTvTitle.setText(mBookBean.getTitle());
                            // stand 1, 2 and 3 map to left, centred and right alignment; any other
                            // value keeps the layout's gravity.
                            switch (mBookBean.getStand()) {
                                case 1:
                                    mTvContent.setGravity(Gravity.LEFT);
                                    break;
                                case 2:
                                    mTvContent.setGravity(Gravity.CENTER_HORIZONTAL);
                                    break;
                                case 3:
                                    mTvContent.setGravity(Gravity.RIGHT);
                                    break;
                                default:
                                    break;

                            }
                            // font_size 1 to 4 map to 16, 18, 19 and 20 sp (setTextSize takes sp);
                            // other values keep the layout size.
                            switch (mBookBean.getFont_size()) {
                                case 1:
                                    mTvContent.setTextSize(16);
                                    break;
                                case 2:
                                    mTvContent.setTextSize(18);
                                    break;
                                case 3:
                                    mTvContent.setTextSize(19);
                                    break;
                                case 4:
                                    mTvContent.setTextSize(20);
                                    break;
                                default:
                                    break;
                            }

                            mTvContent.setText(mBookBean.getContent() + "\n" + mBookBean.getAuthor());
                            // Each voice row is shown only when its URL is non-empty. For example,
                            // a man URL with an empty woman URL shows only the boy row.
                            if (!TextUtils.isEmpty(mBookBean.getWoman_model_url()) && !TextUtils.isEmpty(mBookBean.getMan_model_url())) {
                                mLayoutBoy.setVisibility(View.VISIBLE);
                                mLayoutGirl.setVisibility(View.VISIBLE);
                            } else if (!TextUtils.isEmpty(mBookBean.getMan_model_url())) {
                                mLayoutBoy.setVisibility(View.VISIBLE);
                                mLayoutGirl.setVisibility(View.GONE);
                            } else if (!TextUtils.isEmpty(mBookBean.getWoman_model_url())) {
                                mLayoutGirl.setVisibility(View.VISIBLE);
                                mLayoutBoy.setVisibility(View.GONE);
                            } else {
                                mLayoutBoy.setVisibility(View.GONE);
                                mLayoutGirl.setVisibility(View.GONE);
                            }

                            // For example, user "u1", category "Poems" and title "Spring" give
                            // TextBookPath + "u1/Poems/Spring", and the mp3 directory beneath it
                            // is created as well.
                            String bookPath = Variable.TextBookPath + PreferenceManager.getInstance()
                                    .getUserId() + "/" + categoryName + "/" + mBookBean.getTitle();
                            FileFunction.CreateDirectory(bookPath);
                            mp3Path = bookPath + "/mp3/";
                            FileFunction.CreateDirectory(mp3Path);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

    }


    @OnClick({R.id.girl_pause, R.id.boy_pause, R.id.girl_play, R.id.boy_play, R.id.go_record, R.id.iv_prompt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.boy_play:
                if (mBookBean == null) {
                    break;
                }
                // Playback is allowed for VIP users or for entries whose sort is 1; everyone else
                // just sees the prompt image, which a tap on it hides again.
                if (PreferenceManager.getInstance().getIsVip() == 1 || mBookBean.getSort() == 1) {
                    // Stopping the female player first ensures the two samples never play at once.
                    if (girlPlayer != null) {
                        girlPlayer.stop();
                        girlPlayer = null;
                    }
                    // This check comes after the other player is stopped, so an empty URL still
                    // halts any playing female sample before the toast.
                    if (TextUtils.isEmpty(mBookBean.getMan_model_url())) {
                        ToastUtils.showShort(mContext, "文件不存在");
                        return;
                    }
                    // The buttons are swapped before playback starts; the same two buttons are
                    // handed to PlayerUtil.
                    mBoyPlay.setVisibility(View.GONE);
                    mBoyPause.setVisibility(View.VISIBLE);
                    if (boyPlayer == null) {
                        boyPlayer = new PlayerUtil(mBoyPlay, mBoyPause);
                    }
                    // The thread captures this local rather than the field, so a pause that nulls
                    // boyPlayer cannot make the running thread dereference null.
                    final PlayerUtil player = boyPlayer;
                    // playUrl is started on a new thread rather than the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            player.playUrl(mBookBean.getMan_model_url());
                        }
                    }).start();
                } else {
                    mIvPrompt.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.girl_pause:
                mGirlPlay.setVisibility(View.VISIBLE);
                mGirlPause.setVisibility(View.GONE);
                // Nulling after stop means the next play creates a new PlayerUtil rather than
                // reusing a stopped one.
                if (girlPlayer != null) {
                    girlPlayer.stop();
                    girlPlayer = null;
                }
                break;
            case R.id.boy_pause:
                mBoyPlay.setVisibility(View.VISIBLE);
                mBoyPause.setVisibility(View.GONE);
                if (boyPlayer != null) {
                    boyPlayer.stop();
                    boyPlayer = null;
                }
                break;
            case R.id.girl_play:
                if (mBookBean == null) {
                    break;
                }
                // Mirrors boy_play with the voices swapped: same VIP-or-sort rule, stop the male
                // player, then play the woman URL.
                if (PreferenceManager.getInstance().getIsVip() == 1 || mBookBean.getSort() == 1) {
                    if (boyPlayer != null) {
                        boyPlayer.stop();
                        boyPlayer = null;
                    }
                    if (TextUtils.isEmpty(mBookBean.getWoman_model_url())) {
                        ToastUtils.showShort(mContext, "文件不存在");
                        return;
                    }
                    mGirlPlay.setVisibility(View.GONE);
                    mGirlPause.setVisibility(View.VISIBLE);
                    if (girlPlayer == null) {
                        girlPlayer = new PlayerUtil(mGirlPlay, mGirlPause);
                    }
                    final PlayerUtil player = girlPlayer;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            player.playUrl(mBookBean.getWoman_model_url());
                        }
                    }).start();
                } else {
                    mIvPrompt.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.go_record:
                if (mBookBean != null) {
                    // Recording requires VIP status alone; unlike playback, sort 1 does not unlock
                    // it.
                    if (PreferenceManager.getInstance().getIsVip() == 1) {
                        // The target file sits in mp3Path and is named after the title, e.g.
                        // ".../Spring/mp3/Spring.mp3".
                        String mp3File = mp3Path + mBookBean.getTitle() + ".mp3";
                        SuperRecordActivity.goToRecord(mContext, uploadType, mBookBean.getTitle(),
                                uploadType == 3 ? uploadId : mBookBean.getId(), mp3File, mBookBean.getContent());
                    } else {
                        new AlertDialog.Builder(mContext)
                                .setTitle("温馨提示")
                                .setMessage("你还不是VIP，无法使用此功能")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("去购买", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // 0 is passed through as gotoVipActivity's second
                                        // argument.
                                        VipIntroduceActivity.gotoVipActivity(mContext, 0);
                                    }
                                })
                                .show();
                    }
                }
                break;
            case R.id.iv_prompt:
                mIvPrompt.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (boyPlayer != null) {
            boyPlayer.stop();
            boyPlayer = null;

        }
        if (girlPlayer != null) {
            girlPlayer.stop();
            girlPlayer = null;
        }
    }

    /**
     * Sticky delivery hands over the most recent UploadEvent even if it was posted before this
     * fragment registered.
     */
    @Subscribe(sticky = true)
    public void onUploadEvent(UploadEvent event) {
        LogUtil.i("event", "" + event.type);
        uploadType = event.type;
        // uploadId is replaced only for type 3 events; other types keep the old value, which
        // go_record reads only when uploadType is 3.
        if (uploadType == 3) {
            uploadId = event.taskId;
            LogUtil.i("event", "" + event.taskId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register in setLayoutId, so the fragment stops
        // receiving events once its view is gone.
        EventBus.getDefault().unregister(this);

    }
}
