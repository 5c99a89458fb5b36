package com.garrorex.jincai.ui.home.shengyinjingzi.followRead.record;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;
import com.garrorex.jincai.bean.Sound;
import com.garrorex.jincai.constant.Variable;
import com.garrorex.jincai.database.MusicDao;
import com.garrorex.jincai.database.dbbean.ChildMusic;
import com.garrorex.jincai.ui.MainActivity;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording sentence by sentence or whole, composing, uploading and viewing a follow-read piece. */
public class RecordTest extends AppTest {

    /** The microphone hears a 440 Hz tone, delivered at the pace a real microphone would. */
    @Before
    public void toneMicrophone() {
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2) {
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample++ / 44100));
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                try {
                    Thread.sleep(size / 88);
                } catch (InterruptedException ignored) {
                    // the recording is being stopped
                }
                return size;
            }

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                return size;
            }

            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int size, boolean blocking) {
                return size;
            }
        });
    }

    /** Runs the main looper, its clock keeping pace with real time, until the condition holds (or fails after the time given). */
    public static void await(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            pass(50);
        }
    }

    /** Lets the given time pass on the main looper's clock and in real time. */
    static void pass(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The sound as the player screen hands it on: the server's dataInfo for that id. */
    static Sound sound(String id) throws Exception {
        return new Gson().fromJson(ServerCalls.get("kaiyan_sound.php?action=get_sound&version=2&id=" + id)
                .getJSONObject("dataInfo").toString(), Sound.class);
    }

    static Intent intentWith(Sound sound) {
        return new Intent().putExtra("sound", sound);
    }

    /** Makes a tone file with Debian's ffmpeg (test data). */
    static void ffmpeg(String... args) throws Exception {
        String[] cmd = new String[args.length + 4];
        cmd[0] = "ffmpeg";
        cmd[1] = "-y";
        cmd[2] = "-v";
        cmd[3] = "error";
        System.arraycopy(args, 0, cmd, 4, args.length);
        new File(cmd[cmd.length - 1]).getParentFile().mkdirs();
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
    }

    static String toneMp3(String path, int secs) throws Exception {
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=330:sample_rate=44100:duration=" + secs, "-ac", "1", path);
        return path;
    }

    static void grantMic() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Presses start, lets the microphone run for about a second, presses stop and waits for the MP3. */
    static void recordASecond(Activity a) throws InterruptedException {
        a.findViewById(R.id.startRecord).performClick();
        await(() -> shown(a, R.id.endRecord), 5000);
        pass(1300);
        a.findViewById(R.id.endRecord).performClick();
        await(() -> shown(a, R.id.reRecord), 20000);
    }

    static Intent nextStarted(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits for the question whether to add background music. */
    static AlertDialog awaitMusicQuestion() throws InterruptedException {
        await(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && "是否添加背景音乐？".contentEquals(shadowOf(d).getMessage());
        }, 20000);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Each sentence is recorded from the microphone into its own MP3; the last one leads to composing. */
    @Test
    public void recordsSentenceBySentenceThenOffersCompose() throws Exception {
        grantMic();
        Sound sound = sound("3");
        RecordActivity a = Robolectric.buildActivity(RecordActivity.class, intentWith(sound)).setup().get();
        idle(1000);
        assertEquals("学而时习之，不亦说乎？", text(a, R.id.tv_content));
        assertEquals("准备录制第1句", text(a, R.id.tv_state));

        recordASecond(a);
        assertEquals("本句已录制完成", text(a, R.id.tv_state));
        String dir = Variable.StorageDirectoryPath + "学而第一3/";
        int ms = durationMs(dir + "mp3/1.mp3");
        assertTrue("take of " + ms + " ms", ms >= 1000 && ms < 4000);
        assertTrue(new File(dir + "pcm/1.pcm").length() >= 88200);
        assertTrue(shown(a, R.id.next));

        a.findViewById(R.id.next).performClick();
        assertEquals("有朋自远方来，不亦乐乎？", text(a, R.id.tv_content));
        recordASecond(a);
        assertTrue(shown(a, R.id.complete));
        assertFalse(shown(a, R.id.next));
        a.findViewById(R.id.complete).performClick();
        assertEquals("3", ((Sound) nextStarted(a, ComposeActivity.class).getSerializableExtra("sound")).getId());
    }

    /** Resumed: with sentences 1 and 2 recorded in an earlier visit, recording goes on at the third. */
    @Test
    public void resumesAfterRecordedSentences() throws Exception {
        String dir = Variable.StorageDirectoryPath + "静夜思1/mp3/";
        new File(dir).mkdirs();
        assertTrue(new File(dir + "1.mp3").createNewFile() && new File(dir + "2.mp3").createNewFile());
        RecordActivity a = Robolectric.buildActivity(RecordActivity.class, intentWith(sound("1"))).setup().get();
        idle(1000);
        assertEquals("准备录制第3句", text(a, R.id.tv_state));
        assertEquals("举头望明月，", text(a, R.id.tv_content));
    }

    /** Sentences 1..n of sound 3 recorded, two seconds each, as the record screen leaves them. */
    static String recorded(int n) throws Exception {
        String dir = Variable.StorageDirectoryPath + "学而第一3/";
        for (int i = 1; i <= n; i++) {
            toneMp3(dir + "mp3/" + i + ".mp3", 2);
            ffmpeg("-i", dir + "mp3/" + i + ".mp3", "-f", "s16le", "-ac", "1", "-ar", "44100", dir + "pcm/" + i + ".pcm");
        }
        return dir;
    }

    /** Composes the sound's recorded sentences without music; the upload screen's intent. */
    static Intent compose(Sound sound) throws Exception {
        ComposeActivity a = Robolectric.buildActivity(ComposeActivity.class, intentWith(sound)).setup().get();
        idle(500);
        assertEquals(sound.getCount(), ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        a.findViewById(R.id.compose).performClick();
        awaitMusicQuestion().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pass(100);
        return nextStarted(a, UploadVoiceActivity.class);
    }

    /** The recorded sentences are joined into one piece, which goes on to the upload screen without music. */
    @Test
    public void composesSentencesIntoOnePiece() throws Exception {
        String dir = recorded(2);
        Intent upload = compose(sound("3"));
        assertEquals(1, upload.getIntExtra("music_type", 0));
        String piece = upload.getStringExtra("composeFilePath");
        assertEquals(dir + "合成/mp3/0.mp3", piece);
        int ms = durationMs(piece);
        assertTrue("piece of " + ms + " ms", ms >= 3800 && ms <= 4500);
        assertFalse(new File(dir + "mp3/1.mp3").exists());
        assertFalse(new File(dir + "pcm/2.pcm").exists());
    }

    /** The whole article is recorded, kept in the local works, and mixed with the downloaded background music. */
    @Test
    public void recordsWholeArticleAndMixesBackgroundMusic() throws Exception {
        grantMic();
        String user = login();
        RecordAllActivity a = Robolectric.buildActivity(RecordAllActivity.class, intentWith(sound("3"))).setup().get();
        idle(500);
        recordASecond(a);
        assertEquals("文章已录制完成", text(a, R.id.tv_state));
        String piece = Variable.StorageDirectoryPath + "学而第一3/合成/mp3/0.mp3";
        int recorded = durationMs(piece);
        assertTrue("take of " + recorded + " ms", recorded >= 1000);
        List<ChildMusic> local = MusicDao.queryAllForUserId(user);
        assertEquals(1, local.size());
        assertEquals("论语选读", local.get(0).getSubject_title());

        a.findViewById(R.id.complete).performClick();
        awaitMusicQuestion().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null, 30000);
        Intent upload = nextStarted(a, UploadVoiceActivity.class);
        assertEquals(2, upload.getIntExtra("music_type", 0));
        assertEquals(piece, upload.getStringExtra("composeFilePath"));
        // The mix runs on past the voice into the music.
        assertTrue(durationMs(piece) > recorded + 1000);
        assertFalse(new File(Variable.StorageDirectoryPath + "学而第一3/背景音/music.mp3").exists());
    }

    /** With a one-sentence text: its recording is the piece, shown with its length and uploaded. */
    @Test
    public void oneSentencePieceKeepsItsRecording() throws Exception {
        login();
        recorded(1);
        Sound sound = sound("3");
        sound.setCount(1);
        UploadVoiceActivity a = Robolectric.buildActivity(UploadVoiceActivity.class, compose(sound)).setup().get();
        assertEquals("时长：00:02", text(a, R.id.tv_time));
        a.findViewById(R.id.upload).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null, 10000);
        JSONObject work = ServerCalls.get("kaiyan_member.php?action=member_sound_by_subject&user_id=1")
                .getJSONArray("dataList").getJSONObject(0).getJSONArray("data").getJSONObject(0);
        assertEquals(2000, durationMs(work.getString("sound_url")), 200);
    }

    public static UploadVoiceActivity uploadScreen(int secs) throws Exception {
        String piece = toneMp3(Variable.StorageDirectoryPath + "学而第一3/合成/mp3/0.mp3", secs);
        Intent intent = intentWith(sound("3")).putExtra("composeFilePath", piece).putExtra("music_type", 1);
        return Robolectric.buildActivity(UploadVoiceActivity.class, intent).setup().get();
    }

    /** The finished piece is uploaded and its page opens; the server lists it under the user. */
    @Test
    public void uploadsPieceAndOpensItsPage() throws Exception {
        login();
        UploadVoiceActivity a = uploadScreen(3);
        assertEquals("时长：00:03", text(a, R.id.tv_time));
        a.findViewById(R.id.upload).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null, 10000);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        String id = nextStarted(a, MySoundDetailActivity.class).getStringExtra("id");

        JSONObject work = ServerCalls.get("kaiyan_member.php?action=member_sound_by_subject&user_id=1")
                .getJSONArray("dataList").getJSONObject(0).getJSONArray("data").getJSONObject(0);
        assertEquals(id, work.getString("id"));
        assertEquals(3000, durationMs(work.getString("sound_url")), 200);
    }

    /** Logged out, the server refuses the upload and the screen says so; 返回 goes on to the main screen. */
    @Test
    public void uploadRefusedWhenLoggedOut() throws Exception {
        UploadVoiceActivity a = uploadScreen(1);
        a.findViewById(R.id.upload).performClick();
        await(() -> "上传失败！".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(a, "返回");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    /** An uploaded piece's page shows its title, length and article, and plays the uploaded sound; 返回 goes on to the main screen. */
    @Test
    public void showsAndPlaysUploadedPiece() throws Exception {
        login();
        UploadVoiceActivity up = uploadScreen(2);
        up.findViewById(R.id.upload).performClick();
        await(() -> shadowOf(up).peekNextStartedActivity() != null, 10000);
        Intent detail = shadowOf(up).getNextStartedActivity();

        MySoundDetailActivity a = Robolectric.buildActivity(MySoundDetailActivity.class, detail).setup().get();
        idle(1000);
        assertEquals("学而第一", text(a, R.id.tv_title));
        assertEquals("00:02", text(a, R.id.tv_endTime));
        a.findViewById(R.id.play).performClick();
        await(() -> (boolean) ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(a, "player"), "isPlaying"), 5000);
        tap(a, "返回");
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }
}
