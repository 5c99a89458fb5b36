/*
 * Shows the signed-in member's profile (avatar, nickname, phone, code and local cache size) and
 * lets the user change the avatar, nickname or password, clear the cache, or log out. On start,
 * initData reads the cache size and loadData fetches the profile, storing the parsed User in the
 * user field and in PreferenceManager; the nickname row does nothing until that field is set. An
 * avatar change runs through four steps: the popup, then PictureSelector, then onActivityResult
 * choosing the final file path, then replaceImg uploading it. Nickname edits come back through
 * onActivityResult under REQUEST_CODE_NICKNAME. Successful changes and logout are announced to
 * other screens with EventBus events.
 */
package com.garrorex.jincai.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.User;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.ExitLoginEvent;
import com.garrorex.jincai.event.TabSelectedEvent;
import com.garrorex.jincai.event.UserEvent;
import com.garrorex.jincai.ui.login.LoginActivity;
import com.garrorex.jincai.utils.CacheManager;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.PathUtil;
import com.garrorex.jincai.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberInfoActivity extends BaseActivity {

    @BindView(R.id.imageView2)
    ImageView mImageView2;
    @BindView(R.id.iv_headimg)
    CircleImageView mIvHeadimg;
    @BindView(R.id.layout_headimg)
    RelativeLayout mLayoutHeadimg;
    @BindView(R.id.imageView3)
    ImageView mImageView3;
    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.layout_nick)
    RelativeLayout mLayoutNick;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.layout_mobile)
    RelativeLayout mLayoutMobile;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.layout_code)
    RelativeLayout mLayoutCode;
    @BindView(R.id.layout_modifyPass)
    RelativeLayout mLayoutModifyPass;
    @BindView(R.id.imageView8)
    ImageView mImageView8;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.layout_clearCache)
    RelativeLayout mLayoutClearCache;
    @BindView(R.id.layout_logout)
    RelativeLayout mLayoutLogout;
    /**
     * Filled from the picture result and handed back to the selector through selectionMedia, so a
     * later pick starts with the previous image selected; null before the first pick.
     */
    private List<LocalMedia> selectList;
    /**
     * Used both as the request code and as the "code" extra; onActivityResult switches on it next
     * to PictureConfig.CHOOSE_REQUEST, so the two constants must differ or the switch will not
     * compile.
     */
    public static final int REQUEST_CODE_NICKNAME = 0;
    /**
     * Stays null until loadData succeeds with a non-empty memberInfo string.
     */
    private User user;
    /**
     * Replaced on every avatar tap; the popup button listeners read this field when clicked, so
     * they dismiss the newest popup.
     */
    private PopupWindow popupWindow;
    private View parentView;

    @Override
    protected int setLayoutId() {
        // A separate inflation of the same layout, kept only as the anchor passed to
        // initUploadPopWindow; the returned id is what goes back to the base class.
        parentView = getLayoutInflater().inflate(R.layout.activity_member_info, null);
        return R.layout.activity_member_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setBack();
        setTitle("个人信息");
    }


    @Override
    protected void initData() {
        super.initData();
        // The cache size is local and read before the network request, so the label fills in even
        // if loading the profile fails.
        getCurrentCacheSize();

        loadData();
    }

    /**
     * GETs the info URL built from the stored user id; the response's "memberInfo" value is parsed
     * into a User. A missing key makes getString throw, which shows the failure toast; an empty
     * value leaves user and the labels unchanged.
     */
    private void loadData() {
        HttpUtils.okGet(
                AppUrl.getUserInfoUrl(PreferenceManager.getInstance().getUserId()),
                new StringDialogCallback(this, "加载数据中。。。") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String datas = jsonObject.getString("memberInfo");
                            if (!TextUtils.isEmpty(datas)) {
                                user = new Gson().fromJson(datas, User.class);
                                // Persisting before filling the views means the stored profile is
                                // updated even though only this screen is redrawn here.
                                PreferenceManager.getInstance().saveUserInfo(user);
                                ImageLoadUtil.getInstance().displayHeadImage(user.getPhoto_url(), mIvHeadimg);
                                mTvNick.setText(user.getNickname());
                                mTvMobile.setText(user.getTel());
                                mTvCode.setText(user.getUser_code());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(mContext, "加载数据失败！");
                        }
                    }
                }
        );
    }

    @OnClick({R.id.layout_headimg, R.id.layout_nick,
            R.id.layout_modifyPass, R.id.layout_clearCache,
            R.id.layout_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_headimg:
                initUploadPopWindow(parentView);
                break;
            case R.id.layout_nick:
                // Taps that come before loadData has set user are ignored, because there is no
                // current nickname to hand to the edit screen.
                if (user != null) {
                    startModifyInfo(user.getNickname(), REQUEST_CODE_NICKNAME);
                }
                break;
            case R.id.layout_modifyPass:
                gotoActivity(ModifyPwdActivity.class);
                break;
            case R.id.layout_clearCache:
                ClearCache();
                break;
            case R.id.layout_logout:
                // Logout is offered only when a user id is stored; with an empty id the tap does
                // nothing.
                if (!TextUtils.isEmpty(PreferenceManager.getInstance().getUserId())) {
                    new AlertDialog.Builder(this, AlertDialog.THEME_TRADITIONAL)
                            .setMessage("您确定退出当前账号吗？")
                            .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 清除登录信息
                                    PreferenceManager.getInstance().clearUserInfo();
                                    // 通知首页切换界面，重新更新页面的信息
                                    EventBus.getDefault().post(new TabSelectedEvent(0));
                                    // The login data is cleared before these events are posted, so
                                    // handlers that read PreferenceManager while the events are
                                    // delivered find no user.
                                    EventBus.getDefault().post(new TabSelectedEvent(1));
                                    EventBus.getDefault().post(new TabSelectedEvent(3));
                                    // 通知会员中心进入登录页面
                                    EventBus.getDefault().post(new ExitLoginEvent());
                                    gotoActivity(LoginActivity.class);
                                    // Finishing after opening the login screen keeps this profile
                                    // page off the back stack once the account is gone.
                                    finish();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();

                }
                break;
        }
    }

    /**
     * On confirm, the cache is cleared and then measured again, so the label shows the size left
     * afterwards rather than a guessed zero.
     */
    private void ClearCache() {
        new AlertDialog.Builder(this, AlertDialog.THEME_TRADITIONAL)
                .setMessage("确定要清除缓存吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CacheManager.clearAllCache(MemberInfoActivity.this);
                        getCurrentCacheSize();
                        ToastUtils.showShort(MemberInfoActivity.this, "清除完成");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 获取缓存
     */
    private void getCurrentCacheSize() {
        // Any failure while measuring is only logged, and the label keeps its previous text.
        String totalCacheSize;
        try {
            totalCacheSize = CacheManager.getTotalCacheSize(this);
            mTvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化popwindow
     */

    public void initUploadPopWindow(View view) {
        // The buttons are wired before the PopupWindow exists; this works because their listeners
        // read the popupWindow field only when clicked, after it has been assigned below.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_upload, null, false);
        initPopClick(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable, together with focusable and outside-touchable, lets a tap outside
        // the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //可以触发popupWindow外的OnTouchEvent事件
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        //设置背景颜色
        backgroundAlpha(0.3f);
        //popupwindow消失的时候背景颜色恢复为1
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal (button, outside tap or back), so the 0.3 dimming set
                // above is always undone.
                backgroundAlpha(1.0f);
            }
        });
        // The popup fills the screen width, wraps its height, and sits at the bottom edge with no
        // offset.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    private void initPopClick(View contentView) {
        Button btn_takePhoto = (Button) contentView.findViewById(R.id.btn_takePhoto);
        Button btn_selectAlbum = (Button) contentView.findViewById(R.id.btn_selectAlbum);
        Button btn_cancle = (Button) contentView.findViewById(R.id.btn_cancle);
        //拍照
        btn_takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the camera for a single image, cropped toward a 150x150 square and
                // compressed into PathUtil's folder; the result returns to onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(MemberInfoActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(true)
                        .synOrAsy(true)
                        .compressSavePath(PathUtil.getPath())
                        .withAspectRatio(150, 150)
                        .hideBottomControls(true)
                        .freeStyleCropEnabled(true)
                        .selectionMedia(selectList)
                        .isDragFrame(true)
                        .previewEggs(false)
                        .cropCompressQuality(100)
                        .minimumCompressSize(100)
                        .cropWH(150, 150)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                // Dismissing right after launching the picker also restores the window alpha
                // through the dismiss listener.
                popupWindow.dismiss();
            }
        });
        //从相册选择
        btn_selectAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same settings as the camera branch, except that it opens the gallery and sets
                // previewEggs to true.
                PictureSelector.create(MemberInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(true)
                        .synOrAsy(true)
                        .compressSavePath(PathUtil.getPath())
                        .withAspectRatio(150, 150)
                        .hideBottomControls(true)
                        .freeStyleCropEnabled(true)
                        .selectionMedia(selectList)
                        .isDragFrame(true)
                        .previewEggs(true)
                        .cropCompressQuality(100)
                        .minimumCompressSize(100)
                        .cropWH(150, 150)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                popupWindow.dismiss();
            }
        });
        //取消
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    //设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.3 dims it while the popup is open, and
        // 1.0 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * Sends the current value as "info" and the request code as "code"; the result is expected to
     * carry the new value in the "data" extra.
     */
    private void startModifyInfo(String oldValue, int code) {
        Intent intent = new Intent(MemberInfoActivity.this, ModifyUserInfoActivity.class);
        intent.putExtra("info", oldValue);
        intent.putExtra("code", code);
        startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_NICKNAME:
                    if (data == null) {
                        return;
                    }
                    // Only the label is updated; the user field keeps the old nickname until the
                    // next loadData.
                    String value = data.getStringExtra("data");
                    mTvNick.setText(value);
                    EventBus.getDefault().post(new TabSelectedEvent(0));
                    EventBus.getDefault().post(new UserEvent());
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = selectList.get(0);
                    String path = "";
                    // Chooses the file to upload: cropped but not compressed gives the crop path,
                    // any compressed result gives the compress path, and otherwise the original
                    // path. For example, a cropped and compressed photo matches the second branch
                    // and uploads the compressed file.
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        path = media.getCutPath();
                    } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        path = media.getCompressPath();
                    } else {
                        // 原图
                        path = media.getPath();
                    }
                    replaceImg(path);
                    break;
            }

        }
    }

    /**
     * Sends a multipart POST with the user id and the image file under "photo_url". A status of 1
     * stores the returned "data" URL, shows the local file and notifies other screens; any other
     * status shows the failure toast; a body that cannot be parsed is only logged.
     */
    private void replaceImg(final String path) {
        HttpParams params = new HttpParams();
        params.put("user_id", PreferenceManager.getInstance().getUserId());
        params.put("photo_url", new File(path));
        HttpUtils.okPost(
                "http://app.example/appJincai/kaiyan_member.php?action=upload_photo",
                params,
                new StringDialogCallback(this, "头像上传中。。。") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1) {
                                ToastUtils.showShort(mContext, "上传成功！");

                                String photo_url = jsonObject.optString("data");

                                PreferenceManager.getInstance().setPhoptoUrl(photo_url);

                                // The avatar view shows the local file that was just uploaded, not
                                // the returned URL, so no second download is needed.
                                ImageLoadUtil.getInstance().displayFileImage(new File(path), mIvHeadimg);
                                EventBus.getDefault().post(new TabSelectedEvent(0));
                                EventBus.getDefault().post(new UserEvent());
                            } else {
                                ToastUtils.showShort(mContext, "上传失败！");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }


}
