// Plain stand-in for Alipay's PayTask (com.alipay.sdk.app): billing is not rebuilt and nothing is
// contacted. Every payment answers unpaid: resultStatus 6001 (cancelled), so no order is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Returns the keys resultStatus, result and memo; never "9000" (paid). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
