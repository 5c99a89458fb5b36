package com.garrorex.jincai.ui.studyGarden;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ui.studyGarden.task.ReleaseTaskActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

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
}
