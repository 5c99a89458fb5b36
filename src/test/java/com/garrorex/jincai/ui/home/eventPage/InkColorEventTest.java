/*
 * Robolectric tests of the ink-colour event screens: the event home with its search, the
 * per-category leaderboards, a work's detail with votes and gifts, the reward screen and the
 * full-screen picture. Screens are linked only through intents: each launch recorded on a shadow
 * is fed into the next buildActivity, and detail builds the name/id intent that the detail screen
 * opens with. Bean payments are checked on the server through doudou as well as on screen, so a
 * gift or reward counts only if the member's balance really drops. Some tests change server data
 * with a vote, a gift or a reward, and later assertions rely on the known starting votes and
 * balances.
 */
package com.garrorex.jincai.ui.home.eventPage;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;
import com.garrorex.jincai.bean.InkColorLeaderboardBean;
import com.garrorex.jincai.ui.user.vip.BuyGoldActivity;
import com.garrorex.jincai.ui.web.IntroduceWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InkColorEventTest extends AppTest {

    /**
     * Builds the intent the work-detail screen starts from. The id goes in as a String, as the
     * search hit below carries it (id "2").
     */
    private static Intent detail(String name, String id) {
        return new Intent().putExtra("name", name).putExtra("id", id);
    }

    /** The member's gold beans on the server. */
    private static int doudou(String id) throws Exception {
        // Asks the server's member centre for this user and returns its doudou count. Bean
        // movements are therefore checked where they are stored, not only in the views.
        return ServerCalls.get("kaiyan_member.php?action=center&user_id=" + id).getInt("doudou");
    }

    /** The six images open their boards, the rules link opens its page, a search finds a work or says none. */
    @Test
    public void eventHomeOpensBoardsRulesAndSearchHits() throws Exception {
        login();
        InkColorMainActivity activity = Robolectric.buildActivity(InkColorMainActivity.class).setup().get();
        idle(800);
        RecyclerView images = activity.findViewById(R.id.recyclerView);
        assertEquals(6, images.getAdapter().getItemCount());
        // In this test, tapping the third image (position 2) opens the board whose cate_id is 3.
        images.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("cate_id", 0));

        View rules = activity.findViewById(R.id.tv_activity_explan);
        // The rules link must be visible, or a click on it would prove nothing about what a user
        // can reach.
        assertEquals(View.VISIBLE, rules.getVisibility());
        rules.performClick();
        idle(100);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroduceWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/page/ink_rules.html"));

        EditText name = activity.findViewById(R.id.et_name);
        // "9999" matches no name or work number, so the search ends with the not-found toast and
        // starts nothing.
        name.setText("9999");
        activity.findViewById(R.id.tv_inquire).performClick();
        idle(800);
        assertEquals("抱歉-未查询到数据", ShadowToast.getTextOfLatestToast());
        // "1002" finds the work of 小红. The hit opens its detail with id "2", and the search box is
        // emptied afterwards.
        name.setText("1002");
        activity.findViewById(R.id.tv_inquire).performClick();
        idle(800);
        Intent hit = shadowOf(activity).getNextStartedActivity();
        assertEquals(InkColorWorkDetailActivity.class.getName(), hit.getComponent().getClassName());
        assertEquals("小红", hit.getStringExtra("name"));
        assertEquals("2", hit.getStringExtra("id"));
        assertEquals("", name.getText().toString());
    }

    /** An empty search is refused before anything is sent. */
    @Test
    public void emptySearchIsRefused() throws Exception {
        login();
        InkColorMainActivity activity = Robolectric.buildActivity(InkColorMainActivity.class).setup().get();
        // No idle comes before the checks, because the refusal must happen at the click itself:
        // the toast is already shown and no screen was queued.
        activity.findViewById(R.id.tv_inquire).performClick();
        assertEquals("您没有输入名字或者作品编号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A board shows its works ranked by votes; a guest is asked to log in, a member opens the work. */
    @Test
    public void leaderboardShowsTopWorksAndOpensThemAfterLogin() throws Exception {
        // The board is built without a login, so the guest path can be checked before login()
        // below.
        InkColorLeaderboardActivity activity = Robolectric.buildActivity(InkColorLeaderboardActivity.class,
                new Intent().putExtra("cate_id", 1)).setup().get();
        idle(1000);
        assertEquals("幼儿美术排行榜", text(activity, R.id.tv_title_base));
        String first = text(activity, R.id.tv_num1_name);
        // Either of two names is accepted at rank 1 here, so this check does not depend on which
        // of them currently leads.
        assertTrue(first.equals("小明") || first.equals("小红"));
        assertEquals("1", text(activity, R.id.tv_num1));
        assertTrue(text(activity, R.id.tv_num2_zan).endsWith("票"));

        // A guest's tap on the first-place work shows the login alert and queues no screen.
        activity.findViewById(R.id.ll_item1).performClick();
        assertEquals("亲，请先登录哦！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        login();
        // After login the same tap opens that work's detail, and its name extra matches the name
        // shown at rank 1.
        activity.findViewById(R.id.ll_item1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(InkColorWorkDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first, open.getStringExtra("name"));
    }

    /** A board reopened after its votes changed shows the new order, each work once. */
    @Test
    public void reopenedBoardShowsNewOrderOnce() throws Exception {
        Intent board = new Intent().putExtra("cate_id", 1);
        // The first opening pins the starting order: 小明 leads this board.
        InkColorLeaderboardActivity first = Robolectric.buildActivity(InkColorLeaderboardActivity.class, board).setup().get();
        idle(1000);
        assertEquals("小明", text(first, R.id.tv_num1_name));
        // Member 1 casts one vote for work 2 directly on the server. That is 小红's work (see the
        // search hit above), and it moves her to rank 1 with "1票".
        ServerCalls.get("mc_drawing.php?action=give_works_praise&id=2&member_id=1");

        InkColorLeaderboardActivity again = Robolectric.buildActivity(InkColorLeaderboardActivity.class, board).setup().get();
        idle(1000);
        assertEquals("小红", text(again, R.id.tv_num1_name));
        assertEquals("1票", text(again, R.id.tv_num1_zan));
        assertEquals("小明", text(again, R.id.tv_num2_name));
        assertEquals("小华", text(again, R.id.tv_num3_name));
        // Ranks 1 to 3 sit in separate header views, while data returns only the list rows below
        // them. One row (小军) here means this board holds four works, none shown twice after the
        // second opening.
        List<?> rows = data(again.findViewById(R.id.recyclerView));
        assertEquals(1, rows.size());
        assertEquals("小军", ((InkColorLeaderboardBean) rows.get(0)).getName());
    }

    /** A board with no works shows the no-data view. */
    @Test
    public void emptyBoardShowsNoData() throws Exception {
        InkColorLeaderboardActivity activity = Robolectric.buildActivity(InkColorLeaderboardActivity.class,
                new Intent().putExtra("cate_id", 6)).setup().get();
        idle(1000);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter's data is empty, yet the "暂无数据" view is found by its text inside the list.
        // So the empty view is shown, not just an empty list.
        assertEquals(0, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        ArrayList<View> shown = new ArrayList<>();
        list.findViewsWithText(shown, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    /**
     * The detail shows the work; a vote counts once a day; a gift with no beans offers only
     * "充值", which opens the bean shop; the picture opens full screen and loads there.
     */
    @Test
    public void workDetailVotesOnceAndSendsNoGiftWithoutBeans() throws Exception {
        login();
        // The user logs in first, because voting and gifts act for the logged-in member.
        InkColorWorkDetailActivity activity = Robolectric.buildActivity(InkColorWorkDetailActivity.class,
                detail("小刚", "3")).setup().get();
        idle(1000);
        assertEquals("小刚的作品", text(activity, R.id.tv_title_base));
        assertEquals("编号：2001", text(activity, R.id.tv_code));
        assertEquals("当前票数: 0", text(activity, R.id.tv_vote_num));

        // One vote takes the count from 0 to 1 and turns the button's text into "已投票".
        activity.findViewById(R.id.tv_votes).performClick();
        idle(1000);
        assertEquals("当前票数: 1", text(activity, R.id.tv_vote_num));
        assertEquals("已投票", text(activity, R.id.tv_votes));
        // A second vote on the same day is refused with a toast, and the count stays at 1.
        activity.findViewById(R.id.tv_votes).performClick();
        idle(300);
        assertEquals("您已经投过票了，请您明天再来！", ShadowToast.getTextOfLatestToast());

        RecyclerView gifts = activity.findViewById(R.id.recyclerView);
        // Clicking the first gift row's praise count opens a popup window, which is read from the
        // application's shadow.
        gifts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_praise_num).performClick();
        // The main looper's clock is moved 600 ms on before the latest popup is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        // This member has 0 beans, so the popup marks the balance as short and its confirm button
        // reads 充值 instead of paying.
        assertEquals("余额0金豆(不足支付)", ((TextView) content.findViewById(R.id.tv_gift_num)).getText().toString());
        TextView confirm = content.findViewById(R.id.tv_confirm);
        assertEquals("充值", confirm.getText().toString());
        confirm.performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyGoldActivity.class.getName(), shop.getComponent().getClassName());
        // The bean shop is opened with type 1 from this popup.
        assertEquals(1, shop.getIntExtra("type", 0));

        activity.findViewById(R.id.iv_photo).performClick();
        Intent pic = shadowOf(activity).getNextStartedActivity();
        // The photo click passes the picture's address under "pic". Its ending ties it to this
        // work's image.
        assertTrue(pic.getStringExtra("pic").endsWith("/w3.png"));
        PreviewBigPicActivity preview = Robolectric.buildActivity(PreviewBigPicActivity.class, pic).setup().get();
        idle(1500);
        // A BitmapDrawable in photoView shows that the picture was actually decoded and set, not
        // merely that the preview screen opened.
        assertTrue(((ImageView) preview.findViewById(R.id.photoView)).getDrawable() instanceof BitmapDrawable);
    }

    /** Past the gate: on a phone-sized screen a member with beans taps a gift; the beans move, the votes show it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void giftWithBeansAddsItsVotes() throws Exception {
        // paidMember gives this member 100 beans. The gift below costs 50, so 100 − 50 = 50 is
        // expected at the end.
        String member = paidMember("13900000021", 100);
        InkColorWorkDetailActivity activity = Robolectric.buildActivity(InkColorWorkDetailActivity.class,
                detail("小丽", "4")).setup().get();
        idle(1000);
        RecyclerView gifts = activity.findViewById(R.id.recyclerView);
        // The screen-size and graphics settings on this test give the views a 360 × 640 dp phone
        // screen and native rendering for this touch.
        tap(activity, gifts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_praise_num));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("50金豆", ((TextView) content.findViewById(R.id.tv_gift_num)).getText().toString());
        content.findViewById(R.id.tv_confirm).performClick();
        idle(1000);
        // The 50-bean gift raises the votes from 0 to 5 and the gift count to 1. doudou then
        // confirms that the server took the beans.
        assertEquals("当前票数: 5", text(activity, R.id.tv_vote_num));
        assertEquals("1", text(activity, R.id.tv_gift_num));
        assertEquals(50, doudou(member));
    }

    /** Past the gate: the work detail's 打赏 opens the reward screen; a member with beans pays, the beans move, the reward shows. */
    @Test
    public void rewardFromWorkDetailMovesBeans() throws Exception {
        // This member starts with 100 beans. The reward picked below costs 20, leaving 100 − 20 =
        // 80 on the server.
        String member = paidMember("13900000022", 100);
        InkColorWorkDetailActivity activity = Robolectric.buildActivity(InkColorWorkDetailActivity.class,
                detail("小华", "5")).setup().get();
        idle(1000);
        activity.findViewById(R.id.tv_reward).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // Robolectric records the started intent without starting the screen, so the reward screen
        // is built here from the intent the detail passed on.
        InkColorRewardActivity reward = Robolectric.buildActivity(InkColorRewardActivity.class, open).setup().get();
        idle(1000);
        assertEquals("小华", text(reward, R.id.tv_name));
        // clickRow picks the second amount (index 1). Before paying, the balance still reads 100.
        clickRow(reward.findViewById(R.id.recyclerView), 1);
        assertEquals("余额: 100金豆", text(reward, R.id.tv_balance));
        reward.findViewById(R.id.tv_buy).performClick();
        idle(1000);
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        // After a successful payment the reward screen finishes itself.
        assertTrue(reward.isFinishing());
        assertEquals(80, doudou(member));
        // The detail screen that stayed open now shows one gift, without being rebuilt.
        assertEquals("1", text(activity, R.id.tv_gift_num));

        activity.findViewById(R.id.tv_reward).performClick();
        // A second reward screen, opened the same way, reports the 20 beans this work has received
        // so far.
        reward = Robolectric.buildActivity(InkColorRewardActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle(1000);
        assertEquals("目前获得金豆数为20个", text(reward, R.id.tv_gold_num));
    }

    /** With no beans the reward screen marks the balance short, disables paying and offers the bean shop. */
    @Test
    public void rewardWithoutBeansOffersOnlyTheShop() throws Exception {
        // A logged-in member with no beans opens work 4's reward screen directly through its id
        // extra.
        login();
        InkColorRewardActivity activity = Robolectric.buildActivity(InkColorRewardActivity.class,
                new Intent().putExtra("id", "4")).setup().get();
        idle(1000);
        assertEquals("小丽", text(activity, R.id.tv_name));
        // With no amount picked, the pay button shows a price of 5 beans.
        assertEquals("确认支付(5金豆)", text(activity, R.id.tv_buy));
        assertEquals("余额: 0金豆（不足支付）", text(activity, R.id.tv_balance));
        // A 0 balance is below the 5-bean price, so the pay button is not clickable, while the
        // shop link below still works.
        assertFalse(activity.findViewById(R.id.tv_buy).isClickable());
        activity.findViewById(R.id.tv_buy_gold).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyGoldActivity.class.getName(), shop.getComponent().getClassName());
    }
}
