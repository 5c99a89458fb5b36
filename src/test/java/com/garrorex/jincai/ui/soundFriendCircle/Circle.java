package com.garrorex.jincai.ui.soundFriendCircle;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.SuperRecorder.config.Config;
import com.garrorex.jincai.SuperRecorder.ui.SettingAudioActivity;
import com.garrorex.jincai.app.PreferenceManager;
import com.garrorex.jincai.ui.login.TelphoneRegisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** What the friend-circle tests start from, made through the app's own screens. */
final class Circle {
    private Circle() {
    }

    /** Logs in as tel (password 123456), registering the phone through the app when the server does not know it. */
    static String user(String tel) throws Exception {
        PreferenceManager.getInstance().clearUserInfo();
        String id = AppTest.login(tel, "123456");
        if (!id.isEmpty()) {
            return id;
        }
        TelphoneRegisterActivity a = Robolectric.buildActivity(TelphoneRegisterActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_tel_number)).setText(tel);
        a.findViewById(R.id.tv_verification_code).performClick();
        AppTest.idle(500);
        ((EditText) a.findViewById(R.id.et_verification_code)).setText(AppTest.server.server.lastSmsCode(tel));
        ((EditText) a.findViewById(R.id.et_password)).setText("123456");
        a.findViewById(R.id.tv_complete).performClick();
        AppTest.idle(1000);
        return PreferenceManager.getInstance().getUserId();
    }

    /** The logged-in user uploads a self-recording of a seeded article (1 春晓, 2 咏鹅) from the recorder's last screen. */
    static void record(String articleId) throws Exception {
        String base = Environment.getExternalStorageDirectory().getPath() + "/金彩";
        new File(base).mkdirs();
        Files.write(new File(base + Config.mixPCM).toPath(), new byte[88200 * 2]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingAudioActivity.class)
                .putExtra("type", 2).putExtra("id", articleId).putExtra("title", "").putExtra("content", "")
                .putExtra("filePath", base + "/zl" + System.nanoTime() + ".mp3");
        SettingAudioActivity a = Robolectric.buildActivity(SettingAudioActivity.class, intent).setup().get();
        a.findViewById(R.id.upload).performClick();
        for (int i = 0; i < 100 && !a.isFinishing(); i++) {
            AppTest.idle(100);
        }
    }
}
