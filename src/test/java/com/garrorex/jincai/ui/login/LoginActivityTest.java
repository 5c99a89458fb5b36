/*
 * Robolectric tests of the login screen. The phone login test tries a wrong password and then the
 * right one; the stored user id and nickname in PreferenceManager and the started activity show
 * which case happened. The WeChat test signs in once, is sent to bind a phone with an SMS code,
 * and then signs in again after clearing the stored user. Clearing first means the second sign-in
 * starts logged out, so the id it stores can only come from the server recognising the bound
 * account.
 */
package com.garrorex.jincai.ui.login;

import android.content.Intent;
import android.widget.EditText;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * Fills the phone and password fields of the given login screen.
     */
    private static void type(LoginActivity a, String mobile, String password) {
        ((EditText) a.findViewById(R.id.et_account_number)).setText(mobile);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
    }

    /** A wrong password is refused and nothing is stored; the right one stores the user and opens the main screen. */
    @Test
    public void logsInWithPhoneAndPasswordAndRefusesAWrongOne() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // 654321 is refused: the stored user id stays empty and no screen is started.
        type(a, "13800000001", "654321");
        a.findViewById(R.id.tv_login).performClick();
        idle(800);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferenceManager.getInstance().getUserId());
        assertNull(shadowOf(a).getNextStartedActivity());

        // 123456 stores user "1" with nickname 王老师, opens MainActivity and finishes the login
        // screen.
        type(a, "13800000001", "123456");
        a.findViewById(R.id.tv_login).performClick();
        idle(800);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", PreferenceManager.getInstance().getUserId());
        assertEquals("王老师", PreferenceManager.getInstance().getNickName());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /**
     * A first WeChat sign-in (through the Umeng stand-in) is sent on to bind a phone; after the
     * binding with the SMS code the server knows the account, and the next WeChat sign-in logs straight in.
     */
    @Test
    public void thirdPartySignInBindsAPhoneThenLogsIn() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first WeChat sign-in has no bound phone, so it starts the binding screen and stores
        // no user.
        a.findViewById(R.id.iv_login_weixin).performClick();
        idle(800);
        Intent bind = shadowOf(a).getNextStartedActivity();
        assertEquals(BindingTelActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("", PreferenceManager.getInstance().getUserId());

        // The binding screen is built from the started intent, so it receives the extras the login
        // screen passed along.
        BindingTelActivity b = Robolectric.buildActivity(BindingTelActivity.class, bind).setup().get();
        ((EditText) b.findViewById(R.id.et_account)).setText("13900000002");
        b.findViewById(R.id.tv_verification_code).performClick();
        idle(800);
        String code = server.server.lastSmsCode("13900000002");
        assertNotNull(code);
        ((EditText) b.findViewById(R.id.et_verification_code)).setText(code);
        // Binding with the recorded code stores the phone and the login type weixin, then opens
        // MainActivity. The stored id is kept so it can be compared after the next sign-in.
        b.findViewById(R.id.tv_binding).performClick();
        idle(800);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000002", PreferenceManager.getInstance().getTEL());
        assertEquals("weixin", PreferenceManager.getInstance().getLoginType());
        String id = PreferenceManager.getInstance().getUserId();
        assertEquals(MainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());

        // clearUserInfo logs out, so the next sign-in starts with no stored user.
        PreferenceManager.getInstance().clearUserInfo();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The account is now bound, so this WeChat sign-in logs straight in with the same id and
        // opens MainActivity.
        again.findViewById(R.id.iv_login_weixin).performClick();
        idle(800);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(id, PreferenceManager.getInstance().getUserId());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
