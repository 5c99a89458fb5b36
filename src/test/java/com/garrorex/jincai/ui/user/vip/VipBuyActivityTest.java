package com.garrorex.jincai.ui.user.vip;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.ui.user.HttpLog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VipBuyActivityTest extends AppTest {

    @Rule
    public final ExternalResource http = HttpLog.watch();

    /** J23: the VIP page shows the yearly price and the benefits, and its button opens the purchase. */
    @Test
    public void introduceShowsPriceAndOpensPurchase() throws Exception {
        VipIntroduceActivity activity = Robolectric.buildActivity(VipIntroduceActivity.class).setup().get();
        idle(800);
        assertEquals("1280金豆/年", text(activity, R.id.tv_dou));
        assertEquals("（128元/年）", text(activity, R.id.tv_price));
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        activity.findViewById(R.id.btn_pay).performClick();
        idle(50);
        assertEquals(VipBuyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** J24: without beans the first plan cannot be paid; the recharge link opens the recharge for a result. */
    @Test
    public void purchaseRefusedWithoutBeans() throws Exception {
        login();
        VipBuyActivity activity = Robolectric.buildActivity(VipBuyActivity.class).setup().get();
        idle(1000);
        assertEquals("余额: 0金豆（不足支付）", text(activity, R.id.tv_balance));
        assertEquals("确认支付(180金豆)", text(activity, R.id.tv_buy));
        assertFalse(activity.findViewById(R.id.tv_buy).isClickable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_buy_gold).getVisibility());

        activity.findViewById(R.id.tv_buy_gold).performClick();
        idle(50);
        ShadowActivity.IntentForResult recharge = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BuyGoldActivity.class.getName(), recharge.intent.getComponent().getClassName());
        assertEquals(1, recharge.intent.getIntExtra("type", 0));
        assertEquals(VipBuyActivity.CODE_VIP, recharge.requestCode);
    }

    /**
     * After a reload (back from the recharge) the first plan is shown selected, and paying sends that
     * plan, not the one tapped before; the server refuses it for want of beans and nobody becomes VIP.
     */
    @Test
    public void reloadPaysTheFirstPlan() throws Exception {
        login();
        VipBuyActivity activity = Robolectric.buildActivity(VipBuyActivity.class).setup().get();
        idle(1000);
        RecyclerView plans = activity.findViewById(R.id.recyclerView);
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("确认支付(1280金豆)", text(activity, R.id.tv_buy));

        activity.findViewById(R.id.tv_buy_gold).performClick();
        idle(50);
        Intent recharge = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(recharge, Activity.RESULT_OK, null);
        idle(1000);
        assertEquals("确认支付(180金豆)", text(activity, R.id.tv_buy));

        activity.findViewById(R.id.tv_buy).performClick();
        idle(1000);
        assertTrue(HttpLog.last("action=changingVip").contains("recharge_type=1"));
        assertEquals("金豆不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PreferenceManager.getInstance().getIsVip());
        assertFalse(activity.isFinishing());
    }
}
