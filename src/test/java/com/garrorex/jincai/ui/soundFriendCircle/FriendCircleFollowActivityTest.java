package com.garrorex.jincai.ui.soundFriendCircle;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class FriendCircleFollowActivityTest extends AppTest {

    /** My following list shows whom I follow; 取消关注 there unfollows on the server. */
    @Test
    public void followingListUnfollows() throws Exception {
        String b = Circle.user("13900000002");
        // Logging in as me last makes me the follower in the next call.
        String me = Circle.user("13800000001");
        FriendCircleFansActivityTest.follow(b);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendCircleFollowActivity.class)
                .putExtra("id", me).putExtra("type", 0).putExtra("nickname", "");
        FriendCircleFollowActivity a = Robolectric.buildActivity(FriendCircleFollowActivity.class, intent).setup().get();
        idle(800);
        assertEquals("我的关注", ((TextView) a.findViewById(R.id.tv_title_base)).getText().toString());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals("用户0002", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        TextView button = list.getChildAt(0).findViewById(R.id.tv_cancle_follow);
        assertEquals("取消关注", button.getText().toString());

        button.performClick();
        idle(500);
        assertEquals("关注TA", button.getText().toString());
        assertEquals(0, ServerCalls.get("kaiyan_friend.php?action=myWorks&member_id=" + me + "&ta_id=" + b + "&page_num=1").getInt("if_attention"));
    }
}
