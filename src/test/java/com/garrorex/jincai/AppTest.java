package com.garrorex.jincai;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.database.SqliteHelper;
import com.garrorex.jincai.ui.login.LoginActivity;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.GardenRows;
import stubserver.Payments;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host every test runs in: the stand-in server on a free loopback port (a fresh one per class,
 * `server.baseUrl`), the app pointed at it, and before each test the app's statics reset and the
 * device's speaker and microphone stand-ins in place.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static StubServer.Running server;

    @BeforeClass
    public static void startHost() throws Exception {
        server = StubServer.start(0);
        System.setProperty("stub.server", server.baseUrl);
    }

    @AfterClass
    public static void stopHost() {
        server.stop();
        System.clearProperty("stub.server");
    }

    /**
     * Statics that outlive a test in Robolectric's shared sandbox: PreferenceManager keeps the first
     * test's preferences (and so its login), the database helper its first database, and ButterKnife's
     * click debouncer may still wait for a post that the last test's looper dropped. Robolectric also
     * resets the speaker and microphone after every test, so they are set up again.
     */
    @Before
    public void resetApp() {
        ReflectionHelpers.setStaticField(PreferenceManager.class, "mPreferencemManager", null);
        PreferenceManager.init(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(SqliteHelper.class, "mInstance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // MediaPlayer plays what it is given for as long as the media really lasts.
        ShadowMediaPlayer.setMediaInfoProvider(ds ->
                new ShadowMediaPlayer.MediaInfo(durationMs(ReflectionHelpers.getField(ds, "dataSource")), 0));
        // The microphone hears silence unless a test feeds it PCM.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                return sizeInBytes;
            }

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                return sizeInShorts;
            }

            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                return sizeInBytes;
            }
        });
    }

    /** Lets requests still on their way answer this test's screens, not the next test's. */
    @After
    public void settleHttp() throws InterruptedException {
        ThreadPoolExecutor http = (ThreadPoolExecutor) OkGo.getInstance().getOkHttpClient().dispatcher().executorService();
        long end = System.currentTimeMillis() + 5000;
        do {
            idle(10);
        } while ((http.getActiveCount() > 0 || !http.getQueue().isEmpty()) && System.currentTimeMillis() < end);
        idle(10);
    }

    /** The real duration of a local file or a URL of the stand-in server, read by ffprobe. */
    public static int durationMs(String source) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", source).redirectErrorStream(true).start();
            String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            p.waitFor();
            return (int) (Double.parseDouble(line.trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Runs the main looper for a while, so that answers of the stand-in server reach the screens. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Logs in through the login screen, as a user does, and forgets the screens the login opened;
     * returns the user id ("" when refused).
     */
    public static String login(String mobile, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account_number)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
        idle(1000);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return PreferenceManager.getInstance().getUserId();
    }

    /** Logs in as the seeded teacher, 13800000001 / 123456 (id 1). */
    public static String login() throws InterruptedException {
        return login("13800000001", "123456");
    }

    /**
     * Behind the purchase checks: a new member (tel / 654321) given jindou gold beans, as a confirmed
     * payment leaves them (test code alone), logged in; returns the member's id.
     */
    public static String paidMember(String tel, int jindou) throws InterruptedException {
        String id = GardenRows.student(server, tel, "654321");
        Payments.paid(server, id, jindou);
        login(tel, "654321");
        return id;
    }

    /** The text a screen shows in the view with this id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen started last, taken off the list of started screens; null if none. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The rows a list's adapter holds. */
    public static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Lays a list out on a phone-sized screen and taps row position as a user does. */
    public static void clickRow(RecyclerView list, int position) throws InterruptedException {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        if (row.getWidth() == 0 || row.getHeight() == 0) {
            throw new AssertionError("row " + position + " is " + row.getWidth() + "x" + row.getHeight() + " px, no one can tap it");
        }
        row.performClick();
        idle(300);
    }

    /** Taps the view that shows this word, as a user does. */
    public static void tap(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** A finger's tap at the centre of v, through the screen: it reaches v only where v is laid out on screen. */
    public static void tap(Activity activity, View v) throws InterruptedException {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /** Saves the screen in target/ (needs @GraphicsMode(NATIVE) on the class). */
    public static void savePng(Activity activity, String name) throws Exception {
        View v = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/" + name)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
