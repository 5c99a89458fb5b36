/*
 * Robolectric tests of the forgotten-password flow. The reset test asks the server for an SMS
 * code, reads the code the server recorded for the number, and submits it with the new password
 * typed twice. It then checks that the login screen is started and that only the new password logs
 * in. A second test only checks that the password screen opens with its title.
 */
package com.garrorex.jincai.ui.login;

import android.widget.EditText;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test builds its own activity.
 */
public class ForgetPasswordActivityTest extends AppTest {

    /** The SMS code resets the password; the login screen follows, the old password no longer works, the new one does. */
    @Test
    public void resetsThePasswordWithAnSmsCode() throws Exception {
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_tel_number)).setText("13800000001");
        // Asking for a code makes the server record one for this number; lastSmsCode reads it
        // back, so the test needs no real SMS.
        a.findViewById(R.id.tv_verification_code).performClick();
        idle(800);
        String code = server.server.lastSmsCode("13800000001");
        assertNotNull(code);

        ((EditText) a.findViewById(R.id.et_verification_code)).setText(code);
        ((EditText) a.findViewById(R.id.et_password)).setText("newpass1");
        ((EditText) a.findViewById(R.id.et_password2)).setText("newpass1");
        // Completing the form with the code and the matching passwords shows the success toast and
        // starts LoginActivity.
        a.findViewById(R.id.tv_complete).performClick();
        idle(800);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // login() with its default credentials returns an empty id, so the old password fails. The
        // new one returns id "1".
        assertEquals("", login());
        assertEquals("1", login("13800000001", "newpass1"));
    }

    /** The stand-alone password screen opens with its layout and title. */
    @Test
    public void modifyPasswordScreenOpens() {
        ModifyPasswordActivity a = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // The screen's title reads 忘记密码.
        assertEquals("忘记密码", ((TextView) a.findViewById(R.id.tv_title_base)).getText().toString());
    }
}
