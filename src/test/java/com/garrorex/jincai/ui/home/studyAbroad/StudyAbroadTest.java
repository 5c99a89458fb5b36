/*
 * Robolectric tests of the study-abroad screens. The list test checks the school rows loaded from
 * the server and the activities their controls start. The sign-up test checks that a bad phone
 * number is refused on the phone, then sends a full form. It confirms the result both on screen,
 * where the fields are emptied, and in the server's contacts rows, which store the logged-in
 * member's id.
 */
package com.garrorex.jincai.ui.home.studyAbroad;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ui.web.IntroduceWebActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.GardenRows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list and the sign-up screen are each tested on their own, starting from a fresh activity.
 */
public class StudyAbroadTest extends AppTest {

    /** The list shows the schools; "look" opens a school's page and "报名咨询" the sign-up form. */
    @Test
    public void listOpensSchoolPageAndSignUp() throws Exception {
        ArtStudyAbroadActivity activity = Robolectric.buildActivity(ArtStudyAbroadActivity.class).setup().get();
        idle(1000);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two schools load; the second one, at adapter position 1, is 日本美术大学.
        assertEquals(2, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title);
        assertEquals("日本美术大学", title.getText().toString());
        // tv_look opens the web page for that row's school; the URL's path ends with
        // abroad_2.html.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_look).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroduceWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/page/abroad_2.html"));

        // The title bar's right control opens the sign-up form.
        activity.findViewById(R.id.tv_right_base).performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A wrong phone number is refused; a full form is sent as the logged-in user's, the server accepts it and the form clears. */
    @Test
    public void signUpRefusesBadPhoneThenSends() throws Exception {
        // login() returns the member id that the sent form must carry.
        String user = login();
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.et_name);
        EditText phone = activity.findViewById(R.id.et_telphone);
        EditText school = activity.findViewById(R.id.et_school);
        name.setText("张三");
        // 12345678901 is rejected on the phone with a toast, and nothing reaches the server.
        phone.setText("12345678901");
        school.setText("北京四中");
        activity.findViewById(R.id.tv_submit).performClick();
        idle(100);
        assertEquals("请输入正确的手机号码!", ShadowToast.getTextOfLatestToast());

        // With 13912345678 the form is accepted, and all three fields are emptied.
        phone.setText("13912345678");
        activity.findViewById(R.id.tv_submit).performClick();
        idle(1000);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", name.getText().toString());
        assertEquals("", phone.getText().toString());
        assertEquals("", school.getText().toString());
        // The newest contacts row on the server holds the logged-in member's id, so the form was
        // sent as that member.
        List<JsonObject> contacts = GardenRows.rows(server, "contacts");
        assertEquals(user, GardenRows.s(contacts.get(contacts.size() - 1), "member_id"));
    }
}
