package com.garrorex.jincai;

import android.app.Activity;

import com.garrorex.jincai.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program as its host does (AppTest): the stand-in server on a free loopback port, the
 * device's speaker and microphone, then MyApplication and the launcher MainActivity from the
 * manifest; saves the started screen as target/start.png. Run: mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2000);
        savePng(activity, "start.png");
    }
}
