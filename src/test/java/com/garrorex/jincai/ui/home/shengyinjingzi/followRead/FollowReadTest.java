/*
 * Robolectric tests of the follow-read feature: a series' sound list, the player, and the online
 * and local pages of MySoundsActivity, each checked against the screen and, where data changes,
 * against the server or the local database. The helpers read the UI the way a user sees it: rows
 * flattens a list into its section headers and titles, and page finds a pager page's view by
 * fragment type. myOnlineWorks fetches user 1's uploaded works from the server. Playback and
 * uploads are started through RecordTest.uploadScreen and the screens' buttons, and their results
 * are polled with RecordTest.await under a time limit.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.followRead;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;
import com.garrorex.jincai.bean.Sound;
import com.garrorex.jincai.constant.Variable;
import com.garrorex.jincai.database.MusicDao;
import com.garrorex.jincai.event.FollowDataEvent;
import com.garrorex.jincai.ui.MainActivity;
import com.garrorex.jincai.ui.home.shengyinjingzi.followRead.record.RecordTest;
import com.garrorex.jincai.ui.home.shengyinjingzi.followRead.record.UploadVoiceActivity;
import com.garrorex.jincai.ui.user.vip.VipIntroduceActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A series, the follow-read player and the user's works online and local. */
public class FollowReadTest extends AppTest {

    /**
     * Reads a TextView's text under any root view, so a row or a window's decor view can be read
     * as well as an activity.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows of a list as the user reads them: each row's title or section header. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // A section header row holds tv_special, while a work row falls back to tv_title.
            // Every row must be bound, because findViewHolderForAdapterPosition returns null
            // otherwise and this loop would then throw.
            TextView header = row.findViewById(R.id.tv_special);
            out.add(header != null ? header.getText().toString() : text(row, R.id.tv_title));
        }
        return out;
    }

    private static JSONArray myOnlineWorks() throws Exception {
        // Returns user 1's works across subjects as the server lists them in dataList. Its length
        // is compared after the uploads and deletes below.
        return ServerCalls.get("kaiyan_member.php?action=member_sound_by_subject&user_id=1").getJSONArray("dataList");
    }

    private static View page(MySoundsActivity a, Class<? extends Fragment> type) {
        // The pager's attached fragments are searched by type, so the helper does not depend on
        // page order. It fails with an AssertionError naming the type if none is attached.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A series lists its sounds; a tap opens the player for that sound. */
    @Test
    public void seriesListsItsSoundsAndOpensPlayer() throws Exception {
        login();
        Intent intent = new Intent().putExtra("s_id", "2").putExtra("sound_title", "论语选读");
        GdztActivity a = Robolectric.buildActivity(GdztActivity.class, intent).setup().get();
        idle(1500);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The data is copied into a new list, so the checks read a snapshot rather than the
        // adapter's own list.
        List<Object> sounds = new ArrayList<>(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData());
        assertEquals(2, sounds.size());
        assertEquals("学而第一", ((Sound) sounds.get(0)).getSound_title());
        // Tapping the second sound of series 2 opens the player with that sound's id, "4".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent player = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("4", player.getStringExtra("id"));
    }

