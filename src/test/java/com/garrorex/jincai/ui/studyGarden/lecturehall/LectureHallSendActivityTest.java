package com.garrorex.jincai.ui.studyGarden.lecturehall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ui.studyGarden.Garden;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.GardenRows;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LectureHallSendActivityTest extends AppTest {

    /** A picture picked from the gallery and a text go into one lecture, which the text's submit publishes. */
    @Test
    public void teacherPublishesPictureAndText() throws Exception {
        login();
        LectureHallSendActivity send = Garden.open(LectureHallSendActivity.class, "id", "1");
        RecyclerView pics = send.findViewById(R.id.recycler_pic);
        pics.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(send).getNextStartedActivityForResult();
        File picture = new File(send.getFilesDir(), "bamboo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(send).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(View.VISIBLE, send.findViewById(R.id.tv_upload_pic).getVisibility());
        send.findViewById(R.id.tv_upload_pic).performClick();
        idle(400);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        ((EditText) send.findViewById(R.id.et_content)).setText("今天讲用墨的浓淡");
        send.findViewById(R.id.tv_right_base).performClick();
        idle(500);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> lectures = GardenRows.rows(server, "lectures");
        assertEquals(1, lectures.size());
        assertEquals("1", GardenRows.s(lectures.get(0), "status"));
        List<JsonObject> files = GardenRows.rows(server, "lecture_files");
        assertEquals(picture.getPath(), GardenRows.s(files.get(0), "url"));
        assertEquals("今天讲用墨的浓淡", GardenRows.s(files.get(1), "content"));
    }

    /** A recording under one second is refused and not offered for upload; a longer one is. */
    @Test
    public void recordingShorterThanASecondIsRefused() throws Exception {
        login();
        LectureHallSendActivity send = Garden.open(LectureHallSendActivity.class, "id", "1");
        send.findViewById(R.id.iv_add_audio).performClick();
        idle(30);
        send.findViewById(R.id.iv_start_record).performClick();
        idle(30);
        send.findViewById(R.id.iv_end_record).performClick();
        assertEquals("录音时间太短，请重新录制", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, send.findViewById(R.id.iv_upload_audio).getVisibility());

        idle(30);
        send.findViewById(R.id.iv_start_record).performClick();
        idle(1100);
        send.findViewById(R.id.iv_end_record).performClick();
        assertEquals(View.VISIBLE, send.findViewById(R.id.iv_upload_audio).getVisibility());
    }
}
