/*
 * Drives the phone-registration screen against the test server. It asks for an SMS code and reads
 * the code the server issued for the number. It then submits a wrong code and the right one, and
 * finally proves the chosen password by logging in again. Between steps the asserts read the
 * stored user id and phone from PreferenceManager and the activities the screen started.
 */
package com.garrorex.jincai.ui.login;

import android.widget.EditText;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class TelphoneRegisterActivityTest extends AppTest {

    /** A wrong SMS code is refused; the right one registers, logs in, and the new password works at the login screen. */
    @Test
    public void registersWithSmsCodeAndRefusesAWrongCode() throws Exception {
        TelphoneRegisterActivity a = Robolectric.buildActivity(TelphoneRegisterActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_tel_number)).setText("13900000011");
        a.findViewById(R.id.tv_verification_code).performClick();
        // The code request must have answered before lastSmsCode can return a code, and once a
        // code was sent the code button is expected to be disabled.
        idle(800);
        String code = server.server.lastSmsCode("13900000011");
        assertNotNull(code);
        assertFalse(a.findViewById(R.id.tv_verification_code).isEnabled());

        ((EditText) a.findViewById(R.id.et_password)).setText("abc123");
        ((EditText) a.findViewById(R.id.et_verification_code)).setText(code.equals("111111") ? "222222" : "111111");
        a.findViewById(R.id.tv_complete).performClick();
        idle(800);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // An empty user id and no started activity show that the refused attempt neither logged in
        // nor left the screen.
        assertEquals("", PreferenceManager.getInstance().getUserId());
        assertNull(shadowOf(a).getNextStartedActivity());

        ((EditText) a.findViewById(R.id.et_verification_code)).setText(code);
        a.findViewById(R.id.tv_complete).performClick();
        idle(800);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000011", PreferenceManager.getInstance().getTEL());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Clearing the stored user first means the id that login returns must come from the server
        // checking the phone and the password set at registration, not from leftover preferences.
        String id = PreferenceManager.getInstance().getUserId();
        PreferenceManager.getInstance().clearUserInfo();
        assertEquals(id, login("13900000011", "abc123"));
    }
}
