/*
 * Changes the logged-in teacher's password on its screen. It checks that two different entries are
 * refused without leaving the screen. It then sets the new password and proves through fresh
 * logins that only the new password works.
 */
package com.garrorex.jincai.ui.user;

import android.view.ViewGroup;
import android.widget.EditText;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ModifyPwdActivityTest extends AppTest {

    /** Two different entries are refused; the same new password twice is set and logs in afterwards. */
    @Test
    public void changesThePassword() throws Exception {
        login();
        ModifyPwdActivity a = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        EditText pwd = a.findViewById(R.id.et_pwd);
        EditText again = a.findViewById(R.id.et_newPwd);
        pwd.setText("654321");
        // The entries differ in their last digit, which the screen catches before any request, so
        // no idle is needed.
        again.setText("654322");
        ((ViewGroup) pwd.getParent()).getChildAt(2).performClick();
        assertEquals("两个密码不相同", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        again.setText("654321");
        ((ViewGroup) pwd.getParent()).getChildAt(2).performClick();
        idle(800);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        // The stored user is cleared so each login below starts from a signed-out state.
        PreferenceManager.getInstance().clearUserInfo();
        // login() with its default credentials now gets "" back, while the new password returns
        // user id "1".
        assertEquals("", login());
        assertEquals("1", login("13800000001", "654321"));
    }
}
