package com.garrorex.jincai.ui.user;

import com.garrorex.jincai.R;
import com.garrorex.jincai.StartApp;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {

    @BeforeClass
    public static void startHost() throws Exception {
        StartApp.startHost();
    }

    @AfterClass
    public static void stopHost() {
        StartApp.stopHost();
    }

    @Before
    public void resetStatics() {
        StartApp.resetStatics();
    }

    private static String serverQrCode() throws Exception {
        try (InputStream in = new URL(StartApp.server.baseUrl + "/kaiyan_member.php?action=center&user_id=1").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("memberInfo").getString("qr_code");
        }
    }

    /** J14: regenerating makes a new QR code on the server, which the screen then shows; sharing goes through the share board. */
    @Test
    public void regeneratesAndSharesTheQrCode() throws Exception {
        StartApp.login("13800000001", "123456");
        QRCodeActivity a = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        StartApp.idle(800);
        a.findViewById(R.id.btn_refresh).performClick();
        StartApp.idle(1200);
        assertEquals("生成成功", ShadowToast.getTextOfLatestToast());
        String qr = serverQrCode();
        assertFalse(qr.isEmpty());
        assertEquals(qr, ReflectionHelpers.getField(a, "qr_code"));

        a.findViewById(R.id.share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        StartApp.idle(200);
        assertEquals(" 分享成功", ShadowToast.getTextOfLatestToast());
    }
}
