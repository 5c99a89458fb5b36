package com.garrorex.jincai.pay;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;

/**
 * WeChat Pay: checks the WeChat app and hands it the order the server made. The result comes back
 * to the WeChat pay entry activity, not here.
 */
public class PayUtil {

    public static boolean isWXAppInstalledAndSupported(IWXAPI api) {
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * order holds the WeChat app-pay fields as the server signed them: appid, partnerid, prepayid,
     * package, noncestr, timestamp and sign.
     */
    public static void getWXPay(IWXAPI api, JSONObject order) {
        PayReq req = new PayReq();
        req.appId = order.optString("appid");
        req.partnerId = order.optString("partnerid");
        req.prepayId = order.optString("prepayid");
        req.packageValue = order.optString("package");
        req.nonceStr = order.optString("noncestr");
        req.timeStamp = order.optString("timestamp");
        req.sign = order.optString("sign");
        api.sendReq(req);
    }
}
