/*
 * Tests the screen that lists one publisher's follow-read sounds, which is started with a
 * publisher id and a display name. Each test builds it through open, which waits so the list is
 * filled before any assertion reads it. titles reads the titles from the adapter's backing data
 * rather than from bound views. The first test logs in, checks the order of the titles, then taps
 * rows and the works button and checks which screen each one starts and with which extras. The
 * second test runs logged out and then opens an unknown publisher.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead.sinology;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.Sound;
import com.garrorex.jincai.ui.home.shengyinjingzi.followRead.GdztActivity;
import com.garrorex.jincai.ui.home.shengyinjingzi.followRead.MySoundsActivity;
import com.garrorex.jincai.ui.home.shengyinjingzi.followRead.PlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A publisher's follow-read sounds. */
public class MsfbActivityTest extends AppTest {

    /**
     * The publisher id goes in the "ming_id" extra. The wait after setup lets the rows arrive and
     * be laid out before callers look up view holders.
     */
    private static MsfbActivity open(String mingId) throws InterruptedException {
        Intent intent = new Intent().putExtra("ming_id", mingId).putExtra("name", "国学音档");
        MsfbActivity activity = Robolectric.buildActivity(MsfbActivity.class, intent).setup().get();
        idle(1500);
        return activity;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Every item in the adapter's data is cast to Sound, so any other item type fails the test
        // with a ClassCastException.
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((Sound) o).getSound_title());
        }
        return out;
    }

    /** The publisher's sounds are listed; a single sound opens the player, a series opens its list, 我的作品 opens the works. */
    @Test
    public void listsPublisherSoundsAndOpensPlayerOrSeries() throws Exception {
        login();
        MsfbActivity activity = open("1");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list's string form is compared, so the order of the titles matters as well as which
        // titles appear.
        assertEquals("[静夜思, 论语选读]", titles(list).toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("1", player.getStringExtra("id"));
        // The default of 1 makes a missing "type" extra fail this check instead of passing as 0.
        assertEquals(0, player.getIntExtra("type", 1));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // getNextStartedActivity consumes the intent it returns, so each tap is checked against
        // only the start it caused.
        Intent series = shadowOf(activity).getNextStartedActivity();
        assertEquals(GdztActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("2", series.getStringExtra("s_id"));
        assertEquals("论语选读", series.getStringExtra("sound_title"));

        activity.findViewById(R.id.btn_work).performClick();
        assertEquals(MySoundsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logged out, a tap only offers to log in; an unknown publisher shows the empty view. */
    @Test
    public void loggedOutTapAsksToLogInAndUnknownPublisherIsEmpty() throws Exception {
        MsfbActivity activity = open("1");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Null here means the tap started no screen at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        MsfbActivity empty = open("99");
        RecyclerView emptyList = empty.findViewById(R.id.recyclerView);
        assertTrue(titles(emptyList).isEmpty());
        // The adapter reports one empty view when its data is empty and an empty view is set.
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) emptyList.getAdapter()).getEmptyViewCount());
    }
}
