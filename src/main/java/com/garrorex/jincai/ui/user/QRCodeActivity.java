/*
 * Shows the signed-in user's QR code image and lets them share it or ask the server for a new
 * code. On data init it fetches the user's info by the stored user id, saves the parsed User
 * through PreferenceManager, loads its QR code image into the image view, and keeps the parsed
 * share payload in two fields. The share button hands that payload to ShareUtils and reports the
 * outcome in toasts. The refresh button asks the server to regenerate the code and, on status 1,
 * reruns initData so the new image is fetched. Sharing does nothing until a fetch has filled the
 * share payload.
 */
package com.garrorex.jincai.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.ShareBean;
import com.garrorex.jincai.bean.User;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ImageLoadUtil;
import com.garrorex.jincai.utils.ShareUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeActivity extends BaseActivity {

    @BindView(R.id.rb_marktin)
    RadioButton mRbMarktin;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.share)
    Button mShare;
    @BindView(R.id.layout_qrcode)
    LinearLayout mLayoutQrcode;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.btn_refresh)
    Button mBtnRefresh;
    /**
     * QR image address taken from the last fetched User; it is written only in loadData.
     */
    private String qr_code;

    /**
     * Parsed share_info payload; loadData assigns the same object to mShareBean, which is the one
     * the share button reads.
     */
    private ShareBean mShareApp;

    private ShareBean mShareBean;

    @Override
    protected void initView() {
        super.initView();
        hideToolbar();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.colorBaseBlue).init();
    }

    @Override
    protected void initData() {
        super.initData();
        // Also reached again from generateQRcode through initData, so a successful regenerate
        // refetches the whole user record.
        loadData();
    }

    private void loadData() {
        // With no stored user id no request is sent, so the image stays empty and the share
        // payload stays null.
        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getUserId())) {
            HttpUtils.okGet(AppUrl.getUserInfoUrl(PreferenceManager.getInstance().getUserId()), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // optString yields an empty string when memberInfo is missing, and Gson
                        // returns null for empty input, which the null check below absorbs.
                        String memberInfo = jsonObject.optString("memberInfo");
                        User user = new Gson().fromJson(memberInfo, User.class);
                        if (user != null) {
                            qr_code = user.getQr_code();
                            // The refreshed profile is saved before the image loads, so stored
                            // user data matches what this screen shows.
                            PreferenceManager.getInstance().saveUserInfo(user);
                            ImageLoadUtil.getInstance().displayQRCodeImage(qr_code,mIvQrcode);
                        }


                        //分享数据
                        String shareInfo = jsonObject.optString("share_info");
                        // Parsed independently of the user block; a missing share_info key leaves
                        // the payload null and sharing disabled.
                        mShareApp = new Gson().fromJson(shareInfo, ShareBean.class);
                        mShareBean=mShareApp;
                    } catch (JSONException e) {
                        // A malformed body is only logged, and both fields keep their earlier
                        // values.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_qrcode;
    }

    @OnClick({R.id.share,R.id.btn_refresh})
    public void onViewClicked(View view) {
        // Both buttons are routed here by the view binding, so the clicked view's id picks the
        // action.
        switch (view.getId()) {
            case R.id.share:
                share(mShareBean);
                break;
            case R.id.btn_refresh:
                generateQRcode();
                break;
        }
    }

    private void generateQRcode(){
        // Uses the stored user id; the reply carries a status and an info message.
        HttpUtils.okGet(AppUrl.createQRcodeUrl(PreferenceManager.getInstance().getUserId()), new StringDialogCallback(this,"重新生成。。。") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int status = jsonObject.optInt("status");
                    String info = jsonObject.optString("info");
                    // The server's info text is shown whatever the status, so failures reach the
                    // user too.
                    ToastUtils.showShort(mContext,info);
                    if (status==1){
                        // initData rather than loadData, so the base class's data setup runs again
                        // before the refetch.
                        initData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void share(ShareBean shareApp) {
        // A null payload, before the first fetch succeeds or when share_info was absent, makes the
        // click a silent no-op.
        if (shareApp != null) {
            // Title, content, image and url are passed in that order; each callback only toasts
            // the outcome.
            ShareUtils.getInstance().share(this,
                    shareApp.getShare_title(),
                    shareApp.getShare_cons(),
                    shareApp.getShare_img(),
                    shareApp.getShare_url(),
                    new ShareUtils.ShareResult() {
                        @Override
                        public void success(SHARE_MEDIA share_media) {
                            Toast.makeText(mContext, " 分享成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void fail(SHARE_MEDIA share_media) {
                            Toast.makeText(mContext, " 分享失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void cancel(SHARE_MEDIA share_media) {
                            Toast.makeText(mContext, " 分享取消", Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }
}
