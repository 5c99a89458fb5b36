/*
 * Robolectric tests that drive the home tab of MainActivity by clicking its entries or tapping its
 * event rows, then read which intent each action started from the activity's shadow. Each test
 * builds a fresh activity and clears the started-activity queue first, so a launch made during
 * startup cannot answer the first check. The class name of the launched component and its extras
 * are compared, and a null from the queue means the action launched nothing.
 */
package com.garrorex.jincai.ui.home;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ui.MainActivity;
import com.garrorex.jincai.ui.home.eventPage.InkColorMainActivity;
import com.garrorex.jincai.ui.home.gallery.PersonalGalleryActivity;
import com.garrorex.jincai.ui.home.shengyinjingzi.followRead.sinology.MsfbActivity;
import com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.GykwNewActivity;
import com.garrorex.jincai.ui.home.studyAbroad.ArtStudyAbroadActivity;
import com.garrorex.jincai.ui.web.IntroduceWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTest {

    /**
     * Clicks the view and returns the oldest intent still queued on the activity's shadow, or null
     * if nothing was started. getNextStartedActivity consumes what it returns, so each call sees
     * only launches that no earlier check has read.
     */
    private static Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The home entries open their screens; the gallery first asks a guest to log in. */
    @Test
    public void entriesOpenTheirScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        // Startup may already have queued launches. Clearing them makes the first click's intent
        // the next one read.
        shadowOf(activity).clearNextStartedActivities();
        Intent texts = click(activity, R.id.tv_gykw_english);
        assertEquals(GykwNewActivity.class.getName(), texts.getComponent().getClassName());
        // The English text entry must pass position 1. Any other index, or a missing extra (read
        // as -1), fails here.
        assertEquals(1, texts.getIntExtra("position", -1));
        assertEquals(ArtStudyAbroadActivity.class.getName(), click(activity, R.id.tv_study_abroad).getComponent().getClassName());
        Intent more = click(activity, R.id.tv_sound_more);
        assertEquals(MsfbActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("国学音档", more.getStringExtra("name"));

        // A guest's gallery click starts no activity, so click returns null and the login alert
        // appears instead.
        assertNull(click(activity, R.id.tv_gallery));
        assertEquals("亲，请先登录哦！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After login, the same entry opens the gallery directly. This shows that the refusal
        // above depended only on the guest state.
        login();
        assertEquals(PersonalGalleryActivity.class.getName(), click(activity, R.id.tv_gallery).getComponent().getClassName());
    }

    /** A finger's tap on the view: unlike performClick, it does nothing where the view is not clickable. */
    private static void tap(View v) throws InterruptedException {
        // Both events share the down time t, and the up event is stamped 50 ms later, so the pair
        // reads as one short touch at point (1,1) inside the view.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // A View handles a completed touch by posting its click rather than running it at once.
        // The pause lets that posted click run before the caller reads the started queue.
        idle(100);
    }

    /** A running event opens by its go_type (1 the ink-colour cup, 2 its web page); an ended one does not open. */
    @Test
    public void runningEventsOpenByGoTypeEndedOnesDoNot() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The event rows are read right after this, so their view holders must already be bound.
        // findViewHolderForAdapterPosition returns null for an unbound row, and the next lines
        // would then throw.
        idle(1500);
        RecyclerView events = activity.findViewById(R.id.recyclerView_event);
        ShadowActivity shadow = shadowOf(activity);
        shadow.clearNextStartedActivities();
        // Touches are used here rather than performClick, so the rows go through the same path a
        // finger would.
        tap(events.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item));
        assertEquals(InkColorMainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tap(events.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_item));
        Intent web = shadow.getNextStartedActivity();
        assertEquals(IntroduceWebActivity.class.getName(), web.getComponent().getClassName());
        // Only the path's ending is checked, so the test does not depend on the server's base URL.
        assertTrue(web.getStringExtra("url").endsWith("/page/event_art.html"));
        // Row 1 is the ended event. A null from the queue shows that tapping it launched nothing,
        // even though rows 0 and 2 launch.
        tap(events.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_item));
        assertNull(shadow.getNextStartedActivity());
    }
}
