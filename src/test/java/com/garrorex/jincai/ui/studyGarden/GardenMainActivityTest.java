/*
 * Drives the class home screen against the stub server from the teacher's side and from two
 * students' sides. Each test logs in, opens GardenMainActivity with an "id" extra naming the
 * class, checks the header and the member list, then taps buttons and checks which activity each
 * tap starts. The lecture and correct buttons lead to different screens for teacher and student.
 * The sign button opens a popup whose calendar state, together with the server's signs rows read
 * through GardenRows, shows whether the sign-in was accepted.
 */
package com.garrorex.jincai.ui.studyGarden;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.ui.studyGarden.correct.CurrectRecordActivity;
import com.garrorex.jincai.ui.studyGarden.gardenSetting.GroupDataActivity;
import com.garrorex.jincai.ui.studyGarden.identity.GardenIdentityActivity;
import com.garrorex.jincai.ui.studyGarden.lecturehall.LectureHallListActivity;
import com.garrorex.jincai.ui.studyGarden.lecturehall.LectureHallSendActivity;
import com.garrorex.jincai.ui.studyGarden.message.GardenMessageActivity;
import com.garrorex.jincai.ui.studyGarden.sign.SignKeepActivity;
import com.garrorex.jincai.ui.studyGarden.task.AllTastListActivity;
import com.garrorex.jincai.ui.studyGarden.task.ReleaseTaskActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.GardenRows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GardenMainActivityTest extends AppTest {

    /**
     * Taps the view with the given id and returns the class name of the activity that the tap
     * started. Each call takes the next started intent from the shadow's queue, so calls must
     * match taps one for one. A tap that starts nothing makes getNextStartedActivity return null,
     * and the chained getComponent then throws.
     */
    private static String tap(GardenMainActivity main, int id) throws InterruptedException {
        idle(30);
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    /** The teacher's class home shows the class and leads to the teacher's screens; a finger on the word 消息 opens the messages. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void teacherHomeLeadsToTeacherScreens() throws Exception {
        login();
        GardenMainActivity main = Garden.open(GardenMainActivity.class, "id", "1");
        assertEquals("园地-王老师老师", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("欢迎加入国画一班！", ((TextView) main.findViewById(R.id.tv_announcement)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_alarm)).getText().toString());
        assertEquals("消息", ((TextView) ((ViewGroup) main.findViewById(R.id.rl_alarm)).getChildAt(0)).getText().toString());
        // Class 1 shows one member row here; class 2 shows two rows in the last test, once a
        // student has joined it.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_member)).getAdapter().getItemCount());

        assertEquals(LectureHallSendActivity.class.getName(), tap(main, R.id.tv_lecture));
        assertEquals(SignKeepActivity.class.getName(), tap(main, R.id.tv_sign));
        assertEquals(ReleaseTaskActivity.class.getName(), tap(main, R.id.tv_homework));
        assertEquals(AllTastListActivity.class.getName(), tap(main, R.id.tv_correct));
        tap(main, ((ViewGroup) main.findViewById(R.id.rl_alarm)).getChildAt(0));
        assertEquals(GardenMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(GroupDataActivity.class.getName(), tap(main, R.id.layout_members));
    }

    /** A student who has not bought the class cannot sign in: the calendar opens at once with no day marked. */
    @Test
    public void studentSignInIsRefusedAndOtherButtonsLeadToStudentScreens() throws Exception {
        // GardenRows.student returns the new account's member id, which is used below to search
        // the signs rows.
        String student = GardenRows.student(server, "13900000007", "654321");
        login("13900000007", "654321");
        GardenMainActivity main = Garden.open(GardenMainActivity.class, "id", "1");
        main.findViewById(R.id.tv_sign).performClick();
        // The popup is read only after Garden.later(600), so the answer to the sign request has
        // had time to set what the popup shows.
        Garden.later(600);
        View popup = Garden.popup();
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1, and neither month nor day is zero-padded, so
        // the fifth of March ends in "3-5".
        assertEquals("打卡日期 " + c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH),
                ((TextView) popup.findViewById(R.id.tv_time)).getText().toString());
        // For the refused student the calendar dp_data is visible at once and tv_see_record is
        // hidden, which is the reverse of the paid student's popup.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.dp_data).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.tv_see_record).getVisibility());
        // noneMatch over all signs rows shows that the server also refused: no row carries this
        // student's member_id.
        assertTrue(GardenRows.rows(server, "signs").stream().noneMatch(x -> GardenRows.s(x, "member_id").equals(student)));
        popup.findViewById(R.id.tv_close).performClick();

        assertEquals(LectureHallListActivity.class.getName(), tap(main, R.id.tv_lecture));
        assertEquals(CurrectRecordActivity.class.getName(), tap(main, R.id.tv_correct));
    }

    /** A student who bought class 2 with beans enters it from the class page and signs in for the day. */
    @Test
    public void studentWhoBoughtTheClassSignsIn() throws Exception {
        // Garden.joined returns class 2's identity page after the purchase for this phone number,
        // and the toast confirms the purchase.
        GardenIdentityActivity identity = Garden.joined("13900000017", "2");
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // The logged-in user's id from PreferenceManager is the id that the membership and the
        // sign rows must carry.
        String student = PreferenceManager.getInstance().getUserId();
        // The first class_members row must be this student's membership of class 2.
        JsonObject joined = GardenRows.rows(server, "class_members").get(0);
        assertEquals(student, GardenRows.s(joined, "member_id"));
        assertEquals("2", GardenRows.s(joined, "class_id"));
        identity.findViewById(R.id.iv_goto).performClick();
        Intent enter = shadowOf(identity).getNextStartedActivity();
        assertEquals(GardenMainActivity.class.getName(), enter.getComponent().getClassName());

        // The main page is opened with the "id" extra taken from the identity page's intent, so it
        // shows the class that the entry button asked for.
        GardenMainActivity main = Garden.open(GardenMainActivity.class, "id", enter.getStringExtra("id"));
        // Two member rows: the one class 2 already showed, plus the student who just joined.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_member)).getAdapter().getItemCount());
        main.findViewById(R.id.tv_sign).performClick();
        Garden.later(600);
        View popup = Garden.popup();
        // For a paid student the calendar starts hidden, and tapping tv_see_record reveals it.
        assertEquals(View.GONE, popup.findViewById(R.id.dp_data).getVisibility());
        popup.findViewById(R.id.tv_see_record).performClick();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.dp_data).getVisibility());
        JsonObject sign = GardenRows.rows(server, "signs").get(0);
        assertEquals(student, GardenRows.s(sign, "member_id"));
        assertEquals("2", GardenRows.s(sign, "class_id"));
        // The stored day is read as an int and compared with today's day of month.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), sign.get("day").getAsInt());
    }
}
