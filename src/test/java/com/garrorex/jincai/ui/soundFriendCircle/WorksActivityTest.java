package com.garrorex.jincai.ui.soundFriendCircle;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;
import com.garrorex.jincai.app.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WorksActivityTest extends AppTest {

    static WorksActivity open() throws Exception {
        WorksActivity a = Robolectric.buildActivity(WorksActivity.class).setup().get();
        idle(800);
        return a;
    }

    static String title(WorksActivity a, int position) {
        return ((TextView) ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(position)
                .findViewById(R.id.tv_title)).getText().toString();
    }

    /** The circle's works, newest first or (最热) most praised first; 查看 opens a work to follow its author. */
    @Test
    public void newestOrMostPraisedAndOpenAWork() throws Exception {
        Circle.user("13900000002");
        Circle.record("1");
        Circle.record("2");
        Circle.user("13800000001");
        // The test relies on sort=1 listing newest first, so index 1 is the older 春晓; praising it
        // through the detail screen gives it the only praise.
        String older = ServerCalls.get("kaiyan_friend.php?action=circleWorks&sort=1&page_num=1").getJSONArray("dataList").getJSONObject(1).getString("id");
        WorksDetailActivityTest.open(older).findViewById(R.id.btn_praise).performClick();
        idle(500);

        WorksActivity a = open();
        assertEquals("《咏鹅》", title(a, 0));
        TextView sort = a.findViewById(R.id.tv_right_base);
        // The button names the order a tap switches to: it reads 最热 while the newest-first list
        // starts with 《咏鹅》, and 最新 once the list is sorted by praise.
        assertEquals("最热", sort.getText().toString());
        sort.performClick();
        idle(800);
        assertEquals("最新", sort.getText().toString());
        assertEquals("《春晓》", title(a, 0));

        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tv_look).performClick();
        // 查看 on the top row of the most-praised order must open the praised older work.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(WorksDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(older, detail.getStringExtra("id"));
    }

    /** Logged out, 查看 asks for a login instead of opening the work. */
    @Test
    public void guestIsAskedToLogIn() throws Exception {
        Circle.user("13900000002");
        Circle.record("1");
        // Clearing the user after the upload keeps one work in the list but leaves nobody logged
        // in.
        PreferenceManager.getInstance().clearUserInfo();
        WorksActivity a = open();
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tv_look).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("亲，请先登录哦！", shadowOf(dialog).getMessage().toString());
    }
}
