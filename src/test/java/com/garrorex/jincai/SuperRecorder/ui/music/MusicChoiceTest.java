/*
 * Runs the background-music chooser screens against the server: the MusicSortActivity hub lists
 * categories, MusicListActivity lists a category's tracks, and MusicLocalActivity lists the tracks
 * already downloaded for the logged-in member. Each test logs in, builds a screen, and follows
 * started intents by building the next screen from them. Results are handed back with
 * receiveResult, since separately built activities do not pass them on. A non-VIP member is
 * refused both preview and download, while a downloaded track or the skip button leads to
 * SuperRecordActivity.
 */
package com.garrorex.jincai.SuperRecorder.ui.music;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.SuperRecorder.ui.SuperRecordActivity;
import com.garrorex.jincai.database.BgmBaseDao;
import com.garrorex.jincai.database.dbbean.Bgmusic;
import com.garrorex.jincai.ui.user.vip.VipIntroduceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The music chooser hub, a category's tracks (VIP) and the downloaded tracks. */
public class MusicChoiceTest extends AppTest {

    /**
     * Extras for a hub opened on the way to recording: with them the skip button shows, and type,
     * id, content and title reappear on the recorder intent in the tests below.
     */
    private static Intent toRecord() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicSortActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("type", 2);
        intent.putExtra("title", "春晓");
        intent.putExtra("id", "1");
        intent.putExtra("filePath", "/tmp/x.mp3");
        intent.putExtra("content", "春眠不觉晓，处处闻啼鸟。");
        return intent;
    }

    /** The hub lists the server's categories; a downloaded track picked from "my music" opens the recorder with it. */
    @Test
    public void pickDownloadedTrackOpensRecorderWithIt() throws Exception {
        String uid = login();
        // A track this user downloaded earlier (the download itself is VIP-only).
        File mp3 = new File(RuntimeEnvironment.getApplication().getFilesDir(), "高山流水1.mp3");
        assertTrue(mp3.createNewFile());
        Bgmusic row = new Bgmusic();
        row.setFileName("高山流水");
        row.setFileUrl(mp3.getAbsolutePath());
        row.setUser_id(uid);
        BgmBaseDao.createOrUpdate(row);

        MusicSortActivity hub = Robolectric.buildActivity(MusicSortActivity.class, toRecord()).setup().get();
        idle(800);
        // Two categories come from the server. The skip button shows because toRecord's extras are
        // present, while the hub built without them in the last test hides it.
        assertEquals(2, ((RecyclerView) hub.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(hub.findViewById(R.id.tv_skip).isShown());

        hub.findViewById(R.id.iv_my_music).performClick();
        Intent toLocal = started();
        assertEquals(MusicLocalActivity.class.getName(), toLocal.getComponent().getClassName());
        MusicLocalActivity local = Robolectric.buildActivity(MusicLocalActivity.class, toLocal).setup().get();
        idle(200);
        // Counts the one row made above for this member.
        assertEquals("音乐列表（1首）", ((TextView) local.findViewById(R.id.tv_num)).getText().toString());
        ((RecyclerView) local.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        local.findViewById(R.id.choose).performClick();
        assertTrue(local.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(local).getResultCode());
        Intent picked = shadowOf(local).getResultIntent();
        assertEquals(mp3.getAbsolutePath(), picked.getStringExtra("musicPath"));

        // The result is relayed by hand; the hub then starts the recorder with the chosen music
        // and toRecord's extras, and finishes itself.
        shadowOf(hub).receiveResult(toLocal, Activity.RESULT_OK, picked);
        Intent toRecorder = started();
        assertEquals(SuperRecordActivity.class.getName(), toRecorder.getComponent().getClassName());
        assertEquals(mp3.getAbsolutePath(), toRecorder.getStringExtra("musicPath"));
        // The name comes from the row's fileName, 高山流水, not from the file's name 高山流水1.mp3.
        assertEquals("高山流水", toRecorder.getStringExtra("musicName"));
        assertEquals(2, toRecorder.getIntExtra("type", -1));
        assertEquals("1", toRecorder.getStringExtra("id"));
        assertEquals("春眠不觉晓，处处闻啼鸟。", toRecorder.getStringExtra("content"));
        assertTrue(hub.isFinishing());
    }

    /** Skip: the recorder opens without music; the downloaded-tracks list with nothing downloaded refuses to choose. */
    @Test
    public void skipOpensRecorderWithoutMusicAndEmptyLocalListRefuses() throws Exception {
        login();
        MusicSortActivity hub = Robolectric.buildActivity(MusicSortActivity.class, toRecord()).setup().get();
        hub.findViewById(R.id.tv_skip).performClick();
        Intent toRecorder = started();
        assertEquals(SuperRecordActivity.class.getName(), toRecorder.getComponent().getClassName());
        assertNull(toRecorder.getStringExtra("musicPath"));
        assertEquals("春晓", toRecorder.getStringExtra("title"));

        // Built with no intent, for a member with no downloads, so the list is empty, and choose
        // with nothing selected only toasts and leaves the screen open.
        MusicLocalActivity local = Robolectric.buildActivity(MusicLocalActivity.class).setup().get();
        assertEquals("音乐列表（0首）", ((TextView) local.findViewById(R.id.tv_num)).getText().toString());
        local.findViewById(R.id.choose).performClick();
        assertEquals("请选择背景音乐", ShadowToast.getTextOfLatestToast());
        assertTrue(!local.isFinishing());
    }

    /** The category's tracks come from the server; without VIP a preview is refused and leads to the VIP page. */
    @Test
    public void categoryListsTracksButPreviewNeedsVip() throws Exception {
        login();
        // Without toRecord's extras the hub hides the skip button; its first row is the 古典
        // category.
        MusicSortActivity hub = Robolectric.buildActivity(MusicSortActivity.class).setup().get();
        idle(800);
        assertTrue(!hub.findViewById(R.id.tv_skip).isShown());
        ((RecyclerView) hub.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent toList = started();
        assertEquals(MusicListActivity.class.getName(), toList.getComponent().getClassName());

        MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class, toList).setup().get();
        idle(800);
        assertEquals("古典", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("音乐列表（2首）", ((TextView) list.findViewById(R.id.tv_num)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());

        // A non-VIP who taps a track to preview it is refused with a dialog whose positive button
        // opens the VIP page.
        rows.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("此音乐仅对VIP开放", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertEquals(VipIntroduceActivity.class.getName(),
                started().getComponent().getClassName());

        // Downloading ("choose") is refused the same way: no file, no result, and 去购买 leads to the VIP page.
        list.findViewById(R.id.choose).performClick();
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        // A second, new dialog must be showing, not the earlier one left as the latest.
        assertTrue(refused != dialog && refused.isShowing());
        // The result code is still 0 (RESULT_CANCELED), so no download result was set.
        assertEquals(0, shadowOf(list).getResultCode());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertEquals(VipIntroduceActivity.class.getName(), started().getComponent().getClassName());
    }
}