    /** The player shows the sound, counts the visit, plays the model reading; recording stays refused without VIP. */
    @Test
    public void playerShowsAndPlaysSoundAndRecordingNeedsVip() throws Exception {
        login();
        Intent intent = new Intent().putExtra("id", "1").putExtra("type", 0);
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        idle(1500);
        assertEquals("静夜思", text(a.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("00:12", text(a.getWindow().getDecorView(), R.id.tv_endTime));
        // After one visit, the server reports browse_volume "1" for sound 1, so the player counted
        // the visit on the server.
        assertEquals("1", ServerCalls.get("kaiyan_sound.php?action=get_sound&id=1").getJSONObject("dataInfo")
                .getString("browse_volume"));

        a.findViewById(R.id.play).performClick();
        // Playback is confirmed by calling isPlaying, through reflection, on the activity's
        // private player field, polled for up to 5000 ms.
        RecordTest.await(() -> (boolean) ReflectionHelpers.callInstanceMethod(
                ReflectionHelpers.getField(a, "player"), "isPlaying"), 5000);

        // Without VIP, the record button sends the user to the VIP page instead of starting a
        // recording.
        a.findViewById(R.id.record).performClick();
        Intent vip = shadowOf(a).getNextStartedActivity();
        assertEquals(VipIntroduceActivity.class.getName(), vip.getComponent().getClassName());
    }

    /** A half-recorded sound shows "continue", which is refused without VIP too. */
    @Test
    public void unfinishedRecordingOffersContinueButNeedsVip() throws Exception {
        login();
        // An empty mp3 segment placed under the storage folder 静夜思1 is enough for the player to
        // show the half-recorded hint and the continue button.
        File segment = new File(Variable.StorageDirectoryPath + "静夜思1/mp3/1.mp3");
        segment.getParentFile().mkdirs();
        // createNewFile returns false if the file already exists, so this fails if an earlier run
        // left the segment behind.
        assertTrue(segment.createNewFile());
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("id", "1")).setup().get();
        idle(1500);
        assertEquals("您正在录制本篇文章", text(a.getWindow().getDecorView(), R.id.tv_hint1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.go_record).getVisibility());
        a.findViewById(R.id.go_record).performClick();
        assertEquals(VipIntroduceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** An uploaded piece is listed under its subject; the menu deletes it on the server. */
    @Test
    public void onlineWorksListedAndDeleted() throws Exception {
        login();
        UploadVoiceActivity up = RecordTest.uploadScreen(1);
        up.findViewById(R.id.upload).performClick();
        // Waits up to 10 s for the upload screen to start its next screen. peekNextStartedActivity
        // does not consume that intent.
        RecordTest.await(() -> shadowOf(up).peekNextStartedActivity() != null, 10000);

        MySoundsActivity a = Robolectric.buildActivity(MySoundsActivity.class).setup().get();
        idle(1500);
        RecyclerView list = page(a, OnLinesSoundFragment.class).findViewById(R.id.recyclerView);
        // The online list holds a subject header, using a colon and a space, followed by the
        // uploaded piece.
        assertEquals("[专题: 论语选读, 学而第一]", rows(list).toString());

        // Row 1 is the piece, not the header. Its iv_go button opens the popup menu that holds the
        // delete entry.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_go).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.rl_delete).performClick();
        idle(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, myOnlineWorks().length());
        // The server now lists no works, and one of the list's two rows remains.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** A piece kept on the device is listed locally, uploaded from there later, and deleted. */
    @Test
    public void localWorkUploadedLaterAndDeleted() throws Exception {
        String user = login();
        UploadVoiceActivity keep = RecordTest.uploadScreen(1);
        // Choosing share keeps the piece on the device and returns to MainActivity.
        keep.findViewById(R.id.share).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(keep).getNextStartedActivity().getComponent().getClassName());

        ActivityController<MySoundsActivity> screen = Robolectric.buildActivity(MySoundsActivity.class).setup();
        MySoundsActivity a = screen.get();
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle(1000);
        RecyclerView list = page(a, FollowReadingsLocalFragment.class).findViewById(R.id.recyclerView);
        // The local header uses a full-width colon, "专题：", unlike the online page's "专题: ", so the
        // two strings differ.
        assertEquals("[专题：论语选读, 学而第一]", rows(list).toString());

        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.btn_upload).performClick();
        RecordTest.await(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // After the upload, the button turns INVISIBLE rather than GONE, and the local record is
        // marked as uploaded.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.btn_upload).getVisibility());
        assertTrue(MusicDao.queryAllForUserId(user).get(0).isUpload());
        assertEquals(1, myOnlineWorks().length());

        row.findViewById(R.id.iv_delete).performClick();
        idle(300);
        // queryAllForUserId may return null or an empty list once nothing is left, and both are
        // accepted.
        assertTrue(MusicDao.queryAllForUserId(user) == null || MusicDao.queryAllForUserId(user).isEmpty());
        // After the local delete, one of the list's two rows remains.
        assertEquals(1, list.getAdapter().getItemCount());

        // The online list's refresh after an upload is still due when the screen is left.
        EventBus.getDefault().post(new FollowDataEvent());
        // The screen is destroyed while the posted refresh may still be pending, and the main
        // looper is then run two seconds on. No assertion follows, so only an exception thrown
        // there would fail the test.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
