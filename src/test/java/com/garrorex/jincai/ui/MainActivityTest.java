package com.garrorex.jincai.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ui.home.HomeFragment;
import com.garrorex.jincai.ui.studyGarden.StudyGardenFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    /** The app starts from its manifest: four bottom tabs, the home tab shows the server's sounds and events. */
    @Test
    public void startsWithFourTabsAndHomeContent() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1500);
        ViewGroup bottomBar = activity.findViewById(R.id.bottomBar);
        assertEquals(4, bottomBar.getChildCount());
        RecyclerView sounds = activity.findViewById(R.id.recyclerView_sound);
        RecyclerView events = activity.findViewById(R.id.recyclerView_event);
        assertTrue(sounds.getAdapter().getItemCount() > 0);
        assertTrue(events.getAdapter().getItemCount() > 0);

        // The fourth tab shows the study garden and hides the home page.
        bottomBar.getChildAt(3).performClick();
        idle(500);
        MainFragment main = activity.findFragment(MainFragment.class);
        assertFalse(main.findChildFragment(StudyGardenFragment.class).isHidden());
        assertTrue(main.findChildFragment(HomeFragment.class).isHidden());
    }

    /**
     * On start the app asks for the manifest's dangerous permissions; the update check is answered
     * "no newer version", so no update dialog shows; back at the root asks to exit, and "退出" ends the app.
     */
    @Test
    public void asksPermissionsShowsNoUpdateAndExitsOnBack() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1500);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.RECORD_AUDIO));
        assertNull(ShadowDialog.getLatestDialog());

        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定退出吗？", shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(activity.isFinishing());
    }

    /**
     * When the update server offers a newer version (a one-answer server stands in for it here),
     * the optional-update dialog (isForceUpdate 1) shows the app's name; it can be put off.
     */
    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        HttpServer update = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        update.createContext("/update.php", ex -> {
            byte[] body = ("{\"newAppVersionCode\":99,\"appName\":\"金彩\",\"newAppVersionName\":\"9.9\","
                    + "\"newAppUrl\":\"http://update.example/jincai.apk\",\"isForceUpdate\":1}").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        update.start();
        System.setProperty("stub.server", "http://127.0.0.1:" + update.getAddress().getPort());
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            idle(1500);
        } finally {
            System.setProperty("stub.server", server.baseUrl);
            update.stop(0);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        ArrayList<View> title = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(title, "金彩有更新啦", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
    }
}
