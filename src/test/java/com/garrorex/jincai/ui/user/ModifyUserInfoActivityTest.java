/*
 * Changes the nickname through the edit screen that the profile starts for a result. The editor
 * refuses a value equal to the current one and saves a new one to the server and the preferences.
 * Its result intent is passed back to the profile, and a freshly loaded profile shows the server's
 * new value.
 */
package com.garrorex.jincai.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ModifyUserInfoActivityTest extends AppTest {

    /** The new nickname is saved on the server, handed back to the profile and shown there. */
    @Test
    public void changesTheNickname() throws Exception {
        login();
        MemberInfoActivity info = Robolectric.buildActivity(MemberInfoActivity.class).setup().get();
        idle(800);
        info.findViewById(R.id.layout_nick).performClick();
        // The captured request carries the extras the editor needs, and its intent is reused when
        // the result is delivered back.
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();

        ModifyUserInfoActivity a = Robolectric.buildActivity(ModifyUserInfoActivity.class, edit.intent).setup().get();
        EditText field = a.findViewById(R.id.et_modify);
        // The current nickname is entered again; the save control is the field's sibling at index
        // 1 of the same parent.
        field.setText("王老师");
        ((ViewGroup) field.getParent()).getChildAt(1).performClick();
        assertEquals("修改数据不能与之前相同！", ShadowToast.getTextOfLatestToast());

        field.setText("李老师");
        ((ViewGroup) field.getParent()).getChildAt(1).performClick();
        idle(800);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // A successful save sets RESULT_OK and writes the new nickname into the preferences.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("李老师", PreferenceManager.getInstance().getNickName());

        Intent back = shadowOf(a).getResultIntent();
        // Delivering the editor's result intent makes the open profile update its nickname view
        // without reloading.
        shadowOf(info).receiveResult(edit.intent, Activity.RESULT_OK, back);
        assertEquals("李老师", ((TextView) info.findViewById(R.id.tv_nick)).getText().toString());

        // A new profile instance loads from the server, so seeing 李老师 here shows the change was
        // stored there.
        MemberInfoActivity reloaded = Robolectric.buildActivity(MemberInfoActivity.class).setup().get();
        idle(800);
        assertEquals("李老师", ((TextView) reloaded.findViewById(R.id.tv_nick)).getText().toString());
    }
}
