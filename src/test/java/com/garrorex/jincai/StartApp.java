package com.garrorex.jincai;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import android.widget.EditText;

import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.ui.MainActivity;
import com.garrorex.jincai.ui.login.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as its host does: the stand-in server on a free loopback port, the device's
 * speaker and microphone, then MyApplication and the launcher MainActivity from the manifest; saves
 * the started screen as target/start.png. Run: mvn -B test -Dtest=StartApp
 * The tests use the same host part.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    public static StubServer.Running server;

    @BeforeClass
    public static void startHost() throws Exception {
        server = StubServer.start(0);
        System.setProperty("stub.server", server.baseUrl);
        device();
    }

    /**
     * The device's speaker and microphone. Robolectric resets both after every test, so a class whose
     * later tests play media or record calls this again in its @Before.
     */
    public static void device() {
        // MediaPlayer plays what it is given for as long as the media really lasts.
        ShadowMediaPlayer.setMediaInfoProvider(ds ->
                new ShadowMediaPlayer.MediaInfo(durationMs(ReflectionHelpers.getField(ds, "dataSource")), 0));
        // The microphone hears silence unless a run feeds it PCM.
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

    @AfterClass
    public static void stopHost() {
        server.stop();
        System.clearProperty("stub.server");
    }

    /** The real duration of a local file or a URL of the stand-in server, read by ffprobe. */
    static int durationMs(String source) {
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

    /** Logs in through the login screen, as a user does; the seeded teacher is 13800000001 / 123456. */
    public static String login(String mobile, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account_number)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
        idle(1000);
        return PreferenceManager.getInstance().getUserId();
    }

    public static void savePng(Activity activity, String name) throws Exception {
        View v = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/" + name)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2000);
        savePng(activity, "start.png");
    }
}
