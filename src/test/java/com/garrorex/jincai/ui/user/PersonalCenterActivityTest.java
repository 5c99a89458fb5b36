package com.garrorex.jincai.ui.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h900dp")
public class PersonalCenterActivityTest extends AppTest {

    /** J7: the center shows the user, the server's bean balance and VIP state, and its menu and head open the profile. */
    @Test
    public void showsTheUserAndOpensTheProfile() throws Exception {
        login();
        PersonalCenterActivity a = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        idle(800);
        assertEquals("王老师", text(a, R.id.tv_username));
        assertEquals("100001", text(a, R.id.tv_userCode));
        assertEquals("0", text(a, R.id.tv_jindouNum));
        assertEquals("您还没有购买VIP", text(a, R.id.tv_expire_time));
        assertEquals("去充值", text(a, R.id.btn_vip));

        RecyclerView menu = a.findViewById(R.id.recyclier);
        menu.getChildAt(0).performClick();
        assertEquals(MemberInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.qrcode).performClick();
        assertEquals(QRCodeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** J15: "我的消息" opens the messages screen with its title. */
    @Test
    public void opensMyMessages() throws Exception {
        PersonalCenterActivity a = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        idle(300);
        ((RecyclerView) a.findViewById(R.id.recyclier)).getChildAt(1).performClick();
        Intent news = shadowOf(a).getNextStartedActivity();
        assertEquals(MyNewsActivity.class.getName(), news.getComponent().getClassName());
        MyNewsActivity n = Robolectric.buildActivity(MyNewsActivity.class, news).setup().get();
        assertEquals("我的消息", ((TextView) n.findViewById(R.id.tv_title_base)).getText().toString());
    }
}
