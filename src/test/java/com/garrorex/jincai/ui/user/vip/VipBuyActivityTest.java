package com.garrorex.jincai.ui.user.vip;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.ui.user.HttpLog;
import com.garrorex.jincai.ui.user.PersonalCenterActivity;
import com.garrorex.jincai.ui.user.gold.ConsumeRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.Payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VipBuyActivityTest extends AppTest {

    @Rule
    public final ExternalResource http = HttpLog.watch();

    /** The VIP page shows the yearly price and the benefits, and its button opens the purchase. */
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

    /** Without beans the first plan cannot be paid; the recharge link opens the recharge for a result. */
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

    /**
     * Behind the gate: the signed-in member, given 180 beans by a confirmed payment (test code), buys the
     * first plan (VIP for 30 days) on VipBuyActivity as a user does; returns the purchase screen.
     */
    public static VipBuyActivity buyVip() throws InterruptedException {
        Payments.paid(server, PreferenceManager.getInstance().getUserId(), 180);
        VipBuyActivity buy = Robolectric.buildActivity(VipBuyActivity.class).setup().get();
        idle(1000);
        buy.findViewById(R.id.tv_buy).performClick();
        idle(1000);
        return buy;
    }

    /** A new member who bought VIP with beans on VipBuyActivity, signed in; returns the member's id. */
    public static String vipMember(String tel) throws Exception {
        String id = paidMember(tel, 0);
        VipBuyActivity buy = buyVip();
        assertEquals("余额: 180金豆", text(buy, R.id.tv_balance));
        assertTrue(buy.isFinishing());
        return id;
    }

    /** Past the gate: VIP is on the server, the personal center shows its end date, the records the spend. */
    @Test
    public void beansBuyVip() throws Exception {
        String id = vipMember("13900000021");
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        JSONObject m = ServerCalls.get("kaiyan_member.php?action=center&user_id=" + id);
        assertEquals(0, m.getInt("doudou"));
        assertEquals(1, m.getJSONObject("memberInfo").getInt("is_vip"));
        long end = m.getJSONObject("memberInfo").getLong("vip_time");
        assertEquals(System.currentTimeMillis() / 1000 + 30 * 86400, end, 60);

        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        idle(800);
        assertEquals("VIP到期时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(end * 1000)),
                text(center, R.id.tv_expire_time));
        assertEquals("去续费", text(center, R.id.btn_vip));

        ConsumeRecordActivity records = Robolectric.buildActivity(ConsumeRecordActivity.class).setup().get();
        idle(800);
        assertEquals("180（个）", text(records, R.id.tv_earnings));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        clickRow(list, 0);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("-180金豆", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("VIP一个月", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    }
}
