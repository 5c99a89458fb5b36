/*
 * Follows one handed-in picture through correction. The student first sees it as pending. The
 * teacher then reaches it through the task list and the student-works list and submits a comment,
 * and the student finally reads that comment. The same CurrectWorksActivity serves both sides: the
 * "type" extra set by its caller, "0" from the teacher's list and "1" from the student's record,
 * chooses the mode. The test builds the activity from exactly those intents.
 */
package com.garrorex.jincai.ui.studyGarden.correct;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ui.studyGarden.Garden;
import com.garrorex.jincai.ui.studyGarden.task.AllTastListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.GardenRows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CorrectWorksTest extends AppTest {

    /** The teacher corrects the picture a student handed in; the student waits for it, then reads the comment. */
    @Test
    public void teacherCorrectsAndStudentReadsTheComment() throws Exception {
        // Garden.handedIn prepares a handed-in picture for this phone number. The homework id is
        // read back from the first homework row, so the teacher's path can be matched to it.
        Garden.handedIn("13900000006");
        String hid = GardenRows.s(GardenRows.rows(server, "homework").get(0), "id");
        CurrectRecordActivity mine = Garden.open(CurrectRecordActivity.class, "id", "1");
        Garden.tapRow(mine.findViewById(R.id.recyclerView), 0);
        // Before any correction, the student's tap on the row only shows a wait toast.
        assertEquals("老师正在批改,请耐心等待。", ShadowToast.getTextOfLatestToast());

        login();
        AllTastListActivity tasks = Garden.open(AllTastListActivity.class, "id", "1", "tpye", "1");
        Garden.tapRow(tasks.findViewById(R.id.recyclerView), 0);
        Intent works = shadowOf(tasks).getNextStartedActivity();
        // The tapped task row passes the homework id on to the student-works list.
        assertEquals(hid, works.getStringExtra("id"));
        StudentWorkActivity list = Garden.open(StudentWorkActivity.class, "id", hid);
        Garden.tapRow(list.findViewById(R.id.recyclerView), 0);
        // StudentWorkActivity starts the correction screen for a result, so the result code that
        // the screen sets when it finishes goes back to that list.
        ShadowActivity.IntentForResult toCorrect = shadowOf(list).getNextStartedActivityForResult();
        assertEquals("0", toCorrect.intent.getStringExtra("type"));
        CurrectWorksActivity correct = Robolectric.buildActivity(CurrectWorksActivity.class, toCorrect.intent).setup().get();
        correct.findViewById(R.id.tv_submit).performClick();
        // An empty comment is refused with a toast, and the screen stays open for a second try.
        assertEquals("你还没有输入评语!", ShadowToast.getTextOfLatestToast());
        idle(30);
        ((EditText) correct.findViewById(R.id.et_currect)).setText("竹节再挺拔些");
        correct.findViewById(R.id.tv_submit).performClick();
        idle(300);
        assertEquals("点评成功", ShadowToast.getTextOfLatestToast());
        assertTrue(correct.isFinishing());
        // On a successful submit the screen finishes with result code 100.
        assertEquals(100, shadowOf(correct).getResultCode());
        JsonObject w = GardenRows.rows(server, "hw_works").get(0);
        // The server row now has if_correct set to "1" and stores the comment text.
        assertEquals("1", GardenRows.s(w, "if_correct"));
        assertEquals("竹节再挺拔些", GardenRows.s(w, "correct_content"));

        login("13900000006", "654321");
        CurrectRecordActivity again = Garden.open(CurrectRecordActivity.class, "id", "1");
        Garden.tapRow(again.findViewById(R.id.recyclerView), 0);
        Intent read = shadowOf(again).getNextStartedActivity();
        // Now that the work is corrected, the same row tap opens it with type "1" and no longer
        // shows the wait toast.
        assertEquals("1", read.getStringExtra("type"));
        CurrectWorksActivity view = Robolectric.buildActivity(CurrectWorksActivity.class, read).setup().get();
        assertEquals("竹节再挺拔些", ((TextView) view.findViewById(R.id.tv_currect)).getText().toString());
        // The read-only view shows the comment together with the correcting teacher's name.
        assertEquals("讲师:王老师", ((TextView) view.findViewById(R.id.tv_teacher_name)).getText().toString());
    }
}
