/*
 * Tests homework as the teacher who publishes it and as the student who hands it in, checked both
 * on screen and against the stub server's stored rows. The homework helper reads the server's
 * homework table for one class, and today() builds the date the same way the screens do. The
 * teacher test checks that publishing is refused without a title, then publishes and checks the
 * stored row and the popup. It follows the example-picture path into the VIP-gated gallery and
 * deletes the homework from the task list. The student test sees the empty-day popup first, then
 * hands in work and finds it in the history.
 */
package com.garrorex.jincai.ui.studyGarden.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.ui.studyGarden.Garden;
import com.garrorex.jincai.ui.studyGarden.GardenMainActivity;
import com.garrorex.jincai.ui.user.vip.VipIntroduceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.GardenRows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeworkTest extends AppTest {

    /**
     * The rows are copied into a fresh ArrayList so that removeIf filters only this copy.
     */
    private static List<JsonObject> homework(String classId) {
        List<JsonObject> rows = new ArrayList<>(GardenRows.rows(server, "homework"));
        // A row is kept only when its class_id string equals the given id exactly, so "2" selects
        // class 2 rows only.
        rows.removeIf(h -> !GardenRows.s(h, "class_id").equals(classId));
        return rows;
    }

    /**
     * Month is zero-based in Calendar, hence the +1, and nothing is zero-padded, so the result
     * matches the finish_time the app stores and shows.
     */
    private static String today() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    /** Published under the signed-in teacher's id; the example picture needs VIP; the task list deletes it. */
    @Test
    public void teacherPublishesAndDeletesHomework() throws Exception {
        login();
        // Opened for class 2 with no title typed, so the release tap below must be refused before
        // anything reaches the server.
        ReleaseTaskActivity empty = Garden.open(ReleaseTaskActivity.class, "id", "2");
        empty.findViewById(R.id.tv_release).performClick();
        assertEquals("您还没有输入作业标题.", ShadowToast.getTextOfLatestToast());
        assertTrue(homework("2").isEmpty());

        ReleaseTaskActivity release = Garden.publish("2", "画竹");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Class 2 had no homework before, so index 0 is the row just published.
        JsonObject h = homework("2").get(0);
        // "1" is the signed-in teacher's user id, which the release request sends as member_id.
        assertEquals("1", GardenRows.s(h, "member_id"));
        assertEquals("画竹", GardenRows.s(h, "title"));
        // No date was picked, so the finish time defaults to today.
        assertEquals(today(), GardenRows.s(h, "finish_time"));
        View popup = Garden.popup();
        assertEquals("完成时间: " + today(), ((TextView) popup.findViewById(R.id.tv_complete_time)).getText().toString());

        // The example picture comes from the personal gallery, which is for VIP members only.
        popup.findViewById(R.id.tv_example).performClick();
        // The example tap starts the upload screen with the new homework's id and type "1"; the
        // test then builds that screen itself from the same extras.
        Intent upload = shadowOf(release).getNextStartedActivity();
        assertEquals(GardenRows.s(h, "id"), upload.getStringExtra("id"));
        assertEquals("1", upload.getStringExtra("type"));
        UploadTaskPicActivity gallery = Garden.open(UploadTaskPicActivity.class, "id", upload.getStringExtra("id"), "type", "1");
        // The teacher has no VIP, so the no-VIP panel shows, the gallery list stays hidden, and
        // the buy button leads to the VIP page.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.ll_no_vip).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.rl_list).getVisibility());
        gallery.findViewById(R.id.tv_buy_vip).performClick();
        assertEquals(VipIntroduceActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());

        idle(50);
        // Back on the first release screen, the task notes link starts the task list; its id and
        // type extras are copied into the list built next.
        empty.findViewById(R.id.tv_task_notes).performClick();
        Intent notes = shadowOf(empty).getNextStartedActivity();
        TaskListActivity list = Garden.open(TaskListActivity.class, "id", notes.getStringExtra("id"), "type", notes.getStringExtra("type"));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(1, data(rows).size());
        assertEquals("《画竹》", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        // Deleting asks for confirmation first; only the positive button sends the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The delete removes both the server row and the adapter row.
        assertTrue(homework("2").isEmpty());
        assertEquals(0, data(rows).size());
    }

    /**
     * A student is told there is no homework today until the teacher publishes some; a student who
     * bought the class and VIP hands in a gallery picture for today's task, which the history lists.
     */
    @Test
    public void studentHandsInTodaysHomework() throws Exception {
        // Creates a fresh student account on the stub server so this test does not act as the
        // teacher.
        GardenRows.student(server, "13900000008", "654321");
        login("13900000008", "654321");
        GardenMainActivity main = Garden.open(GardenMainActivity.class, "id", "1");
        main.findViewById(R.id.tv_homework).performClick();
        Garden.later(600);
        View popup = Garden.popup();
        // Class 1 has no homework yet, so the popup shows the no-homework text.
        assertEquals("作业描述:\n今天没有作业,去做其他的作业吧。", ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());
        popup.findViewById(R.id.go_home_work).performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(AllTastListActivity.class.getName(), history.getComponent().getClassName());
        // The history screen reads its extra under the key "tpye", and the list opened further
        // down uses the same key and value.
        assertEquals("0", history.getStringExtra("tpye"));

        // After this call the toast reads 提交成功 and the upload screen is finishing, and class 1 has
        // a homework row with one hw_works row.
        UploadTaskPicActivity handIn = Garden.handedIn("13900000018");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(handIn.isFinishing());
        String hid = GardenRows.s(homework("1").get(0), "id");
        JsonObject work = GardenRows.rows(server, "hw_works").get(0);
        assertEquals(hid, GardenRows.s(work, "homework_id"));
        // The work is stored under whichever user is in the preferences now, i.e. the account that
        // handed it in.
        assertEquals(PreferenceManager.getInstance().getUserId(), GardenRows.s(work, "member_id"));
        // works_url equals the first gallery row's pic_url, so the handed-in picture is the
        // gallery picture, not a new upload.
        assertEquals(GardenRows.s(GardenRows.rows(server, "gallery").get(0), "pic_url"), GardenRows.s(work, "works_url"));

        AllTastListActivity list = Garden.open(AllTastListActivity.class, "id", "1", "tpye", "0");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(1, data(rows).size());
        // Tapping the single history row starts today's task screen with the homework id; the
        // screen is then built with that id and class 1.
        Garden.tapRow(rows, 0);
        Intent task = shadowOf(list).getNextStartedActivity();
        assertEquals(TodayTaskActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(hid, task.getStringExtra("id"));
        TodayTaskActivity today = Garden.open(TodayTaskActivity.class, "class_id", "1", "id", hid);
        assertEquals("《画竹》", ((TextView) today.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("完成时间: " + today(), ((TextView) today.findViewById(R.id.tv_finish_time)).getText().toString());
    }
}
