package com.garrorex.jincai.ui.user.vip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ui.user.HttpLog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BuyGoldActivityTest extends AppTest {

    @Rule
    public final ExternalResource http = HttpLog.watch();

    private static View payButtonOfSheet(BuyGoldActivity activity) {
        PopupWindow sheet = ReflectionHelpers.getField(activity, "popupWindow");
        assertTrue(sheet.isShowing());
        return sheet.getContentView();
    }

    /**
     * J22: pick 300 beans; WeChat is not installed, so no order; with Alipay the server makes an
     * order, the Alipay stand-in answers unpaid and the balance stays 0.
     */
    @Test
    public void rechargeOrderStaysUnpaid() throws Exception {
        login();
        BuyGoldActivity activity = Robolectric.buildActivity(BuyGoldActivity.class).setup().get();
        idle(1000);
        assertEquals("0", text(activity, R.id.tv_gold_num));
        activity.findViewById(R.id.tv_buy).performClick();
        idle(50);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("支付金额30元", text(activity, R.id.tv_gold_info));

        activity.findViewById(R.id.tv_buy).performClick();
        idle(50);
        payButtonOfSheet(activity).findViewById(R.id.tv_buy).performClick();
        idle(300);
        assertEquals("请安装微信最新版本客户端", ShadowToast.getTextOfLatestToast());
        assertNull(HttpLog.last("recharge_doudou"));

        activity.findViewById(R.id.tv_buy).performClick();
        idle(50);
        View sheet = payButtonOfSheet(activity);
        sheet.findViewById(R.id.rl_pay_ali).performClick();
        sheet.findViewById(R.id.tv_buy).performClick();
        idle(1500);
        assertTrue(HttpLog.last("alipay/recharge_doudou.php").contains("money=30"));
        List<?> orders = ReflectionHelpers.callInstanceMethod(server.server, "rows",
                ReflectionHelpers.ClassParameter.from(String.class, "recharge_orders"));
        assertEquals(1, orders.size());
        assertTrue(orders.get(0).toString().contains("\"pay_status\":0"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        BuyGoldActivity again = Robolectric.buildActivity(BuyGoldActivity.class).setup().get();
        idle(1000);
        assertEquals("0", text(again, R.id.tv_gold_num));
    }

    /** J25: the recharge records screen opens with its title and an empty list (it loads nothing). */
    @Test
    public void rechargeRecordsOpenEmpty() throws Exception {
        BuyGoldRecordActivity activity = Robolectric.buildActivity(BuyGoldRecordActivity.class).setup().get();
        idle(300);
        assertEquals("充值记录", text(activity, R.id.tv_title_base));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(((BaseQuickAdapter) list.getAdapter()).getData().isEmpty());
    }
}
