/*
 * Robolectric tests that drive the public-text screens through real activities and fragments, then
 * check what the views show and what the test server stores. Each test builds an activity, waits
 * with idle for its loads to finish, and finds the fragment or list it needs before clicking.
 * Login state decides which branch a click takes: opening a text, recording, liking and commenting
 * all depend on it, so login() runs before the steps that need a member. fragment and openText
 * hold the lookup and launch steps that the detail tests share.
 */
package com.garrorex.jincai.ui.home.shengyinjingzi.publicBenefitText;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;
import com.garrorex.jincai.ui.user.vip.VipIntroduceActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 公益课文: browsing texts, a text's detail with its reading ranking, and a ranked reading's comments. */
public class PublicTextTest extends AppTest {

    /**
     * Returns the first fragment of the given class held by the activity's support fragment
     * manager. If none is attached it throws an AssertionError naming the class, so a missing page
     * fails with a clear message instead of a later NullPointerException on getView.
     */
    private static <F extends Fragment> F fragment(android.support.v4.app.FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Launches the text detail for one text id with the extras the detail reads. categoryName is
     * always 一年级 here. After setup the call waits 1000 ms so the loaded text and tabs are in place
     * before callers read the views.
     */
    private static TextBookDetailActivity openText(String id, String title) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextBookDetailActivity.class)
                .putExtra("id", id).putExtra("title", title).putExtra("categoryName", "一年级");
        TextBookDetailActivity detail = Robolectric.buildActivity(TextBookDetailActivity.class, intent).setup().get();
        idle(1000);
        return detail;
    }

    /** Texts are listed by category; opening one needs a login, then opens its detail; 返回 closes the screen. */
    @Test
    public void browseTextsByCategory() throws Exception {
        // position 0 selects the first subject tab of the texts screen.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GykwNewActivity.class).putExtra("position", 0);
        GykwNewActivity texts = Robolectric.buildActivity(GykwNewActivity.class, open).setup().get();
        idle(1500);
        // Several GykwFragment pages can be attached at once, so only the one whose user-visible
        // hint is true counts. If none is visible, chinese stays null and the next line throws.
        GykwFragment chinese = null;
        for (Fragment f : texts.getSupportFragmentManager().getFragments()) {
            if (f instanceof GykwFragment && f.getUserVisibleHint()) chinese = (GykwFragment) f;
        }
        RecyclerView menu = chinese.getView().findViewById(R.id.recy);
        // The category menu holds two entries for the test server's data; the first category's
        // first text is 小小的船.
        assertEquals(2, menu.getAdapter().getItemCount());
        RecyclerView content = chinese.getView().findViewById(R.id.recyclerView);
        assertEquals("小小的船", ((com.garrorex.jincai.bean.TextBookBean) data(content).get(0)).getTitle());

        // Row 1 switches to the second category, and the text list below reloads for it.
        clickRow(menu, 1);
        idle(1000);
        // The content list is looked up again, so the assertion reads the list shown after the
        // category switch.
        content = chinese.getView().findViewById(R.id.recyclerView);
        assertEquals("植物妈妈有办法", ((com.garrorex.jincai.bean.TextBookBean) data(content).get(0)).getTitle());

        // Opening a text while logged out shows the login prompt and starts no activity.
        clickRow(content, 0);
        assertEquals("亲，请先登录哦！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        login();
        clickRow(content, 0);
        // started() returns the intent of the activity this click opened.
        Intent detail = started();
        assertEquals(TextBookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second category's first text has id "2". The intent carries the selected category's
        // name, 二年级, not the default one.
        assertEquals("2", detail.getStringExtra("id"));
        assertEquals("二年级", detail.getStringExtra("categoryName"));
        // The title bar's 返回 control finishes the screen.
        tap(texts, "返回");
        assertTrue(texts.isFinishing());
    }

    /** The text shows with its author; a free model plays; recording is for VIPs, a member without VIP is sent to buy it. */
    @Test
    public void textDetailPlaysModelAndRecordingNeedsVip() throws Exception {
        // Logs in first, so the detail opens as a member who has no VIP.
        login();
        TextBookDetailActivity detail = openText("1", "小小的船");
        View page = fragment(detail, TextBookFragment.class).getView();
        assertEquals("小小的船", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tv_content)).getText().toString().endsWith("叶圣陶"));

        // Play swaps the play control for the pause control, and pausing swaps it back; the 100 ms
        // waits let the playback state settle.
        page.findViewById(R.id.boy_play).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.boy_pause).getVisibility());
        idle(100);
        page.findViewById(R.id.boy_pause).performClick();
        idle(100);
        assertEquals(View.VISIBLE, page.findViewById(R.id.boy_play).getVisibility());

        // For a member without VIP, the record button opens a refusal dialog.
        page.findViewById(R.id.go_record).performClick();
        // This is an appcompat AlertDialog, which ShadowAlertDialog.getLatestAlertDialog does not
        // track. The loop therefore scans every shown dialog and keeps the last appcompat one.
        android.support.v7.app.AlertDialog refused = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.support.v7.app.AlertDialog) refused = (android.support.v7.app.AlertDialog) d;
        }
        assertTrue(refused.isShowing());
        // The positive button leads to buying VIP, and VipIntroduceActivity is started.
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(VipIntroduceActivity.class.getName(), started().getComponent().getClassName());
    }

    /** A model of a text that is not free plays for VIPs only: the prompt shows instead. */
    @Test
    public void modelOfPaidTextShowsPrompt() throws Exception {
        login();
        // Text "2" is not free, so its model does not play for a member without VIP.
        View page = fragment(openText("2", "植物妈妈有办法"), TextBookFragment.class).getView();
        page.findViewById(R.id.girl_play).performClick();
        // The prompt appears and the play control stays visible, which shows playback never
        // switched to the pause state.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_prompt).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.girl_play).getVisibility());
    }

    /** The ranking tab: a reading is ranked, liked once, and commented on in its detail. */
    @Test
    public void rankingLikeAndComment() throws Exception {
        // Uploads one reading by user 1 of text 1, so the ranking has exactly one entry. A status
        // of 1 is the server's acceptance.
        assertEquals(1, ServerCalls.upload("kaiyan_courseware.php?action=uploading_works",
                "user_id", "1", "courseware_id", "1", "sound_duration", "3").getInt("status"));
        login();
        TextBookDetailActivity detail = openText("1", "小小的船");
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle(1000);
        RecyclerView ranking = fragment(detail, TextBookShowFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(1, data(ranking).size());
        // Clicking row 0 lays the list out, so findViewHolderForAdapterPosition(0) returns a
        // holder instead of null.
        clickRow(ranking, 0);
        View row = ranking.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王老师", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_rank)).getText().toString());

        // The first like raises the count to 1. The second like is refused with the 已点赞 toast, and
        // the server's praise_num stays at 1.
        row.findViewById(R.id.layout_zan).performClick();
        idle(800);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_zan_num)).getText().toString());
        row.findViewById(R.id.layout_zan).performClick();
        idle(800);
        assertEquals("已点赞", ShadowToast.getTextOfLatestToast());
        JSONObject ranked = ServerCalls.get("kaiyan_courseware.php?action=list_member_works&id=1&member_id=1&page_num=1")
                .getJSONArray("dataList").getJSONObject(0);
        assertEquals(1, ranked.getInt("praise_num"));

        // The comment control opens the comment screen for this ranked work, passing the same id
        // the server lists.
        row.findViewById(R.id.layout_comment).performClick();
        Intent open = started();
        assertEquals(ranked.getString("id"), open.getStringExtra("id"));
        GykwShowCommentActivity comments = Robolectric.buildActivity(GykwShowCommentActivity.class, open).setup().get();
        idle(1000);
        assertEquals("小小的船", ((TextView) comments.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("0", ((TextView) comments.findViewById(R.id.tv_comment_num)).getText().toString());
        // Sending an empty comment is refused with a toast and sends nothing.
        comments.findViewById(R.id.btn_send).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        idle(100);
        ((EditText) comments.findViewById(R.id.et_comment)).setText("\uD842\uDFB7");   // a rare character, no emoji
        // The field still holds both UTF-16 units, so the input keeps a character outside the
        // basic plane whole.
        assertEquals("\uD842\uDFB7", ((EditText) comments.findViewById(R.id.et_comment)).getText().toString());
        ((EditText) comments.findViewById(R.id.et_comment)).setText("读得真好");
        // A successful send raises the count from 0 to 1, adds one row to the list and empties the
        // field.
        comments.findViewById(R.id.btn_send).performClick();
        idle(1000);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) comments.findViewById(R.id.tv_comment_num)).getText().toString());
        assertEquals(1, data((RecyclerView) comments.findViewById(R.id.recyclerView)).size());
        assertEquals("", ((EditText) comments.findViewById(R.id.et_comment)).getText().toString());
    }
}
