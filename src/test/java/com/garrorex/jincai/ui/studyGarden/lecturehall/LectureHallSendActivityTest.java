/*
 * Exercises the lecture composer. Pictures picked from the gallery are uploaded, the text's submit
 * publishes the lecture, and a student's lecture_details request must return the same bytes. A
 * second test checks that a voice recording must last at least one second. The gallery pick is
 * simulated by feeding a hand-built result intent back to the activity, and the server's answer is
 * fetched directly with ServerCalls instead of through a screen.
 */
package com.garrorex.jincai.ui.studyGarden.lecturehall;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;
import com.garrorex.jincai.ui.studyGarden.Garden;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import stubserver.GardenRows;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LectureHallSendActivityTest extends AppTest {

    /**
     * Writes a five-byte file into the app's files dir. The last byte is the name's length, 10 for
     * bamboo.png and 8 for plum.png, so the two pictures differ and the byte comparison below
     * would catch a swapped order.
     */
    private static File picture(LectureHallSendActivity send, String name) throws Exception {
        File f = new File(send.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) name.length()});
        }
        return f;
    }

    /**
     * Two pictures picked from the gallery and a text go into one lecture, which the text's submit
     * publishes; a student asking for the lecture gets both pictures from the server.
     */
    @Test
    public void teacherPublishesPicturesAndText() throws Exception {
        login();
        LectureHallSendActivity send = Garden.open(LectureHallSendActivity.class, "id", "1");
        RecyclerView pics = send.findViewById(R.id.recycler_pic);
        // Tapping the first cell of recycler_pic starts the picker for a result.
        pics.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(send).getNextStartedActivityForResult();
        File[] picked = {picture(send, "bamboo.png"), picture(send, "plum.png")};
        Intent result = new Intent();
        // A multiple pick arrives as ClipData: bamboo.png is the first item and plum.png is added
        // second.
        result.setClipData(ClipData.newRawUri("", Uri.fromFile(picked[0])));
        result.getClipData().addItem(new ClipData.Item(Uri.fromFile(picked[1])));
        // Feeding RESULT_OK with that intent back to the activity is what makes the upload button
        // appear.
        shadowOf(send).receiveResult(pick.intent, Activity.RESULT_OK, result);
        assertEquals(View.VISIBLE, send.findViewById(R.id.tv_upload_pic).getVisibility());
        send.findViewById(R.id.tv_upload_pic).performClick();
        idle(400);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        ((EditText) send.findViewById(R.id.et_content)).setText("今天讲用墨的浓淡");
        // tv_right_base publishes the lecture, with the uploaded pictures and the typed text.
        send.findViewById(R.id.tv_right_base).performClick();
        idle(500);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> lectures = GardenRows.rows(server, "lectures");
        assertEquals(1, lectures.size());
        // The single stored lecture has status "1".
        assertEquals("1", GardenRows.s(lectures.get(0), "status"));

        // A student account is created so the lecture is requested as a member who is not the
        // teacher.
        String student = GardenRows.student(server, "13900000004", "654321");
        JSONArray files = ServerCalls.get("mc_teacher_classroom.php?action=lecture_details&lecture_id="
                + GardenRows.s(lectures.get(0), "id") + "&member_id=" + student).getJSONObject("dataInfo").getJSONArray("file_list");
        // Three entries come back: the two pictures in picking order, then the text at index 2.
        assertEquals(3, files.length());
        for (int i = 0; i < 2; i++) {
            String url = files.getJSONObject(i).getString("url");
            // Each picture URL points under the stub server's /files/ path.
            assertTrue(url, url.startsWith(server.baseUrl + "/files/"));
            try (InputStream in = new URL(url).openStream()) {
                // The downloaded bytes must match the local file picked at the same position.
                assertArrayEquals(Files.readAllBytes(picked[i].toPath()), in.readAllBytes());
            }
        }
        assertEquals("今天讲用墨的浓淡", files.getJSONObject(2).getString("content"));
    }

    /** A recording under one second is refused, not offered for upload, and can be recorded again; a longer one is offered. */
    @Test
    public void recordingShorterThanASecondIsRefused() throws Exception {
        login();
        LectureHallSendActivity send = Garden.open(LectureHallSendActivity.class, "id", "1");
        send.findViewById(R.id.iv_add_audio).performClick();
        idle(30);
        // Only 30 ms of idle pass between start and end, well under one second.
        send.findViewById(R.id.iv_start_record).performClick();
        idle(30);
        send.findViewById(R.id.iv_end_record).performClick();
        assertEquals("录音时间太短，请重新录制", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, send.findViewById(R.id.iv_upload_audio).getVisibility());
        assertEquals(View.VISIBLE, send.findViewById(R.id.iv_start_record).getVisibility());
        // After the refusal, start is shown again and end is hidden, so a new recording can begin.
        assertEquals(View.GONE, send.findViewById(R.id.iv_end_record).getVisibility());

        idle(30);
        send.findViewById(R.id.iv_start_record).performClick();
        // 1100 ms passes the one-second minimum, so the upload button is offered.
        idle(1100);
        send.findViewById(R.id.iv_end_record).performClick();
        assertEquals(View.VISIBLE, send.findViewById(R.id.iv_upload_audio).getVisibility());
    }
}
