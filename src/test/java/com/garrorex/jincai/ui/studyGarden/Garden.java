package com.garrorex.jincai.ui.studyGarden;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ui.home.gallery.PersonalGalleryActivity;
import com.garrorex.jincai.ui.studyGarden.identity.GardenBuyActivity;
import com.garrorex.jincai.ui.studyGarden.identity.GardenIdentityActivity;
import com.garrorex.jincai.ui.studyGarden.task.ReleaseTaskActivity;
import com.garrorex.jincai.ui.studyGarden.task.TodayTaskActivity;
import com.garrorex.jincai.ui.studyGarden.task.UploadTaskPicActivity;
import com.garrorex.jincai.ui.user.vip.VipBuyActivityTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** Small steps the study-garden tests share. */
public final class Garden {

    private Garden() {
    }

    /** Starts a screen with string extras (key, value, ...) and lets its first answers arrive. */
    public static <T extends Activity> T open(Class<T> screen, String... extras) throws InterruptedException {
        Intent intent = new Intent();
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        AppTest.idle(400);
        return activity;
    }

    /** Lets delayed posts (popups shown after a pause) and server answers run. */
    public static void later(long millis) throws InterruptedException {
        AppTest.idle(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppTest.idle(100);
    }

    /** The popup window shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The signed-in teacher publishes homework (due today) for a class through the publishing screen; returns the screen. */
    public static ReleaseTaskActivity publish(String classId, String title) throws InterruptedException {
        ReleaseTaskActivity release = open(ReleaseTaskActivity.class, "id", classId);
        ((EditText) release.findViewById(R.id.et_title)).setText(title);
        ((EditText) release.findViewById(R.id.et_content)).setText("临摹一幅竹子");
        release.findViewById(R.id.tv_release).performClick();
        later(600);
        return release;
    }

    /** Taps row i of a list as a user does. */
    public static void tapRow(RecyclerView list, int i) throws InterruptedException {
        list.scrollToPosition(i);
        AppTest.idle(50);
        list.findViewHolderForAdapterPosition(i + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount())
                .itemView.performClick();
    }

    /** Puts a picture (a PNG made on the device) into the signed-in VIP's gallery through its upload popup's 相册. */
    public static void upload(PersonalGalleryActivity gallery, String name) throws Exception {
        gallery.findViewById(R.id.tv_upload).performClick();
        popup().findViewById(R.id.iv_loacl).performClick();
        File picture = new File(gallery.getFilesDir(), name);
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        AppTest.idle(500);
    }

    /**
     * A new student (tel), given 300 beans by test code, signs in and buys a class (its first plan) on
     * the purchase screen opened from the class page; returns the class page, reloaded as the purchase
     * screen returns.
     */
    public static GardenIdentityActivity joined(String tel, String classId) throws InterruptedException {
        AppTest.paidMember(tel, 300);
        GardenIdentityActivity identity = open(GardenIdentityActivity.class, "id", classId);
        identity.findViewById(R.id.iv_goto).performClick();
        ShadowActivity.IntentForResult forBuy = shadowOf(identity).getNextStartedActivityForResult();
        GardenBuyActivity buy = Robolectric.buildActivity(GardenBuyActivity.class, forBuy.intent).setup().get();
        AppTest.idle(400);
        buy.findViewById(R.id.tv_buy).performClick();
        AppTest.idle(400);
        shadowOf(identity).receiveResult(forBuy.intent, shadowOf(buy).getResultCode(), null);
        AppTest.idle(400);
        return identity;
    }

    /**
     * The teacher publishes today's homework 画竹 for class 1; a new student (tel) joins the class,
     * buys VIP, puts a picture into the gallery and hands it in from today's task. Ends signed in as
     * the student; returns the gallery screen the picture was handed in on.
     */
    public static UploadTaskPicActivity handedIn(String tel) throws Exception {
        AppTest.login();
        publish("1", "画竹");
        joined(tel, "1");
        VipBuyActivityTest.buyVip();
        upload(open(PersonalGalleryActivity.class), "work.png");
        GardenMainActivity main = open(GardenMainActivity.class, "id", "1");
        main.findViewById(R.id.tv_homework).performClick();
        AppTest.idle(300);
        TodayTaskActivity today = Robolectric.buildActivity(TodayTaskActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppTest.idle(400);
        today.findViewById(R.id.tv_submit).performClick();
        UploadTaskPicActivity gallery = Robolectric.buildActivity(UploadTaskPicActivity.class, shadowOf(today).getNextStartedActivity()).setup().get();
        AppTest.idle(400);
        tapRow(gallery.findViewById(R.id.recyclerView), 0);
        gallery.findViewById(R.id.tv_right_base).performClick();
        AppTest.idle(400);
        return gallery;
    }
}
