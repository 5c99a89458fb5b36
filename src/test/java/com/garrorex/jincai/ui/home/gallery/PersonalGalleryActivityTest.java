package com.garrorex.jincai.ui.home.gallery;

import android.content.Intent;
import android.view.View;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ui.user.vip.VipIntroduceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PersonalGalleryActivityTest extends AppTest {

    /**
     * J06: the gallery is for VIPs. The seeded teacher is not one (and the app offers no unpaid way to
     * become one), so the screen shows only the buy-VIP panel, whose button opens the VIP page.
     */
    @Test
    public void nonVipSeesOnlyTheBuyVipPanel() throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        PersonalGalleryActivity activity = Robolectric.buildActivity(PersonalGalleryActivity.class).setup().get();
        idle(300);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_vip).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_list).getVisibility());

        activity.findViewById(R.id.tv_buy_vip).performClick();
        Intent vip = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipIntroduceActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(1, vip.getIntExtra("vip_type", 0));
    }
}
