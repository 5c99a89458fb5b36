package com.garrorex.jincai.ui.soundFriendCircle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.ui.MainActivity;
import com.garrorex.jincai.ui.MainFragment;
import com.garrorex.jincai.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SoundFriendsCircleFragmentTest extends AppTest {

    /** Opens the app and its second bottom tab, 声友圈; answers the tab's view. */
    static View openCircleTab(MainActivity activity) throws Exception {
        idle(1000);
        ((ViewGroup) activity.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        idle(500);
        return activity.findFragment(MainFragment.class).findChildFragment(SoundFriendsCircleFragment.class).getView();
    }

    /** My uploaded self-recording is in my circle; I praise it, and a tap on its title opens its detail. */
    @Test
    public void feedShowsWorksAndPraises() throws Exception {
        String me = Circle.user("13800000001");
        Circle.record("1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openCircleTab(activity);
        assertEquals("作品1", ((TextView) tab.findViewById(R.id.tv_works_num)).getText().toString());
        TextView title = tab.findViewById(R.id.tv_title);
        assertEquals("《春晓》", title.getText().toString());

        tab.findViewById(R.id.ll_thumbs).performClick();
        idle(500);
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_thumbs)).getText().toString());
        assertEquals(1, ServerCalls.get("kaiyan_friend.php?action=friendsCircle&member_id=" + me + "&page_num=1")
                .getJSONArray("data_list").getJSONObject(0).getInt("if_praise"));

        title.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorksDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ServerCalls.get("kaiyan_friend.php?action=friendsCircle&member_id=" + me + "&page_num=1")
                .getJSONArray("data_list").getJSONObject(0).getString("id"), started.getStringExtra("id"));
    }

    /** Logged out, the circle is empty and its header asks for a login, which opens the login screen. */
    @Test
    public void guestIsAskedToLogIn() throws Exception {
        // PreferenceManager keeps its preferences across tests, so the last test's user is logged out here.
        PreferenceManager.getInstance().clearUserInfo();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openCircleTab(activity);
        // Below the header, the list holds only the empty view with its "go follow" link.
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_go_follow).getVisibility());
        tab.findViewById(R.id.tv_fans_num).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("亲，请先登录哦！", shadowOf(dialog).getMessage().toString());
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the app started on its way up
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
