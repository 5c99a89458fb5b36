/*
 * Tests the personal center: the logged-in user's name, code, bean balance and VIP text from the
 * server, and the QR code link in the header. It also clicks each of the first five menu rows in
 * order and checks which screen each starts. Two of the started intents are then built to check
 * the news title and the manual's loaded URL.
 */
package com.garrorex.jincai.ui.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ui.home.shengyinjingzi.followRead.MySoundsActivity;
import com.garrorex.jincai.ui.user.vip.BuyGoldActivity;
import com.garrorex.jincai.ui.web.IntroduceWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A fixed 360×900 dp screen gives the menu list room to lay out the rows that are clicked by
 * index.
 */
@Config(qualifiers = "w360dp-h900dp")
public class PersonalCenterActivityTest extends AppTest {

    /** The center shows the user, the server's bean balance and VIP state, and its head opens the QR code. */
    @Test
    public void showsTheUserAndOpensTheQrCode() throws Exception {
        login();
        PersonalCenterActivity a = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        idle(800);
        assertEquals("王老师", text(a, R.id.tv_username));
        assertEquals("100001", text(a, R.id.tv_userCode));
        // The account has 0 beans and no VIP, so the VIP line shows the not-bought text and the
        // button reads 去充值.
        assertEquals("0", text(a, R.id.tv_jindouNum));
        assertEquals("您还没有购买VIP", text(a, R.id.tv_expire_time));
        assertEquals("去充值", text(a, R.id.btn_vip));

        a.findViewById(R.id.qrcode).performClick();
        assertEquals(QRCodeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each menu row, laid out on a phone, opens its screen: 我的消息 with its title, 使用手册 the manual's page. */
    @Test
    public void menuRowsOpenTheirScreens() throws Exception {
        // This test does not log in; it checks only where each row leads.
        PersonalCenterActivity a = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        idle(300);
        RecyclerView menu = a.findViewById(R.id.recyclier);
        // The expected screens are listed in the menu's row order, so index i here is row i of the
        // list.
        Class<?>[] screens = {MemberInfoActivity.class, MyNewsActivity.class, MySoundsActivity.class,
                BuyGoldActivity.class, IntroduceWebActivity.class};
        Intent[] opened = new Intent[screens.length];
        for (int i = 0; i < screens.length; i++) {
            clickRow(menu, i);
            opened[i] = started();
            assertEquals(screens[i].getName(), opened[i].getComponent().getClassName());
        }
        // Building the news screen from the intent the row started shows the title it receives:
        // 我的消息.
        MyNewsActivity n = Robolectric.buildActivity(MyNewsActivity.class, opened[1]).setup().get();
        assertEquals("我的消息", ((TextView) n.findViewById(R.id.tv_title_base)).getText().toString());
        IntroduceWebActivity manual = Robolectric.buildActivity(IntroduceWebActivity.class, opened[4]).setup().get();
        // The manual's web view must have loaded exactly the url extra the menu row put in the
        // intent.
        assertEquals(opened[4].getStringExtra("url"), shadowOf((WebView) manual.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
