/*
 * Robolectric tests of the personal gallery for a member without VIP and for one with VIP,
 * checking both the screen and the rows the test server stores. The first test seeds a student
 * account through GardenRows and logs in as it. The second logs in with the default account and
 * buys VIP through VipBuyActivityTest.buyVip before the gallery is built. Uploads, the delete and
 * the example pick are each verified twice: on the list's adapter data and on the server's gallery
 * or homework rows. The example picked at the end must be the picture left after the delete, so
 * these steps depend on their order.
 */
package com.garrorex.jincai.ui.home.gallery;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.bean.PersonalGalleryBean;
import com.garrorex.jincai.ui.studyGarden.Garden;
import com.garrorex.jincai.ui.studyGarden.task.UploadTaskPicActivity;
import com.garrorex.jincai.ui.user.vip.VipBuyActivityTest;
import com.garrorex.jincai.ui.user.vip.VipIntroduceActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.GardenRows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalGalleryActivityTest extends AppTest {

    /**
     * The gallery is for VIPs. A new member is not one (and the app offers no unpaid way to
     * become one), so the screen shows only the buy-VIP panel, whose button opens the VIP page.
     */
    @Test
    public void nonVipSeesOnlyTheBuyVipPanel() throws Exception {
        // Creates a student row on the server with this phone number and password, so that the
        // login below can succeed.
        GardenRows.student(server, "13900000011", "654321");
        login("13900000011", "654321");
        // Earlier launches are cleared from the application's started queue, so only this screen's
        // launch is read below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        PersonalGalleryActivity activity = Robolectric.buildActivity(PersonalGalleryActivity.class).setup().get();
        idle(300);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_vip).getVisibility());
        // Without VIP, the buy panel is VISIBLE and the list container is GONE, not merely empty.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_list).getVisibility());

        activity.findViewById(R.id.tv_buy_vip).performClick();
        Intent vip = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipIntroduceActivity.class.getName(), vip.getComponent().getClassName());
        // The buy button opens the VIP page with vip_type 1.
        assertEquals(1, vip.getIntExtra("vip_type", 0));
    }

    /**
     * The teacher, VIP bought with beans: pictures uploaded from the device are listed and served, a
     * long press deletes one, and the other is picked as a homework's example picture.
     */
    @Test
    public void vipUploadsDeletesAndPicksAnExample() throws Exception {
        login();
        // VIP is bought before the gallery is built, so the screen opens as VIP and shows its
        // list.
        VipBuyActivityTest.buyVip();
        PersonalGalleryActivity gallery = Robolectric.buildActivity(PersonalGalleryActivity.class).setup().get();
        idle(300);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.rl_list).getVisibility());
        Garden.upload(gallery, "bamboo.png");
        Garden.upload(gallery, "plum.png");
        RecyclerView list = gallery.findViewById(R.id.recyclerView);
        List<JsonObject> rows = GardenRows.rows(server, "gallery");
        // Two uploads produce two server rows and two list rows, with no duplicates.
        assertEquals(2, rows.size());
        assertEquals(2, data(list).size());
        String bamboo = GardenRows.s(rows.get(0), "pic_url");
        // The stored address points into the server's /files/ area, so the upload really reached
        // the server's file store.
        assertTrue(bamboo.startsWith(server.baseUrl + "/files/"));
        // List row 0 matches server row 1, the later upload (plum). The list therefore shows the
        // server rows in reverse order.
        assertEquals(GardenRows.s(rows.get(1), "pic_url"), ((PersonalGalleryBean) data(list).get(0)).getPic_url());

        // A long press on list row 0, plum, opens a confirm dialog, and its positive button
        // deletes that picture.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, GardenRows.rows(server, "gallery").size());
        assertEquals(1, data(list).size());
        // Only bamboo is left, on the server and in the list, so the delete removed the pressed
        // row and no other.
        assertEquals(bamboo, ((PersonalGalleryBean) data(list).get(0)).getPic_url());

        Garden.publish("1", "画竹");
        // After Garden.publish with these arguments, the example entry of Garden's popup starts
        // the picture picker.
        Garden.popup().findViewById(R.id.tv_example).performClick();
        Intent example = started();
        // The picker is started with the type extra "1".
        assertEquals("1", example.getStringExtra("type"));
        UploadTaskPicActivity pick = Robolectric.buildActivity(UploadTaskPicActivity.class, example).setup().get();
        idle(400);
        RecyclerView pics = pick.findViewById(R.id.recyclerView);
        // The first picture is selected with a touch, and its mark becomes VISIBLE.
        Garden.tapRow(pics, 0);
        idle(50);
        ImageView mark = pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_select);
        assertEquals(View.VISIBLE, mark.getVisibility());
        // getCreatedFromResId confirms that the mark shows the pay_selected image, not just any
        // drawable.
        assertEquals(R.mipmap.pay_selected, shadowOf(mark.getDrawable()).getCreatedFromResId());
        pick.findViewById(R.id.tv_right_base).performClick();
        idle(400);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The homework row's first example_pic equals bamboo's address, so the picture left in the
        // gallery is the one sent as the example.
        assertEquals(bamboo, GardenRows.rows(server, "homework").get(0).getAsJsonArray("example_pic").get(0).getAsString());
    }
}
