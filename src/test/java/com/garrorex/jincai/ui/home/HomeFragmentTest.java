package com.garrorex.jincai.ui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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

    private static Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** J02: the home entries open their screens; the gallery first asks a guest to log in. */
    @Test
    public void entriesOpenTheirScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        shadowOf(activity).clearNextStartedActivities();
        Intent texts = click(activity, R.id.tv_gykw_english);
        assertEquals(GykwNewActivity.class.getName(), texts.getComponent().getClassName());
        assertEquals(1, texts.getIntExtra("position", -1));
        assertEquals(ArtStudyAbroadActivity.class.getName(), click(activity, R.id.tv_study_abroad).getComponent().getClassName());
        Intent more = click(activity, R.id.tv_sound_more);
        assertEquals(MsfbActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("国学音档", more.getStringExtra("name"));

        assertNull(click(activity, R.id.tv_gallery));
        assertEquals("亲，请先登录哦！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        login();
        assertEquals(PersonalGalleryActivity.class.getName(), click(activity, R.id.tv_gallery).getComponent().getClassName());
    }

    /** J02: an event with go_type 1 opens the ink-colour cup, one with go_type 2 its web page. */
    @Test
    public void eventsOpenByGoType() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1500);
        RecyclerView events = activity.findViewById(R.id.recyclerView_event);
        ShadowActivity shadow = shadowOf(activity);
        shadow.clearNextStartedActivities();
        events.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item).performClick();
        assertEquals(InkColorMainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        events.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_item).performClick();
        Intent web = shadow.getNextStartedActivity();
        assertEquals(IntroduceWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/page/event_poem.html"));
    }
}
