package com.garrorex.jincai.ui.soundFriendCircle;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyFriendCircleWorksActivityTest extends AppTest {

    /** My circle page lists my works (dated 今天) and leads to a work's detail and to my fans. */
    @Test
    public void myWorksAndTheirLinks() throws Exception {
        String me = Circle.user("13800000001");
        Circle.record("1");
        MyFriendCircleWorksActivity a = Robolectric.buildActivity(MyFriendCircleWorksActivity.class).setup().get();
        idle(1000);
        assertEquals("作品1", ((TextView) a.findViewById(R.id.tv_works_num)).getText().toString());
        assertEquals("《春晓》", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("今天", ((TextView) a.findViewById(R.id.tv_time)).getText().toString());

        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The work's row is child 1, and the id it passes must equal the first id in the server's
        // myWorks list for me.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(WorksDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ServerCalls.get("kaiyan_friend.php?action=myWorks&member_id=" + me + "&ta_id=" + me + "&page_num=1")
                .getJSONArray("data_list").getJSONObject(0).getString("id"), detail.getStringExtra("id"));

        a.findViewById(R.id.tv_fans_num).performClick();
        Intent fans = shadowOf(a).getNextStartedActivity();
        assertEquals(FriendCircleFansActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(me, fans.getStringExtra("id"));
        // -1 as the default makes a missing type extra fail, since the fans screen must get 0 for
        // my own fans.
        assertEquals(0, fans.getIntExtra("type", -1));
    }
}
