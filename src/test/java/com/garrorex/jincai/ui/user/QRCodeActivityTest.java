/*
 * Tests the QR code screen as the logged-in teacher. It regenerates the code and checks that the
 * new value is stored on the server and held by the screen. It then shares it through the first
 * entry of the share dialog.
 */
package com.garrorex.jincai.ui.user;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class QRCodeActivityTest extends AppTest {

    /** Regenerating makes a new QR code on the server, which the screen then shows; sharing goes through the share board. */
    @Test
    public void regeneratesAndSharesTheQrCode() throws Exception {
        login();
        QRCodeActivity a = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        idle(800);
        a.findViewById(R.id.btn_refresh).performClick();
        // The longer idle covers the regenerate request and the screen's reload that follows it.
        idle(1200);
        assertEquals("生成成功", ShadowToast.getTextOfLatestToast());
        // The stored code is read back from the server's member center for user 1, independent of
        // the screen.
        String qr = ServerCalls.get("kaiyan_member.php?action=center&user_id=1").getJSONObject("memberInfo").getString("qr_code");
        assertFalse(qr.isEmpty());
        // The screen's qr_code field, read by reflection, must match the server's new value.
        assertEquals(qr, ReflectionHelpers.getField(a, "qr_code"));

        a.findViewById(R.id.share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle(200);
        // The expected toast text starts with a space, exactly as the app shows it.
        assertEquals(" 分享成功", ShadowToast.getTextOfLatestToast());
    }
}
