/*
 * Tests the profile screen against the stub server. The checks cover the shown account fields,
 * changing the avatar through the album picker and an upload, clearing the cache, and logging out.
 * Each test builds the screen through open(), which waits for the profile request before anything
 * is asserted.
 */
package com.garrorex.jincai.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.PopupWindow;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberInfoActivityTest extends AppTest {

    /**
     * setup() runs the activity through create, start and resume; the idle afterwards gives the
     * profile request time to answer and fill the views.
     */
    private static MemberInfoActivity open() throws InterruptedException {
        MemberInfoActivity a = Robolectric.buildActivity(MemberInfoActivity.class).setup().get();
        idle(800);
        return a;
    }

    /** The profile shows the server's nickname, phone and user code. */
    @Test
    public void showsTheProfile() throws Exception {
        login();
        MemberInfoActivity a = open();
        // These are the stub server's values for the account that login() signs in.
        assertEquals("王老师", text(a, R.id.tv_nick));
        assertEquals("13800000001", text(a, R.id.tv_mobile));
        assertEquals("100001", text(a, R.id.tv_code));
    }

    /** A picture picked from the album is uploaded; the server keeps it as the avatar. */
    @Test
    public void changesTheAvatarWithAPickedPicture() throws Exception {
        login();
        MemberInfoActivity a = open();
        a.findViewById(R.id.layout_headimg).performClick();
        // The avatar popup is read from the activity's popupWindow field by reflection, because
        // its buttons live in the popup's own content view.
        PopupWindow popup = ReflectionHelpers.getField(a, "popupWindow");
        popup.getContentView().findViewById(R.id.btn_selectAlbum).performClick();
        // The album button starts a GET_CONTENT picker for a result; that request intent is kept
        // to answer it.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A 40×40 solid-colour PNG is written into the cache directory to stand as the file the
        // user picked.
        File picked = new File(a.getCacheDir(), "picked.png");
        Bitmap bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning RESULT_OK with the file Uri triggers the upload, as a real picker's answer
        // would.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle(1000);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());

        String url = PreferenceManager.getInstance().getPhoptoUrl();
        try (InputStream in = new URL(url).openStream()) {
            // The file at the stored avatar URL must be byte-for-byte the picked PNG.
            assertTrue(Arrays.equals(Files.readAllBytes(picked.toPath()), in.readAllBytes()));
        }
        // The server answers the new avatar on the next profile load.
        PreferenceManager.getInstance().setPhoptoUrl("");
        // The stored URL is blanked first, so finding it again after this load proves the server
        // returned it.
        open();
        assertEquals(url, PreferenceManager.getInstance().getPhoptoUrl());
    }

    /** Clearing the cache empties it and shows the new size. */
    @Test
    public void clearsTheCache() throws Exception {
        // No login is needed; a 4096-byte file in the app cache gives a known size.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[4096]);
        MemberInfoActivity a = open();
        // 4096 bytes / 1024 = 4, shown with two decimals as 4.00KB.
        assertEquals("4.00KB", text(a, R.id.tv_cache));
        a.findViewById(R.id.layout_clearCache).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(junk.exists());
        // An empty cache is shown as 0K, not 0.00KB.
        assertEquals("0K", text(a, R.id.tv_cache));
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
    }

    /** Logging out forgets the user and opens the login screen. */
    @Test
    public void logsOut() throws Exception {
        login();
        MemberInfoActivity a = open();
        a.findViewById(R.id.layout_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // Logging out leaves the stored user id as an empty string.
        assertEquals("", PreferenceManager.getInstance().getUserId());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
