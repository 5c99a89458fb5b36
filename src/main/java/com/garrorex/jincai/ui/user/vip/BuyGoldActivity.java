/*
 * Lets the user buy gold credit. On start it fetches the balance, an intro text and a list of
 * priced options, and shows the options in a three-column grid whose last cell takes a custom
 * amount. Picking a cell sets mMoney, and the buy button then opens a bottom popup where the user
 * chooses WeChat (payType 1) or Alipay (payType 2) and confirms. Each path posts the member id and
 * mMoney to a server for an order and hands the order to the matching SDK. When type is 1, a
 * successful payment returns RESULT_OK to the caller and closes the screen.
 */
package com.garrorex.jincai.ui.user.vip;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrorex.jincai.R;
import com.garrorex.jincai.adapter.GoldNumAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.base.BaseActivity;
import com.garrorex.jincai.bean.PayInfoBean;
import com.garrorex.jincai.callback.StringDialogCallback;
import com.garrorex.jincai.constant.AppUrl;
import com.garrorex.jincai.event.PayVipEvent;
import com.garrorex.jincai.event.TabSelectedEvent;
import com.garrorex.jincai.pay.MathMoney;
import com.garrorex.jincai.pay.PayUtil;
import com.garrorex.jincai.pay.alipay.PayResult;
import com.garrorex.jincai.utils.HttpUtils;
import com.garrorex.jincai.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */

