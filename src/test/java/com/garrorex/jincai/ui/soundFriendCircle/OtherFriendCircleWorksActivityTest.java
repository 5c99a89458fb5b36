/*
 * Tests another user's circle page. open starts it for a member id and nickname. The tests then
 * follow and unfollow through the page's button and confirm each step with the server's myWorks
 * and friendsCircle answers. A second case opens the page with nobody logged in, so the follow is
 * refused. The fans test's follow helper also uses open.
 */
package com.garrorex.jincai.ui.soundFriendCircle;

import android.content.Intent;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;
import com.garrorex.jincai.app.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class OtherFriendCircleWorksActivityTest extends AppTest {

    /**
     * The title is built from the nickname plus 的作品, and the helper waits so the page's works have
     * loaded before it returns.
     */
    static OtherFriendCircleWorksActivity open(String memberId, String nickname) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherFriendCircleWorksActivity.class)
                .putExtra("member_id", memberId).putExtra("nickname", nickname);
        OtherFriendCircleWorksActivity a = Robolectric.buildActivity(OtherFriendCircleWorksActivity.class, intent).setup().get();
        idle(1000);
        return a;
    }

    /** Another user's page shows their works; 关注TA follows them (their work joins my feed), 已关注 unfollows. */
    @Test
    public void followsAndUnfollowsAnotherUser() throws Exception {
        // b uploads one work of article 1 while logged in, then a logs in, so a views b's page as
        // another user.
        String b = Circle.user("13900000002");
        Circle.record("1");
        String a = Circle.user("13800000001");
        OtherFriendCircleWorksActivity page = open(b, "用户0002");
        assertEquals("用户0002的作品", ((TextView) page.findViewById(R.id.tv_title_base)).getText().toString());
        assertEquals("《春晓》", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("作品1", ((TextView) page.findViewById(R.id.tv_works_num)).getText().toString());
        TextView follow = page.findViewById(R.id.tv_follow);
        assertEquals("关注TA", follow.getText().toString());

        follow.performClick();
        idle(500);
        assertEquals("已关注", follow.getText().toString());
        // Following puts b's work at the top of a's friendsCircle feed, so the first data_list
        // entry must belong to b.
        assertEquals(1, ServerCalls.get("kaiyan_friend.php?action=myWorks&member_id=" + a + "&ta_id=" + b + "&page_num=1").getInt("if_attention"));
        assertEquals(b, ServerCalls.get("kaiyan_friend.php?action=friendsCircle&member_id=" + a + "&page_num=1")
                .getJSONArray("data_list").getJSONObject(0).getString("member_id"));

        follow.performClick();
        idle(500);
        assertEquals("关注TA", follow.getText().toString());
        assertEquals(0, ServerCalls.get("kaiyan_friend.php?action=myWorks&member_id=" + a + "&ta_id=" + b + "&page_num=1").getInt("if_attention"));
    }

    /** A refused follow (here: nobody logged in) leaves the button as it was and shows the server's reason. */
    @Test
    public void refusedFollowKeepsButton() throws Exception {
        String b = Circle.user("13900000002");
        // Clearing the stored user leaves nobody logged in, so the follow is refused with 关注失败 and
        // the button keeps 关注TA.
        PreferenceManager.getInstance().clearUserInfo();
        OtherFriendCircleWorksActivity page = open(b, "用户0002");
        TextView follow = page.findViewById(R.id.tv_follow);
        follow.performClick();
        idle(500);
        assertEquals("关注TA", follow.getText().toString());
        assertEquals("关注失败", ShadowToast.getTextOfLatestToast());
    }
}
