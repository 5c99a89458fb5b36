package com.garrorex.jincai.ui.user;

import android.view.ViewGroup;
import android.widget.EditText;

import com.garrorex.jincai.R;
import com.garrorex.jincai.StartApp;
import com.garrorex.jincai.app.PreferenceManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {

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

    /** J11: two different entries are refused; the same new password twice is set and logs in afterwards. */
    @Test
    public void changesThePassword() throws Exception {
        StartApp.login("13800000001", "123456");
        ModifyPwdActivity a = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        EditText pwd = a.findViewById(R.id.et_pwd);
        EditText again = a.findViewById(R.id.et_newPwd);
        pwd.setText("654321");
        again.setText("654322");
        ((ViewGroup) pwd.getParent()).getChildAt(2).performClick();
        assertEquals("两个密码不相同", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        again.setText("654321");
        ((ViewGroup) pwd.getParent()).getChildAt(2).performClick();
        StartApp.idle(800);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        PreferenceManager.getInstance().clearUserInfo();
        assertEquals("", StartApp.login("13800000001", "123456"));
        assertEquals("1", StartApp.login("13800000001", "654321"));
    }
}
