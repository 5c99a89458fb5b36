/*
 * Receives WeChat Pay's result. onCreate and onNewIntent hand the incoming intent to the WeChat
 * API built with the app's id, which calls back onResp; when the API does not handle the intent,
 * the screen just closes. onResp acts only on payment responses and finishes the screen in every
 * case.
 */
package com.garrorex.jincai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrorex.jincai.app.AppID;
import com.garrorex.jincai.event.PayVipEvent;
import com.garrorex.jincai.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay's result screen, opened by WeChat after PayUtil.getWXPay. A paid result posts
 * PayVipEvent, so the recharge and purchase screens reload; any other result shows the failure.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built again for each creation of the screen, and reused by onNewIntent.
        api = WXAPIFactory.createWXAPI(this, AppID.AppID_WX);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent reflects the newest result.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type close the screen without a message.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new PayVipEvent());
            } else {
                ToastUtils.showShort(this, "支付失败");
            }
        }
        finish();
    }
}
