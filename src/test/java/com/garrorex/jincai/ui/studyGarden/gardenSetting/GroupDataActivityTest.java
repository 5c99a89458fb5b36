/*
 * Checks the class settings page. The teacher edits the announcement and the theme in child
 * screens, and the GroupDataActivity that is still open shows both changes without being reopened.
 * A student sees the same page with both edit targets not clickable. Each child screen is opened
 * with the extra that the group page put on its intent, so the test also checks which key each
 * screen receives.
 */
package com.garrorex.jincai.ui.studyGarden.gardenSetting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ui.studyGarden.Garden;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.GardenRows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupDataActivityTest extends AppTest {

    /**
     * Returns the whole intent that the tap started, not just its class, so the caller can pass
     * its extras on. Each call uses up one entry of the started-activity queue.
     */
    private static Intent tap(GroupDataActivity group, int id) throws InterruptedException {
        idle(30);
        group.findViewById(id).performClick();
        return shadowOf(group).getNextStartedActivity();
    }

    /** The teacher changes the announcement and the theme (the group page follows both) and lists the members. */
    @Test
    public void teacherChangesAnnouncementAndThemeAndListsMembers() throws Exception {
        login();
        GroupDataActivity group = Garden.open(GroupDataActivity.class, "id", "2");
        assertEquals("书法一班", text(group, R.id.tv_group_name));
        assertEquals("星空", text(group, R.id.tv_style));
        // The member count is shown as text; class 2 has one member here.
        assertEquals("1人在交流", text(group, R.id.tv_groupNum));

        Intent toAnnounce = tap(group, R.id.tv_change_content);
        // The announcement screen is handed "class_id", while the theme and member screens are
        // handed "id".
        ChangeAnnouncementActivity announce = Garden.open(ChangeAnnouncementActivity.class, "class_id", toAnnounce.getStringExtra("class_id"));
        announce.findViewById(R.id.tv_change).performClick();
        // An empty announcement is refused before anything is sent.
        assertEquals("请输入公告内容！", ShadowToast.getTextOfLatestToast());
        idle(30);
        ((EditText) announce.findViewById(R.id.et_announcement)).setText("周六停课一次");
        announce.findViewById(R.id.tv_change).performClick();
        idle(500);
        assertEquals("公告已更新", ShadowToast.getTextOfLatestToast());
        assertTrue(announce.isFinishing());
        // get(1) is the second classes row; the announcement was sent for class 2, so the stored
        // text is checked there.
        assertEquals("周六停课一次", GardenRows.s(GardenRows.rows(server, "classes").get(1), "announcement"));
        // The same group instance opened above now shows the new text, so the page refreshes
        // itself after the child screen finishes.
        assertEquals("周六停课一次", text(group, R.id.tv_content));

        Intent toThemes = tap(group, R.id.rl_group_style);
        ThemeListActivity themes = Garden.open(ThemeListActivity.class, "id", toThemes.getStringExtra("id"));
        RecyclerView skins = themes.findViewById(R.id.recyclerView);
        // The theme list holds two skins; the first row's iv_replace applies that skin.
        assertEquals(2, data(skins).size());
        skins.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_replace).performClick();
        idle(500);
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        // The class now stores skin_id "1", and the group page's style changes from 星空 to 竹林.
        assertEquals("1", GardenRows.s(GardenRows.rows(server, "classes").get(1), "skin_id"));
        assertEquals("竹林", text(group, R.id.tv_style));

        Intent toMembers = tap(group, R.id.layout_members);
        GroupMembersActivity members = Garden.open(GroupMembersActivity.class, "id", toMembers.getStringExtra("id"));
        assertEquals(1, data(members.findViewById(R.id.recyclerView)).size());
    }

    /** Only the teacher may change the announcement or the theme. */
    @Test
    public void studentCannotChangeTheClass() throws Exception {
        GardenRows.student(server, "13900000004", "654321");
        login("13900000004", "654321");
        GroupDataActivity group = Garden.open(GroupDataActivity.class, "id", "1");
        assertEquals("国画一班", text(group, R.id.tv_group_name));
        // For the student both edit targets are not clickable, so neither child screen can be
        // started from this page.
        assertFalse(group.findViewById(R.id.tv_change_content).isClickable());
        assertFalse(group.findViewById(R.id.rl_group_style).isClickable());
    }
}
