/*
 * Checks that a picture chosen from the album on the cover screen becomes my circle cover. The
 * album tap must start an ACTION_GET_CONTENT pick. A small red PNG written to the cache is
 * returned as that pick's result, and the screen must then finish with the picture's path as
 * imagePath. The server's friendsCircle answer is read back for the cover URL, and the file behind
 * it is downloaded.
 */
package com.garrorex.jincai.ui.soundFriendCircle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReplaceFriendCircleBgActivityTest extends AppTest {

    /** A picture picked from the album becomes my circle cover on the server, and goes back to the opener. */
    @Test
    public void albumPictureBecomesCover() throws Exception {
        String me = Circle.user("13800000001");
        ReplaceFriendCircleBgActivity a = Robolectric.buildActivity(ReplaceFriendCircleBgActivity.class).setup().get();
        a.findViewById(R.id.rl_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        File picture = new File(a.getCacheDir(), "cover.png");
        // A 64 by 32 picture keeps the file small, and it is written before the result is
        // delivered so the screen can read it.
        Bitmap bitmap = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle(800);

        assertTrue(a.isFinishing());
        assertEquals(picture.getPath(), shadowOf(a).getResultIntent().getStringExtra("imagePath"));
        String cover = ServerCalls.get("kaiyan_friend.php?action=friendsCircle&member_id=" + me + "&page_num=1")
                .getJSONObject("memberInfo").getString("cover_picture");
        // The downloaded cover must have the same byte length as the local PNG.
        try (InputStream in = new URL(cover).openStream()) {
            assertEquals(picture.length(), in.readAllBytes().length);
        }
    }
}
