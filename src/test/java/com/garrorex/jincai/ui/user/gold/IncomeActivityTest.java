/*
 * Tests the income hub with HTTP logging on. It checks the balance and income list requested for
 * member 1 and switching to the withdrawal tab with its own request. It also checks that the
 * withdraw, spending-record and purchase-record links start their screens.
 */
package com.garrorex.jincai.ui.user.gold;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ui.user.HttpLog;
import com.garrorex.jincai.ui.user.vip.BuyGoldRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IncomeActivityTest extends AppTest {

    /**
     * Each test runs with HttpLog watching, so requests can be matched by their action text.
     */
    @Rule
    public final ExternalResource http = HttpLog.watch();

    /** The hub shows the server's balance and income list, switches to the withdrawals, and links on. */
    @Test
    public void showsBalanceListsAndLinks() throws Exception {
        login();
        IncomeActivity activity = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        idle(1000);
        // The balance comes from mc_income.php's index action for member 1; with no income it
        // shows 0.
        assertNotNull(HttpLog.last("mc_income.php?action=index&member_id=1"));
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_doudou)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertNotNull(HttpLog.last("action=list_income&member_id=1&page_num=1"));
        // The income list's first page is empty, so exactly one empty view is shown.
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getEmptyViewCount());

        // Tapping the withdrawal tab marks it selected and requests page 1 of member 1's
        // withdrawals.
        activity.findViewById(R.id.tv_withdraw_record).performClick();
        idle(800);
        assertTrue(activity.findViewById(R.id.tv_withdraw_record).isSelected());
        assertNotNull(HttpLog.last("action=list_withdraw&member_id=1&page_num=1"));
        // The adapter is read again after the switch, and its data is empty with one empty view.
        BaseQuickAdapter withdrawals = (BaseQuickAdapter) list.getAdapter();
        assertTrue(withdrawals.getData().isEmpty());
        assertEquals(1, withdrawals.getEmptyViewCount());

        // One shadow is kept so each getNextStartedActivity call returns the screen started by the
        // click just before it.
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.tv_withdraw).performClick();
        assertEquals(WithdrawalsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_consume_record).performClick();
        assertEquals(ConsumeRecordActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_buy_record).performClick();
        assertEquals(BuyGoldRecordActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