public class BuyGoldActivity extends BaseActivity {
    @BindView(R.id.tv_gold_num)
    TextView mTvGoldNum;
    private GoldNumAdapter mGoldNumAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_gold_info)
    TextView mTvGoldInfo;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    /**
     * The amount to charge, as a string. It is null until a grid cell is chosen or the custom
     * field is edited, and the buy button and both pay methods refuse to proceed while it is
     * empty.
     */
    private String mMoney;
    /**
     * This field is static, so every instance shares it and it keeps the value from the last
     * launch. A value of 1 makes a successful payment finish with RESULT_OK.
     */
    public static int type = 0;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    private PopupWindow popupWindow;
    /**
     * The value persists across popup openings, and the Alipay failure path resets it to 1.
     */
    private int payType = 1;      //1 微信支付 2 支付宝
    private IWXAPI api;

    @Override
    protected int setLayoutId() {
        // The launch mode comes from the intent extra and is 0 when the extra is absent.
        type = getIntent().getIntExtra("type",0);
        return R.layout.activity_buy_gold;
    }

    @Override
    protected void initData() {
        super.initData();
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        setBack();
        setTitle("充值");
        loadData();
    }

    private void loadData() {
        // The URL is built from the stored user id, and the dialog callback shows a loading
        // message while the request runs.
        String url = AppUrl.getGotoRecharge(PreferenceManager.getInstance().getUserId());
        HttpUtils.okGet(url, new StringDialogCallback(this, "初始化数据中...") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    Gson gson = new Gson();
                    String doudou = object.optString("jiindou");
                    mTvGoldNum.setText(doudou);
                    mTvIntroduce.setText(object.optString("intro"));
                    Type voodooType = new TypeToken<List<PayInfoBean>>() {
                    }.getType();
                    // dataList arrives as a JSON string nested in the response, so Gson parses it
                    // separately into a list of beans.
                    List<PayInfoBean> list = gson.fromJson(object.optString("dataList"), voodooType);
                    List<PayInfoBean> gold_list = new ArrayList<>();
                    gold_list.addAll(list);
                    // One extra bean is appended after the server options. The click handler
                    // treats the last position as this custom-amount cell, so the extra bean must
                    // stay at the end.
                    gold_list.add(new PayInfoBean(1));
                    mRecyclerView.setLayoutManager(new GridLayoutManager(BuyGoldActivity.this, 3));
                    mGoldNumAdapter = new GoldNumAdapter(gold_list);
                    mRecyclerView.setAdapter(mGoldNumAdapter);
                    mGoldNumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Any position except the last is a fixed option: it is highlighted,
                            // its price is shown and it is stored as mMoney. For example, with
                            // three server options, positions 0 to 2 are fixed and position 3
                            // opens the custom input.
                            if (position != adapter.getData().size() - 1) {
                                PayInfoBean item = (PayInfoBean) adapter.getData().get(position);
                                mGoldNumAdapter.changeState(position);
                                mTvGoldInfo.setText("支付金额" + item.getMoney() + "元");
                                mMoney = item.getMoney();
                                KeyboardUtils.hideSoftInput(BuyGoldActivity.this);
                            } else {
                                // The views are fetched from the grid at the clicked position. The
                                // hint is hidden, the edit field is shown with the keyboard, and
                                // the scroll view moves by -100 pixels vertically.
                                final TextView tv_hint = ((TextView) adapter.getViewByPosition(mRecyclerView, position, R.id.tv_hint));
                                final EditText et_num = (EditText) adapter.getViewByPosition(mRecyclerView, position, R.id.et_gold_num);
                                tv_hint.setVisibility(View.GONE);
                                et_num.setVisibility(View.VISIBLE);
                                KeyboardUtils.showSoftInput(et_num);
                                mNestedScrollView.scrollBy(0, -100);
                                et_num.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        // Each edit recomputes mMoney with MathMoney.div, passing
                                        // the typed text, "10" and 1. Empty text is fed in as "0",
                                        // so the label is recomputed rather than left at the
                                        // previous amount.
                                        if (!TextUtils.isEmpty(editable.toString())) {
                                            mMoney = MathMoney.div(editable.toString(), "10", 1);
                                            mTvGoldInfo.setText("支付金额" + mMoney + "元");
                                        } else {
                                            mMoney = MathMoney.div("0", "10", 1);
                                            mTvGoldInfo.setText("支付金额" + mMoney + "元");
                                        }
                                    }
                                });
                            }
                        }
                    });
                } catch (JSONException e) {
                    // If the body is not a JSON object, the error is only logged, no views are
                    // filled and mMoney stays null.
                    e.printStackTrace();
                }

            }
        });
    }

    @OnClick(R.id.tv_buy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                // This guard blocks buying before an amount is chosen. Otherwise the
                // payment-method popup is shown.
                if (TextUtils.isEmpty(mMoney)) {
                    ToastUtils.showShort(mContext, "请选择充值金额");
                    return;
                }

                initPop();
                break;
        }
    }

    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(BuyGoldActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success, a TabSelectedEvent with index 0 is broadcast on the default
                        // event bus.
                        EventBus.getDefault().post(new TabSelectedEvent(0));
                        if (type == 1) {
                            BuyGoldActivity.this.setResult(RESULT_OK);
                            BuyGoldActivity.this.finish();
                        }

                    } else {
                        Toast.makeText(BuyGoldActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        // After a failure, the method choice falls back to WeChat for the next
                        // attempt.
                        payType = 1;
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    private void aliPay() {
        if (TextUtils.isEmpty(mMoney)) {
            ToastUtils.showShort(mContext, "请选择充值金额");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        params.put("money", mMoney);
        String url = "https://api.example/allPay/appJincai/alipay/recharge_doudou.php";
        // The response body is used verbatim as the order string passed to the Alipay SDK.
        HttpUtils.okPost(url, params, new StringDialogCallback(this, "获取订单中。。。") {
            @Override
            public void onSuccess(Response<String> response) {
                final String orderInfo = response.body();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 waits for the payment flow to finish, so it runs on its own thread
                        // and posts the result map to mHandler.
                        PayTask alipay = new PayTask(BuyGoldActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Log.i("msp", result.toString());

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();

            }

        });
    }

    private void wxPay() {
        if (TextUtils.isEmpty(mMoney)) {
            ToastUtils.showShort(mContext, "请选择充值金额");
            return;
        }
        // The check uses the api created in initData, and a failure stops the request before any
        // order is made.
        if (!PayUtil.isWXAppInstalledAndSupported(api)) {
            ToastUtils.showShort(mContext, "请安装微信最新版本客户端");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("member_id", PreferenceManager.getInstance().getUserId());
        params.put("money", mMoney);
        String url = "https://api.example/allPay/appJincai/weixin/recharge_doudou_pay.php";
        HttpUtils.okPost(url, params, new StringDialogCallback(this, "获取订单中。。。") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    // The server's JSON order goes to PayUtil.getWXPay with the API object. No
                    // result is handled here; the screen's other completion hook is onPayVipEvent.
                    PayUtil.getWXPay(api, object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private void initPop() {
        // A fresh popup view is inflated on each buy click. Its two rows set payType and swap the
        // check icons.
        View popWin = LayoutInflater.from(mContext).inflate(R.layout.popwindow_pay, null);
        TextView payButton = (TextView) popWin.findViewById(R.id.tv_buy);
        RelativeLayout rl_pay_wx = (RelativeLayout) popWin.findViewById(R.id.rl_pay_wx);
        final ImageView iv_wx_select = (ImageView) popWin.findViewById(R.id.iv_wx_select);
        RelativeLayout rl_pay_ali = (RelativeLayout) popWin.findViewById(R.id.rl_pay_ali);
        final ImageView iv_ali_select = (ImageView) popWin.findViewById(R.id.iv_ali_select);
        rl_pay_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 1;
                iv_wx_select.setImageResource(R.mipmap.pay_selected);
                iv_ali_select.setImageResource(R.mipmap.pay_unselect);
            }
        });
        rl_pay_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 2;
                iv_ali_select.setImageResource(R.mipmap.pay_selected);
                iv_wx_select.setImageResource(R.mipmap.pay_unselect);
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen path starts its order request and the popup closes at once; the
                // request carries on with its own loading dialog.
                if (payType == 1) {
                    wxPay();
                } else if (payType == 2) {
                    aliPay();
                }
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(popWin, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // The background drawable, together with focusable and outside-touchable, lets a tap
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 弹窗关闭时恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The activity window is dimmed to 30% opacity while the popup is open, and the dismiss
        // listener restores full opacity.
        backgroundAlpha(0.3f);
        popupWindow.showAtLocation(popWin, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void backgroundAlpha(float bgAlpha) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Window alpha runs from 0 (transparent) to 1 (opaque) and applies to the whole activity
        // window.
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    @Subscribe
    public void onPayVipEvent(PayVipEvent event) {
        // This gives the same completion as the Alipay success path when the screen was launched
        // with type 1. Other launches ignore the event.
        if (type == 1) {
            BuyGoldActivity.this.setResult(RESULT_OK);
            BuyGoldActivity.this.finish();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here, paired with unregistering in onDestroy, limits event delivery to the
        // activity's lifetime.
        EventBus.getDefault().register(this);    //订阅事件
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
