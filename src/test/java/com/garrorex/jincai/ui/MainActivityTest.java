package com.garrorex.jincai.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrorex.jincai.R;
import com.garrorex.jincai.StartApp;
import com.garrorex.jincai.ui.home.HomeFragment;
import com.garrorex.jincai.ui.studyGarden.StudyGardenFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startHost() throws Exception {
        StartApp.startHost();
    }

    @AfterClass
    public static void stopHost() {
        StartApp.stopHost();
    }

    /** The app starts from its manifest: four bottom tabs, the home tab shows the server's sounds and events. */
    @Test
    public void startsWithFourTabsAndHomeContent() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.idle(1500);
        ViewGroup bottomBar = activity.findViewById(R.id.bottomBar);
        assertEquals(4, bottomBar.getChildCount());
        RecyclerView sounds = activity.findViewById(R.id.recyclerView_sound);
        RecyclerView events = activity.findViewById(R.id.recyclerView_event);
        assertTrue(sounds.getAdapter().getItemCount() > 0);
        assertTrue(events.getAdapter().getItemCount() > 0);

        // The fourth tab shows the study garden and hides the home page.
        bottomBar.getChildAt(3).performClick();
        StartApp.idle(500);
        MainFragment main = activity.findFragment(MainFragment.class);
        assertFalse(main.findChildFragment(StudyGardenFragment.class).isHidden());
        assertTrue(main.findChildFragment(HomeFragment.class).isHidden());
    }
}
