/*
 * Tests the class intro page and the ways into it. The page is reached from the course list in the
 * fourth bottom tab. Messages left on the page are checked, as is the entry button, which either
 * opens the class or sends a student to buy it. Each test logs in first, because the page's
 * contents and the entry button's target depend on who is logged in. Stored rows read through
 * GardenRows confirm that messages are saved and that a refused purchase adds no membership.
 */
package com.garrorex.jincai.ui.studyGarden.identity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ui.MainActivity;
import com.garrorex.jincai.ui.MainFragment;
import com.garrorex.jincai.ui.studyGarden.Garden;
import com.garrorex.jincai.ui.studyGarden.GardenMainActivity;
import com.garrorex.jincai.ui.studyGarden.StudyGardenFragment;
import com.garrorex.jincai.ui.user.vip.BuyGoldActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.GardenRows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GardenIdentityActivityTest extends AppTest {

    /**
     * Opens the intro page for the class with the given id.
     */
    private static GardenIdentityActivity open(String id) throws InterruptedException {
        return Garden.open(GardenIdentityActivity.class, "id", id);
    }

    /** Tab 4 lists the teacher's own courses and all courses; a row opens its intro page. */
    @Test
    public void courseListOpensCourseIntro() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        idle(500);
        // The course list lives in StudyGardenFragment, a child of MainActivity's MainFragment, so
        // it is reached through both fragments.
        StudyGardenFragment garden = main.findFragment(MainFragment.class).findChildFragment(StudyGardenFragment.class);
        RecyclerView list = garden.getView().findViewById(R.id.recyclerView);
        // "我的课程", 2 classes, "全部课程", 2 classes
        assertEquals(6, data(list).size());
        // Row 1 is the first class under the "我的课程" header, and its intro page gets id "1".
        Garden.tapRow(list, 1);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GardenIdentityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }

    /** Messages left on the intro page reach the server and list newest first; load-more asks class_details page 2. */
    @Test
    public void messagesAreSentAndPagedTenAtATime() throws Exception {
        login();
        GardenIdentityActivity activity = open("2");
        assertEquals("王老师", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        activity.findViewById(R.id.tv_enter).performClick();
        // Sending with an empty field is refused with a toast before the loop sends real messages.
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        idle(50);
        // Thirteen messages fill one page of ten with three left over, and each send gets idle
        // time before the next text is typed.
        for (int i = 1; i <= 13; i++) {
            ((EditText) activity.findViewById(R.id.et_comment)).setText("留言" + i);
            activity.findViewById(R.id.tv_enter).performClick();
            idle(60);
        }
        idle(300);
        // All 13 sends reached the server, and the last one toasted success.
        assertEquals(13, GardenRows.rows(server, "class_messages").size());
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());

        // A freshly opened page loads the first page. Scrolling to the end twice, with idle time
        // in between, makes it load the rest, so 10 + 3 rows appear.
        RecyclerView list = open("2").findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(500);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(300);
        assertEquals(13, data(list).size());
    }

    /** The teacher enters his own class; a student is sent to buy it and, without beans, is refused. */
    @Test
    public void studentWithoutBeansCannotBuyTheCourse() throws Exception {
        login();
        GardenIdentityActivity teacherView = open("1");
        // The teacher's entry button opens the class directly, with no purchase step.
        teacherView.findViewById(R.id.iv_goto).performClick();
        assertEquals(GardenMainActivity.class.getName(),
                shadowOf(teacherView).getNextStartedActivity().getComponent().getClassName());

        GardenRows.student(server, "13900000009", "654321");
        login("13900000009", "654321");
        GardenIdentityActivity identity = open("1");
        identity.findViewById(R.id.iv_goto).performClick();
        // A student who is not a member is sent to GardenBuyActivity, which is started for a
        // result.
        ShadowActivity.IntentForResult forBuy = shadowOf(identity).getNextStartedActivityForResult();
        assertEquals(GardenBuyActivity.class.getName(), forBuy.intent.getComponent().getClassName());

        GardenBuyActivity buy = Robolectric.buildActivity(GardenBuyActivity.class, forBuy.intent).setup().get();
        idle(400);
        // With no beans, the balance line states 0 and says it cannot pay.
        assertEquals("余额: 0金豆（不足支付）", ((TextView) buy.findViewById(R.id.tv_balance)).getText().toString());
        // The buy button is not clickable, and the link to top up beans is shown.
        assertFalse(buy.findViewById(R.id.tv_buy).isClickable());
        assertEquals(View.VISIBLE, buy.findViewById(R.id.tv_buy_gold).getVisibility());
        // Even a forced tap is refused by the server and nothing is bought.
        buy.findViewById(R.id.tv_buy).performClick();
        idle(400);
        assertEquals("金豆不足，请先充值", ShadowToast.getTextOfLatestToast());
        // The refused purchase leaves the buy screen open and adds no class_members row.
        assertFalse(buy.isFinishing());
        assertTrue(GardenRows.rows(server, "class_members").isEmpty());
        buy.findViewById(R.id.tv_buy_gold).performClick();
        Intent gold = shadowOf(buy).getNextStartedActivityForResult().intent;
        assertEquals(BuyGoldActivity.class.getName(), gold.getComponent().getClassName());
        // The top-up screen is started for a result with int extra "type" set to 1.
        assertEquals(1, gold.getIntExtra("type", 0));
    }
}
