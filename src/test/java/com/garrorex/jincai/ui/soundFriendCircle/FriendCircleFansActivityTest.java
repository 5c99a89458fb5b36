/*
 * Tests the fans list screen against the server. Users are made or logged in through Circle.user,
 * and one follows another from a circle page. The list's rows and follow buttons are then checked,
 * and the server's if_attention flag is read back to confirm each toggle. Each Circle.user call
 * switches the logged-in user, so the order of those calls decides who acts. The static helpers
 * follow, open and row are also used by other friend-circle tests.
 */
package com.garrorex.jincai.ui.soundFriendCircle;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class FriendCircleFansActivityTest extends AppTest {

    /** The logged-in user follows taId from that user's circle page. */
    static void follow(String taId) throws Exception {
        // Uses the page's own follow button, so whoever is logged in at call time becomes the
        // follower.
        OtherFriendCircleWorksActivityTest.open(taId, "").findViewById(R.id.tv_follow).performClick();
        idle(500);
    }

    /**
     * type picks whose list is shown: the tests pass 0 with my own id, titled 我的粉丝, and 1 for
     * another user's fans.
     */
    static FriendCircleFansActivity open(String id, int type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendCircleFansActivity.class)
                .putExtra("id", id).putExtra("type", type).putExtra("nickname", "");
        FriendCircleFansActivity a = Robolectric.buildActivity(FriendCircleFansActivity.class, intent).setup().get();
        idle(800);
        return a;
    }

    /**
     * position counts the RecyclerView's current child views, not adapter positions, so it only
     * reaches rows already laid out.
     */
    static TextView row(FriendCircleFansActivity a, int position, int id) {
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(position).findViewById(id);
    }

    /** My fans list shows who follows me; I follow a fan back and unfollow again. */
    @Test
    public void followBackAndUnfollowAFan() throws Exception {
        String me = Circle.user("13800000001");
        String fan = Circle.user("13900000002");
        follow(me);
        Circle.user("13800000001");
        FriendCircleFansActivity a = open(me, 0);
        assertEquals("我的粉丝", ((TextView) a.findViewById(R.id.tv_title_base)).getText().toString());
        assertEquals("用户0002", row(a, 0, R.id.tv_name).getText().toString());
        TextView button = row(a, 0, R.id.tv_cancle_follow);
        assertEquals("关注TA", button.getText().toString());

        // One click follows back: the label flips to 取消关注, the row's follower count reads 1, and
        // the server's myWorks answer for me and the fan reports if_attention 1.
        button.performClick();
        idle(500);
        assertEquals("取消关注", button.getText().toString());
        assertEquals("1人关注TA", row(a, 0, R.id.tv_follow_num).getText().toString());
        assertEquals(1, ServerCalls.get("kaiyan_friend.php?action=myWorks&member_id=" + me + "&ta_id=" + fan + "&page_num=1").getInt("if_attention"));

        button.performClick();
        idle(500);
        assertEquals("关注TA", button.getText().toString());
        // Unfollowing must also restore the colorBase text colour, not only the label.
        assertEquals(a.getResources().getColor(R.color.colorBase), button.getCurrentTextColor());
        assertEquals(0, ServerCalls.get("kaiyan_friend.php?action=myWorks&member_id=" + me + "&ta_id=" + fan + "&page_num=1").getInt("if_attention"));
    }

    /** In another user's fans list my own row has no follow button; the row view, reused for another fan, has it again. */
    @Test
    public void ownRowHidesFollowButtonOnlyForMe() throws Exception {
        String b = Circle.user("13900000004");
        Circle.user("13900000003");
        Circle.user("13800000001");
        follow(b);
        FriendCircleFansActivity a = open(b, 1);
        TextView ownButton = row(a, 0, R.id.tv_cancle_follow);
        assertEquals(View.GONE, ownButton.getVisibility());

        Circle.user("13900000003");
        follow(b);
        Circle.user("13800000001");
        // After 0003 also follows b, the refresh puts 0003 first; the reused row view at child 0
        // must show its button again while my row, now child 1, still hides it.
        a.onRefresh();
        idle(800);
        assertEquals("用户0003", row(a, 0, R.id.tv_name).getText().toString());
        assertEquals(View.VISIBLE, row(a, 0, R.id.tv_cancle_follow).getVisibility());
        assertEquals(View.GONE, row(a, 1, R.id.tv_cancle_follow).getVisibility());
    }
}
