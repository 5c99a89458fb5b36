/*
 * Follows comments on one handed-in work between teacher and student. The teacher comments from
 * the detail page; the student finds it in the class messages list, replies to it, then comments
 * plainly; and the teacher clears his list. Both roles open GardenMessageDetailActivity with the
 * work id. The hw_comments rows show whether each comment was stored as a reply.
 */
package com.garrorex.jincai.ui.studyGarden.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ui.studyGarden.Garden;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.GardenRows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GardenMessageTest extends AppTest {

    /**
     * Types one comment and sends it, then idles 400 ms so the send has time to finish before the
     * caller checks toasts or rows.
     */
    private static void comment(GardenMessageDetailActivity detail, String text) throws InterruptedException {
        ((EditText) detail.findViewById(R.id.et_comment)).setText(text);
        detail.findViewById(R.id.tv_enter).performClick();
        idle(400);
    }

    /**
     * The teacher comments on the picture a student handed in; the student finds it among the review
     * messages and replies; the teacher clears the reply from his messages.
     */
    @Test
    public void commentsReachTheOtherSideAndCanBeCleared() throws Exception {
        Garden.handedIn("13900000005");
        // The work id comes from the first hw_works row and is used for every detail page below.
        String work = GardenRows.s(GardenRows.rows(server, "hw_works").get(0), "id");
        login();
        GardenMessageDetailActivity teacher = Garden.open(GardenMessageDetailActivity.class, "id", work);
        comment(teacher, "构图很好");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The teacher's own comment appears at once as the page's only row.
        assertEquals(1, data(teacher.findViewById(R.id.recyclerView)).size());

        login("13900000005", "654321");
        GardenMessageActivity inbox = Garden.open(GardenMessageActivity.class, "class_id", "1");
        RecyclerView messages = inbox.findViewById(R.id.recyclerView);
        // The student's messages list for class 1 holds one entry, and its row opens the detail
        // page for the same work id.
        assertEquals(1, data(messages).size());
        Garden.tapRow(messages, 0);
        Intent open = shadowOf(inbox).getNextStartedActivity();
        assertEquals(work, open.getStringExtra("id"));
        GardenMessageDetailActivity detail = Garden.open(GardenMessageDetailActivity.class, "id", work);
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        Garden.tapRow(comments, 0);
        // Tapping the teacher's comment turns the next comment into a reply, and the hint names
        // whom it answers.
        assertEquals("回复王老师", ((EditText) detail.findViewById(R.id.et_comment)).getHint().toString());
        comment(detail, "谢谢老师");
        assertEquals(2, data(comments).size());
        List<JsonObject> saved = GardenRows.rows(server, "hw_comments");
        // The reply, the second stored comment, carries at_id "1".
        assertEquals("1", GardenRows.s(saved.get(1), "at_id"));
        // After one reply the hint returns to the plain prompt, so a reply target lasts for a
        // single send.
        assertEquals("说点什么吧", ((EditText) detail.findViewById(R.id.et_comment)).getHint().toString());
        comment(detail, "老师我改好了");   // after the reply, a plain comment answers nobody
        assertEquals("", GardenRows.s(GardenRows.rows(server, "hw_comments").get(2), "at_id"));

        login();
        GardenMessageActivity teacherInbox = Garden.open(GardenMessageActivity.class, "class_id", "1");
        // The teacher's list holds one entry before tv_right_base clears it.
        assertEquals(1, data(teacherInbox.findViewById(R.id.recyclerView)).size());
        teacherInbox.findViewById(R.id.tv_right_base).performClick();
        idle(300);
        assertEquals("已清空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, data(teacherInbox.findViewById(R.id.recyclerView)).size());
        // A freshly opened list is also empty, so the clear was stored on the server and not only
        // in the open screen.
        assertTrue(data(Garden.open(GardenMessageActivity.class, "class_id", "1")
                .<RecyclerView>findViewById(R.id.recyclerView)).isEmpty());
    }
}
