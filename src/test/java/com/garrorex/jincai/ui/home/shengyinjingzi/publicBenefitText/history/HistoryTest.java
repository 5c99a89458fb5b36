/*
 * Robolectric tests for the member's history screen. One test covers the online tab: it lists the
 * works uploaded for member 1 and opens or deletes them through a row's popup menu. The other test
 * covers the local tab: a recording saved in the studio appears there and is uploaded from it.
 * Each check is made twice, once on the screen's list and once on the server's
 * member_uploaded_works answer, so the UI and the server must agree. mine() reads that answer and
 * treats a missing or null list as empty.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.history;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;
import com.garrorex.jincai.SuperRecorder.ui.SettingAudioActivity;
import com.garrorex.jincai.SuperRecorder.ui.StudioTest;
import com.garrorex.jincai.database.TextBookVoiceDao;
import com.garrorex.jincai.database.dbbean.TextBookVoice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.PublicTextTest.clickRow;
import static com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText.PublicTextTest.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 历史配音: the member's uploaded readings of texts, their detail, and deleting them. */
public class HistoryTest extends AppTest {

    /** An uploaded reading is listed; its detail opens read-only; deleting it removes it on the server. */
    @Test
    public void uploadedWorksOpenAndDelete() throws Exception {
        // Ensures member 1 has at least one uploaded work before the history screen loads.
        assertEquals(1, ServerCalls.upload("kaiyan_courseware.php?action=uploading_works",
                "user_id", "1", "courseware_id", "1", "sound_duration", "3").getInt("status"));
        login();
        HistoryListsActivity history = Robolectric.buildActivity(HistoryListsActivity.class).setup().get();
        idle(1000);
        TextBookOnLinesFragment online = null;
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (f instanceof TextBookOnLinesFragment) online = (TextBookOnLinesFragment) f;
        }
        RecyclerView rows = online.getView().findViewById(R.id.recyclerView);
        // The expected row count comes from the server rather than a fixed number, so works left
        // over from other uploads do not break the check.
        int works = mine().length();
        assertEquals(works, data(rows).size());

        // Clicking a row opens a popup menu instead of a screen. Its tv_stop shows 00:03, the
        // 3-second sound_duration sent with the upload.
        clickRow(rows, 0);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("00:03", ((TextView) menu.findViewById(R.id.tv_stop)).getText().toString());
        // Play opens the work's detail, which shows the text's title and no comments yet.
        menu.findViewById(R.id.rl_play).performClick();
        Intent open = started();
        GykwMyCommentsActivity detail = Robolectric.buildActivity(GykwMyCommentsActivity.class, open).setup().get();
        idle(1000);
        assertEquals("小小的船", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("0", ((TextView) detail.findViewById(R.id.tv_comment_num)).getText().toString());

        // The row is clicked again because the earlier popup was used up when the detail opened.
        clickRow(rows, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_delete).performClick();
        // Confirming the dialog deletes the work. Both the list and the server then report one
        // work fewer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertEquals(works - 1, data(rows).size());
        assertEquals(works - 1, mine().length());
    }

    /**
     * Returns the member's uploaded works from the server. When dataList is absent or JSON null,
     * isNull is true and an empty array (length 0) is returned instead of throwing.
     */
    private static org.json.JSONArray mine() throws Exception {
        org.json.JSONObject answer = ServerCalls.get("kaiyan_courseware.php?action=member_uploaded_works&member_id=1");
        return answer.isNull("dataList") ? new org.json.JSONArray() : answer.getJSONArray("dataList");
    }

    /** A reading saved in the studio waits in the local tab with 上传; uploading it there marks that row and makes it the member's on the server. */
    @Test
    public void savedRecordingUploadsFromLocalTab() throws Exception {
        login();
        // The studio saves under the 金彩 folder in external storage. mkdirs prepares that folder
        // and mix.pcm before saving.
        java.io.File base = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "金彩");
        base.mkdirs();
        // 3 × 88200 = 264600 zero bytes are written as the mixed audio the save step reads.
        java.nio.file.Files.write(new java.io.File(base, "mix.pcm").toPath(), new byte[3 * 88200]);
        // Opens the studio screen for text "1" with an output path named after the text, presses
        // save, and waits for the 已保存到 toast before going on.
        Robolectric.buildActivity(SettingAudioActivity.class, StudioTest.studio(SettingAudioActivity.class, 0, "1",
                new java.io.File(base, "小小的船.mp3").getPath())).setup().get().findViewById(R.id.ctv_save).performClick();
        StudioTest.waitForToast("已保存到");

        HistoryListsActivity history = Robolectric.buildActivity(HistoryListsActivity.class).setup().get();
        ((ViewPager) history.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle(500);
        TextBookLocalsFragment local = null;
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (f instanceof TextBookLocalsFragment) local = (TextBookLocalsFragment) f;
        }
        RecyclerView rows = local.getView().findViewById(R.id.recyclerView);
        // Exactly one local recording is listed: the one just saved.
        assertEquals(1, data(rows).size());
        clickRow(rows, 0);
        View upload = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rl_upload);
        // The upload entry is visible because this row has not been uploaded yet.
        assertEquals(View.VISIBLE, upload.getVisibility());
        upload.performClick();
        idle(1500);
        // After uploading, the local row is marked as uploaded and kept, not removed;
        // queryAll("1") still returns one record.
        assertTrue(((TextBookVoice) data(rows).get(0)).isUpload());
        assertEquals(1, TextBookVoiceDao.queryAll("1").size());
        // The server's first uploaded work for member 1 is now this text.
        assertEquals("小小的船", ServerCalls.get("kaiyan_courseware.php?action=member_uploaded_works&member_id=1")
                .getJSONArray("dataList").getJSONObject(0).getString("title"));
    }
}
