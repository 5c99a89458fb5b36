/*
 * Tests the free-record screen and the screens it leads to: the articles page (adding, editing,
 * recording and deleting), the recordings page, and the music library with its VIP gate and
 * downloads. Helpers find a pager page's fragment and its list, pick an entry from the latest list
 * dialog, fill in and submit the article form, and collect a row's texts. Server state is checked
 * directly through ServerCalls after deletions and uploads. Tests that use the recordings or
 * library page first switch the pager to that page so that its fragment and view exist before they
 * are searched.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.freeRecord;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;
import com.garrorex.jincai.SuperRecorder.ui.music.MusicSortActivity;
import com.garrorex.jincai.bean.ZLArticleBean;
import com.garrorex.jincai.constant.Variable;
import com.garrorex.jincai.database.BgmBaseDao;
import com.garrorex.jincai.database.dbbean.Bgmusic;
import com.garrorex.jincai.ui.MainActivity;
import com.garrorex.jincai.ui.user.vip.VipBuyActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 自录: the free-record screen with its articles, recordings and music library. */
public class FreeRecordTest extends AppTest {

    /**
     * Only fragments that are attached at the moment are searched, and the first instance of the
     * type is returned. If none is attached, the AssertionError names the type, so the failure is
     * clearer than a later NullPointerException.
     */
    private static <F extends Fragment> F page(FreeRecordActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * getView is null until the fragment has created its view, so the page has to be current or
     * already created.
     */
    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    /**
     * The latest dialog is taken to be a support AlertDialog list, and position which is clicked
     * with no item view. In the article tests, 0 records, 1 edits and 2 deletes.
     */
    private static void chooseInMenu(int which) throws InterruptedException {
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, which, which);
        idle(800);
    }

