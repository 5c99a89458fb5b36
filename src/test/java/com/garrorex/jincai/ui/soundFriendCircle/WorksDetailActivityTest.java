/*
 * Tests the work detail screen against the server. workOf finds or uploads a work for a user, and
 * open starts the screen for a work id. Three cases cover another user's work (play, praise,
 * comment, follow, share), my own work, and a work its author deleted. Each Circle.user call
 * switches the logged-in user, so the order of calls decides whose view each screen shows. A
 * second screen opened on the same id reads back what the server stored.
 */
package com.garrorex.jincai.ui.soundFriendCircle;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;
import com.garrorex.jincai.utils.player.PlayerUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorksDetailActivityTest extends AppTest {

    /** The work of user taId (one is uploaded when the user has none yet); leaves taId logged in. */
    static String workOf(String tel) throws Exception {
        String id = Circle.user(tel);
        JSONObject works = ServerCalls.get("kaiyan_friend.php?action=myWorks&member_id=" + id + "&ta_id=" + id + "&page_num=1");
        // With no data_list the user has no work yet, so article 2 (咏鹅) is recorded and the list
        // fetched again; the first entry's id is returned.
        if (works.isNull("data_list")) {
            Circle.record("2");
            works = ServerCalls.get("kaiyan_friend.php?action=myWorks&member_id=" + id + "&ta_id=" + id + "&page_num=1");
        }
        return works.getJSONArray("data_list").getJSONObject(0).getString("id");
    }

    static WorksDetailActivity open(String workId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorksDetailActivity.class).putExtra("id", workId);
        WorksDetailActivity a = Robolectric.buildActivity(WorksDetailActivity.class, intent).setup().get();
        // The wait lets the detail request answer before callers read the screen.
        idle(800);
        return a;
    }

    /** Another user's work is listened to, praised once, commented on, its author followed, and shared. */
    @Test
    public void listenPraiseCommentFollowShare() throws Exception {
        String work = workOf("13900000002");
        String me = Circle.user("13800000001");
        WorksDetailActivity a = open(work);
        assertEquals("咏鹅", text(a, R.id.tv_title_base));
        assertEquals("用户0002", text(a, R.id.tv_username));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_attention).getVisibility());

        a.findViewById(R.id.play).performClick();
        idle(500);
        // The private mPlayer field is read by reflection to check that playback started; the stop
        // button must show as well.
        assertTrue(((PlayerUtil) ReflectionHelpers.getField(a, "mPlayer")).isPlaying());
        assertEquals(View.VISIBLE, a.findViewById(R.id.stop).getVisibility());

        a.findViewById(R.id.btn_praise).performClick();
        idle(500);
        assertEquals("点赞1", text(a, R.id.btn_praise));
        // A second praise is refused with 已点赞 and the count stays 点赞1.
        a.findViewById(R.id.btn_praise).performClick();
        idle(500);
        assertEquals("已点赞", ShadowToast.getTextOfLatestToast());
        assertEquals("点赞1", text(a, R.id.btn_praise));

        ((EditText) a.findViewById(R.id.et_comment)).setText("读得真好");
        // A sent comment must clear the input, raise the count to （1） and appear as the first
        // comment row.
        a.findViewById(R.id.tv_send).performClick();
        idle(800);
        assertEquals("", text(a, R.id.et_comment));
        assertEquals("（1）", text(a, R.id.tv_comment_num));
        RecyclerView comments = a.findViewById(R.id.recyclerView);
        assertEquals("读得真好", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_msg)).getText().toString());

        // Following the author flips the button to 取消关注 and sets the author's fans line to 粉丝：1人.
        a.findViewById(R.id.btn_attention).performClick();
        idle(500);
        assertEquals("取消关注", text(a, R.id.btn_attention));
        assertEquals("粉丝：1人", text(a, R.id.tv_fans));

        // What the server now holds, as a fresh detail screen shows it.
        WorksDetailActivity again = open(work);
        assertEquals("点赞1", text(again, R.id.btn_praise));
        assertEquals("取消关注", text(again, R.id.btn_attention));

        again.findViewById(R.id.iv_right_base).performClick();
        // The share board is a list dialog; tapping item 0 must show the success toast, leading
        // space included.
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(board).clickOnItem(0);
        idle(300);
        assertEquals(" 分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** On my own work there is no follow button, and an empty comment is refused before any request. */
    @Test
    public void ownWorkAndEmptyComment() throws Exception {
        // workOf leaves 0003 logged in, so the screen shows the viewer's own work and must hide
        // the follow button.
        String work = workOf("13900000003");
        WorksDetailActivity a = open(work);
        assertEquals(View.GONE, a.findViewById(R.id.btn_attention).getVisibility());
        ((EditText) a.findViewById(R.id.et_comment)).setText("   ");
        a.findViewById(R.id.tv_send).performClick();
        idle(300);
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        assertEquals("（0）", text(a, R.id.tv_comment_num));
    }

    /** A work that its author deleted still opens, empty, and its follow button does nothing. */
    @Test
    public void deletedWorkOpensEmpty() throws Exception {
        String work = workOf("13900000004");
        String owner = Circle.user("13900000004");
        // The owner deletes the work through del_interRead, which must answer status 1.
        assertEquals(1, ServerCalls.get("kaiyan_interRead.php?action=del_interRead&id=" + work + "&member_id=" + owner).getInt("status"));
        Circle.user("13800000001");
        WorksDetailActivity a = open(work);
        // The follow tap on the emptied screen must not close it.
        a.findViewById(R.id.btn_attention).performClick();
        idle(300);
        assertFalse(a.isFinishing());
    }
}
