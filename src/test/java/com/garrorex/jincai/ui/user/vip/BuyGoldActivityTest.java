/*
 * Robolectric tests drive the gold-bean recharge screen, its record list and WeChat's pay result
 * screen by clicks, as a user would, then check the toasts, the requests HttpLog saw and the rows
 * the test server keeps. They rely on AppTest's helpers (login, idle, text, server). Each screen
 * is read only after an idle, so that its requests have had time to answer. The recharge test
 * follows one order path: an amount from the grid, then the pay sheet shown as a PopupWindow, then
 * a channel, then the sheet's own buy button.
 */
package com.garrorex.jincai.ui.user.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.AppID;
import com.garrorex.jincai.ui.user.HttpLog;
import com.garrorex.jincai.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubserver.GardenRows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inherits login, idle, text and the shared server from AppTest.
 */
public class BuyGoldActivityTest extends AppTest {

    /**
     * JUnit makes a fresh test instance for each test, so this rule wraps every test on its own.
     */
    @Rule
    public final ExternalResource http = HttpLog.watch();

    /**
     * PopupWindow content sits in its own window, so activity.findViewById cannot reach the
     * sheet's views, and the private popupWindow field is read by reflection instead. The
     * isShowing check makes a test fail here rather than on a click into a sheet that never
     * opened. The sheet has its own tv_buy, apart from the screen's button of the same id.
     */
    private static View payButtonOfSheet(BuyGoldActivity activity) {
        PopupWindow sheet = ReflectionHelpers.getField(activity, "popupWindow");
        assertTrue(sheet.isShowing());
        return sheet.getContentView();
    }

    /**
     * Pick 300 beans; WeChat is not installed, so no order; a typed 55 beans paid with Alipay:
     * the server makes an order at 1 元 = 10 金豆, the Alipay stand-in answers unpaid and the balance stays 0.
     */
    @Test
    public void rechargeOrderStaysUnpaid() throws Exception {
        // The member signs in first, so the screen loads a member's balance.
        login();
        BuyGoldActivity activity = Robolectric.buildActivity(BuyGoldActivity.class).setup().get();
        idle(1000);
        assertEquals("0", text(activity, R.id.tv_gold_num));
        activity.findViewById(R.id.tv_buy).performClick();
        idle(50);
        // Pressing buy before any amount is chosen gives this prompt.
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Position 1 is a fixed amount, and position 3 holds et_gold_num for a typed amount.
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Worked number: the cell at position 1 is 300 beans, and at 10 beans per 元 that is 30元.
        assertEquals("支付金额30元", text(activity, R.id.tv_gold_info));

        activity.findViewById(R.id.tv_buy).performClick();
        idle(50);
        // No channel has been tapped, so the sheet goes the WeChat way. Robolectric's package
        // manager has no WeChat app installed, hence the install prompt.
        payButtonOfSheet(activity).findViewById(R.id.tv_buy).performClick();
        idle(300);
        assertEquals("请安装微信最新版本客户端", ShadowToast.getTextOfLatestToast());
        // The WeChat check ends the flow before any recharge request is sent, so the single order
        // asserted below comes from the Alipay attempt.
        assertNull(HttpLog.last("recharge_doudou"));

        // The cell is clicked before typing so that it is the selected one; the typed 55 beans
        // then give 55 / 10 = 5.5元.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        ((EditText) grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.et_gold_num)).setText("55");
        assertEquals("支付金额5.5元", text(activity, R.id.tv_gold_info));
        activity.findViewById(R.id.tv_buy).performClick();
        idle(50);
        View sheet = payButtonOfSheet(activity);
        // rl_pay_ali switches the sheet to Alipay before its buy button is pressed.
        sheet.findViewById(R.id.rl_pay_ali).performClick();
        sheet.findViewById(R.id.tv_buy).performClick();
        // The longer idle covers both the order request and the PayTask reply.
        idle(1500);
        // The order request carries the price in 元 (5.5), while the stored row below counts the 55
        // beans.
        assertTrue(HttpLog.last("alipay/recharge_doudou.php").contains("money=5.5"));
        List<JsonObject> orders = GardenRows.rows(server, "recharge_orders");
        assertEquals(1, orders.size());
        assertEquals(55, orders.get(0).get("jindou").getAsInt());
        // pay_status stays 0 because PayTask here answers resultStatus 6001, never 9000.
        assertEquals(0, orders.get(0).get("pay_status").getAsInt());
        // The same unpaid answer shows as the failure toast.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // A new screen reloads the balance, which still reads 0, because an unpaid order adds no
        // beans.
        BuyGoldActivity again = Robolectric.buildActivity(BuyGoldActivity.class).setup().get();
        idle(1000);
        assertEquals("0", text(again, R.id.tv_gold_num));
    }

    /** The recharge records screen opens with its title and an empty list (it loads nothing). */
    @Test
    public void rechargeRecordsOpenEmpty() throws Exception {
        // No login here; the screen is checked only for its title and an empty adapter.
        BuyGoldRecordActivity activity = Robolectric.buildActivity(BuyGoldRecordActivity.class).setup().get();
        idle(300);
        assertEquals("充值记录", text(activity, R.id.tv_title_base));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter is a BaseQuickAdapter, whose getData gives the backing list.
        assertTrue(((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
    }

    /** WeChat's pay result (only test code plays WeChat here): unpaid shows the failure; paid ends a recharge opened for a purchase. */
    @Test
    public void wechatPayResult() throws Exception {
        // Type 1 is the extra that VipBuyActivity's recharge link sends, marking a recharge opened
        // for a purchase.
        Intent forPurchase = new Intent(RuntimeEnvironment.getApplication(), BuyGoldActivity.class).putExtra("type", 1);
        // Built first so that it is alive when each pay result arrives.
        BuyGoldActivity recharge = Robolectric.buildActivity(BuyGoldActivity.class, forPurchase).setup().get();
        // The result screen finishes itself once it has handled the response.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, wechatSays(BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get().isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A cancelled payment leaves the recharge screen open.
        assertFalse(recharge.isFinishing());

        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, wechatSays(BaseResp.ErrCode.ERR_OK)).setup().get().isFinishing());
        // A successful result finishes the recharge screen and hands RESULT_OK back to the screen
        // that started it.
        assertTrue(recharge.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
    }

    /** The intent WeChat opens the pay result screen with: the SDK's message fields, its checksum and the response. */
    private static Intent wechatSays(int errCode) {
        // errCode is the one field set, and toBundle writes the response's fields into the extras.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + AppID.AppID_WX;
        // The content string and Build.SDK_INT go into their own extras and also into the value
        // given for _mmessage_checksum.
        return new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }
}