    /**
     * A plain intent gives an empty form and the edit intent gives a filled-in one. The activity
     * is returned so callers can check whether it finished.
     */
    private static AddArticleActivity submitArticle(Intent intent, String title, String content) throws InterruptedException {
        AddArticleActivity add = Robolectric.buildActivity(AddArticleActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.et_title)).setText(title);
        ((EditText) add.findViewById(R.id.et_content)).setText(content);
        add.findViewById(R.id.btn_submit).performClick();
        idle(1000);
        return add;
    }

    /** The 自录 tab opens 自由之录; an article is added, edited, taken to recording and deleted. */
    @Test
    public void myArticlesAddEditRecordDelete() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        idle(300);
        main.findViewById(R.id.iv_into).performClick();
        Intent into = shadowOf(main).getNextStartedActivity();
        assertEquals(FreeRecordActivity.class.getName(), into.getComponent().getClassName());
        FreeRecordActivity free = Robolectric.buildActivity(FreeRecordActivity.class, into).setup().get();
        idle(800);
        ViewPager pager = free.findViewById(R.id.viewPager);
        assertEquals("自选文章", pager.getAdapter().getPageTitle(0));
        assertEquals(3, pager.getAdapter().getCount());

        MyArticleFragment articles = page(free, MyArticleFragment.class);
        RecyclerView rows = list(articles);
        assertEquals(0, data(rows).size());

        // Add.
        articles.getView().findViewById(R.id.tv_add_article).performClick();
        // The form is opened with the exact intent the fragment started from its add button.
        AddArticleActivity add = submitArticle(shadowOf(free).getNextStartedActivity(), "我的春天", "春天来了，花开了。");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // isFinishing being true means the form closed itself after a successful submit.
        assertTrue(add.isFinishing());
        assertEquals(1, data(rows).size());
        assertEquals("我的春天", ((ZLArticleBean) data(rows).get(0)).getTitle());

        // Edit: the form opens filled in.
        clickRow(list(articles), 0);
        chooseInMenu(1);
        Intent editIntent = shadowOf(free).getNextStartedActivity();
        AddArticleActivity edit = Robolectric.buildActivity(AddArticleActivity.class, editIntent).setup().get();
        assertEquals("我的春天", ((EditText) edit.findViewById(R.id.et_title)).getText().toString());
        // The first instance only checks the prefilled title. It is finished, and a second
        // instance built from the same intent makes the change.
        edit.finish();
        submitArticle(editIntent, "我的秋天", "秋天到了。");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("我的秋天", ((ZLArticleBean) data(rows).get(0)).getTitle());
        // The count stays at 1, so an edit replaces the row instead of adding one.
        assertEquals(1, data(rows).size());

        // Record: on to the music chooser, which then opens the recorder for this article (type 2).
        String articleId = ((ZLArticleBean) data(rows).get(0)).getId();
        clickRow(list(articles), 0);
        chooseInMenu(0);
        Intent record = shadowOf(free).getNextStartedActivity();
        assertEquals(MusicSortActivity.class.getName(), record.getComponent().getClassName());
        // Defaults of 0 make a missing "from" or "type" extra fail the check.
        assertEquals(1, record.getIntExtra("from", 0));
        assertEquals(2, record.getIntExtra("type", 0));
        assertEquals(articleId, record.getStringExtra("id"));
        assertEquals("秋天到了。", record.getStringExtra("content"));

        // Delete.
        clickRow(list(articles), 0);
        chooseInMenu(2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, data(rows).size());
        // The server also returns a null dataList afterwards, so the row was deleted on the server
        // and not only dropped from the local list.
        assertTrue(ServerCalls.get("kaiyan_interRead.php?action=my_article&page_num=1&member_id=1").isNull("dataList"));
    }

    /** An article needs a title: nothing is sent without one. */
    @Test
    public void articleWithoutTitleIsRefused() throws Exception {
        login();
        // A title made of a single space counts as empty and is refused.
        AddArticleActivity add = submitArticle(new Intent(RuntimeEnvironment.getApplication(), AddArticleActivity.class), " ", "内容");
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // The form stays open after the refusal.
        assertFalse(add.isFinishing());
    }

    /** An uploaded self-recording is listed with its title and length, and is deleted on the server. */
    @Test
    public void myRecordsListAndDelete() throws Exception {
        // The recording is put on the server before the screen is built, and the check requires
        // status 1.
        assertEquals(1, ServerCalls.upload("kaiyan_interRead.php?action=upload_interRead",
                "member_id", "1", "article_id", "1", "sound_duration", "3").getInt("status"));
        login();
        FreeRecordActivity free = Robolectric.buildActivity(FreeRecordActivity.class).setup().get();
        ((ViewPager) free.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle(1000);
        RecyclerView records = list(page(free, MyRecordsFragment.class));
        assertEquals(1, data(records).size());
        // Tapping the row opens the popup menu that is read below.
        clickRow(records, 0);
        View row = records.findViewHolderForAdapterPosition(0).itemView;
        // texts ends each TextView's text with "|", and contains matches any substring of that
        // joined string.
        assertTrue(texts(row).contains("《春晓》"));
        assertTrue(texts(row).contains("时长：00:03"));

        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ServerCalls.get("kaiyan_interRead.php?action=my_interRead&page_num=1&member_id=1").isNull("datalist"));
    }

    /** The library lists categories and their tracks; a track is for VIPs only, a member without VIP is sent to buy it. */
    @Test
    public void musicLibraryTracksAreForVip() throws Exception {
        login();
        FreeRecordActivity free = Robolectric.buildActivity(FreeRecordActivity.class).setup().get();
        ((ViewPager) free.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle(1000);
        RecyclerView cates = list(page(free, MusicLibraryFragment.class));
        assertEquals(3, cates.getAdapter().getItemCount()); // header + 2 categories
        clickRow(cates, 1);
        Intent open = shadowOf(free).getNextStartedActivity();
        // Row 1 is the first category, because position 0 is the header.
        assertEquals("古典", open.getStringExtra("title"));

        MusicLibraryListActivity tracks = Robolectric.buildActivity(MusicLibraryListActivity.class, open).setup().get();
        idle(1000);
        assertEquals("音乐列表（2首）", ((TextView) tracks.findViewById(R.id.tv_num)).getText().toString());
        RecyclerView rows = tracks.findViewById(R.id.recyclerView);
        clickRow(rows, 0);
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        // For a member without VIP, the dialog's positive button leads to the VIP introduction
        // screen and not to playback.
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals("com.garrorex.jincai.ui.user.vip.VipIntroduceActivity",
                shadowOf(tracks).getNextStartedActivity().getComponent().getClassName());
    }

    /** Past the gate: a VIP downloads a library track into the member's folder and the local table; 我的音乐库 lists it. */
    @Test
    public void vipDownloadsLibraryTrack() throws Exception {
        // The returned member id names this member's download folder and the owner of the local
        // table rows.
        String uid = VipBuyActivityTest.vipMember("13900000031");
        FreeRecordActivity free = Robolectric.buildActivity(FreeRecordActivity.class).setup().get();
        ((ViewPager) free.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle(1000);
        clickRow(list(page(free, MusicLibraryFragment.class)), 1);
        MusicLibraryListActivity tracks = Robolectric.buildActivity(MusicLibraryListActivity.class, started()).setup().get();
        idle(1000);
        // Row 1 selects the second track, and the download button then asks for confirmation.
        clickRow(tracks.findViewById(R.id.recyclerView), 1);
        tracks.findViewById(R.id.download).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);
        // Downloads are kept in a folder named after the member id under the library path, so
        // members' files stay apart.
        File mp3 = new File(Variable.MusicLibraryPath + uid, "春江花月夜2.mp3");
        // The downloaded file must last 30000 ms, give or take 500.
        assertEquals(30000, durationMs(mp3.getPath()), 500);
        Bgmusic row = BgmBaseDao.queryAll(uid).get(0);
        assertEquals("春江花月夜", row.getFileName());
        assertEquals(mp3.getAbsolutePath(), row.getFileUrl());

        // The dialog shown after the download has the button that opens the member's own library.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_upload).performClick();
        MyMusicLibraryActivity mine = Robolectric.buildActivity(MyMusicLibraryActivity.class, started()).setup().get();
        assertEquals("音乐列表（1首）", text(mine, R.id.tv_num));
        assertEquals("春江花月夜", ((Bgmusic) data(mine.findViewById(R.id.recyclerView)).get(0)).getFileName());
    }

    /** 我的曲库 opens from the library header and lists this member's downloads (none without VIP). */
    @Test
    public void myMusicLibraryOpensEmpty() throws Exception {
        login();
        FreeRecordActivity free = Robolectric.buildActivity(FreeRecordActivity.class).setup().get();
        ((ViewPager) free.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle(800);
        // The button is searched from the window's root view rather than from the fragment's own
        // view.
        page(free, MusicLibraryFragment.class).getView().getRootView().findViewById(R.id.iv_my_music).performClick();
        Intent open = shadowOf(free).getNextStartedActivity();
        MyMusicLibraryActivity mine = Robolectric.buildActivity(MyMusicLibraryActivity.class, open).setup().get();
        idle(300);
        // A member who has not bought VIP has no downloads, so the count reads 0.
        assertEquals("音乐列表（0首）", ((TextView) mine.findViewById(R.id.tv_num)).getText().toString());
    }

    /**
     * Walks the view tree depth first. Each TextView, including its subclasses, adds its text
     * followed by "|", and other views that are not groups add nothing.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

}
