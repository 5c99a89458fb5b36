/*
 * Drives the recording, cut, listen and save screens under Robolectric with a scripted microphone
 * and a listener on the speaker. Tests either feed PCM to the microphone through micHears and
 * record, or write mix.pcm, temp_mic.pcm and temp_bg_music.pcm into the 金彩 folder themselves. They
 * then build a screen from studio's intent and check its files, toasts, dialogs, started intents
 * and result codes. setUp prepares permissions, the folder and the listener before each test, and
 * tearDown clears the shared static state so nothing leaks into the next test. Some tests need
 * ffmpeg and ffprobe on the PATH.
 */
package com.garrorex.jincai.SuperRecorder.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garrorex.jincai.AppTest;
import com.garrorex.jincai.R;
import com.garrorex.jincai.ServerCalls;
import com.garrorex.jincai.SuperRecorder.config.Config;
import com.garrorex.jincai.SuperRecorder.record.RecorderUtil;
import com.garrorex.jincai.SuperRecorder.ui.music.MusicListActivity;
import com.garrorex.jincai.SuperRecorder.ui.music.MusicSortActivity;
import com.garrorex.jincai.SuperRecorder.view.SubtitleView;
import com.garrorex.jincai.constant.Variable;
import com.garrorex.jincai.database.BgmBaseDao;
import com.garrorex.jincai.database.TextBookVoiceDao;
import com.garrorex.jincai.database.dbbean.TextBookVoice;
import com.garrorex.jincai.ui.home.shengyinjingzi.freeRecord.MyMusicLibraryActivity;
import com.garrorex.jincai.ui.user.vip.VipBuyActivityTest;
import com.garrorex.jincai.ui.user.vip.VipIntroduceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recording studio, cut, listen and save/upload screens. */
public class StudioTest extends AppTest {
    /**
     * Bytes in one second of 16-bit mono audio at 44100 Hz: 44100 samples × 2 bytes = 88200.
     * Lengths are divided by it to give seconds, so the three-second mix of 3 * SECOND = 264600
     * bytes shows as 00:03.
     */
    private static final int SECOND = 88200;

    private File base;
    private final List<byte[]> played = new ArrayList<>();
    /**
     * Collects into played every buffer written to an AudioTrack, under the list's own lock. It is
     * registered through a static ShadowAudioTrack method, so tearDown must remove it, or later
     * tests' playback would keep landing in this list.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> {
        synchronized (played) {
            played.add(data);
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any screen is built, so the app's checks for recording and storage
        // permissions pass in every test.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        base = new File(Environment.getExternalStorageDirectory(), "金彩");
        base.mkdirs();
        ShadowAudioTrack.addAudioDataListener(speaker);
    }

    @After
    public void tearDown() throws Exception {
        ShadowAudioTrack.removeAudioDataListener(speaker);
        RecorderUtil.getInstance().stopRecording();   // the recorder thread outlives a failed test
        // A static flag that survives between tests; backgroundMusicIsConvertedAndMixedIn
        // broadcasts a headset plug, so the flag is cleared here for the next test.
        Config.isHeadsetIn = false;
    }

    /** 16-bit mono PCM whose samples differ from second to second, so any offset can be told apart. */
    private static byte[] ramp(int bytes) {
        byte[] pcm = new byte[bytes];
        for (int i = 0; i < bytes / 2; i++) {
            // Sample i is (i * 7) % 20000 - 10000, running from -10000 up to 9999 and repeating
            // every 20000 samples, which does not divide 44100. Sample 0 is -10000, sample 1 is
            // -9993, and sample 88200, the first of second two, is 7400.
            short s = (short) ((i * 7) % 20000 - 10000);
            // Little-endian, low byte first, the order in which the tests below reassemble
            // samples: -10000 is 0xd8f0, stored as f0 then d8.
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        return pcm;
    }

    /** The microphone hears pcm once, then nothing. */
    private static void micHears(byte[] pcm) {
        // Replaces the one shared microphone source; each call starts a fresh reader at pos 0, so
        // the last micHears before recording decides what is heard.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int pos;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Serves at most what is asked and what remains: a request for 4096 bytes with
                // 1000 left returns 1000, and the next read finds nothing.
                int n = Math.min(sizeInBytes, pcm.length - pos);
                // Once pcm is used up, each read returns 0 after a short pause, so a recorder that
                // reads in a loop goes on without sound and without spinning.
                if (n <= 0) {
                    try {
                        Thread.sleep(5);   // real time: SystemClock.sleep would run the looper's clock on
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    return 0;
                }
                System.arraycopy(pcm, pos, audioData, offsetInBytes, n);
                pos += n;
                return n;
            }

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                return 0;
            }

            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                return 0;
            }
        });
    }

    /**
     * Builds the intent every screen here reads: type, a fixed title, two-line content, id, and
     * filePath, where the save screen writes its mp3. Id 999 names an article the server does not
     * know.
     */
    public static Intent studio(Class<?> screen, int type, String id, String filePath) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("type", type);
        intent.putExtra("title", "小小的船");
        intent.putExtra("id", id);
        intent.putExtra("filePath", filePath);
        intent.putExtra("content", "弯弯的月儿小小的船。小小的船儿两头尖。");
        return intent;
    }

    /** Clicks, then lets the main looper run (ButterKnife lets one click through per looper turn). */
    private static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        idle(20);
    }

    /**
     * Polls up to 500 times, with idle(20) between looks, for a toast starting with prefix; on
     * timeout it just returns, so the caller's next assertEquals reports the failure.
     */
    public static void waitForToast(String prefix) throws Exception {
        for (int i = 0; i < 500; i++) {
            String t = ShadowToast.getTextOfLatestToast();
            if (t != null && t.startsWith(prefix)) return;
            idle(20);
        }
    }

    /**
     * Waits the same way until the file holds at least length bytes. A file that does not exist
     * yet has length 0, so the wait also covers its creation, and a timeout returns quietly.
     */
    private static void waitFor(File file, long length) throws Exception {
        for (int i = 0; i < 500 && file.length() < length; i++) {
            idle(20);
        }
    }

    private File file(String name) {
        return new File(base, name);
    }

    /** Recording mixes the microphone with the (absent) background into mix.pcm; back asks before discarding it. */
    @Test
    public void recordsMicrophoneIntoMixAndAsksBeforeDiscarding() throws Exception {
        byte[] voice = ramp(2 * SECOND);
        micHears(voice);
        SuperRecordActivity studio = Robolectric.buildActivity(SuperRecordActivity.class,
                studio(SuperRecordActivity.class, 0, "1", new File(base, "out.mp3").getPath())).setup().get();
        assertEquals("《小小的船》", text(studio, R.id.tv_title));
        assertEquals(3, ((SubtitleView) studio.findViewById(R.id.lrc_view)).getSubtitleEntryList().size());   // two lines and the reader label

        // Starts recording. waitFor holds until mix.pcm has all 176400 bytes, and the extra idle
        // lets the last writes finish before the second click pauses.
        click(studio, R.id.ctv_record_pause);
        File mix = file("mix.pcm");
        waitFor(mix, voice.length);
        idle(100);
        click(studio, R.id.ctv_record_pause);   // pause
        idle(100);

        byte[] mixed = Files.readAllBytes(mix.toPath());
        assertEquals(voice.length, mixed.length);
        assertArrayEquals(voice, Files.readAllBytes(file("temp_mic.pcm").toPath()));
        for (int i = 0; i < voice.length; i += 2) {   // averaged with silence: half the voice
            // Rebuilds a little-endian sample: the low byte is masked with 0xff so it is not
            // sign-extended, and the high byte keeps its sign; f0 d8 gives -10240 | 240 = -10000.
            short v = (short) ((voice[i] & 0xff) | (voice[i + 1] << 8));
            short m = (short) ((mixed[i] & 0xff) | (mixed[i + 1] << 8));
            // Delta 1 allows for rounding: for v = -9993, Java's v / 2 truncates to -4996, while a
            // mix that floors gives -4997.
            assertEquals(v / 2, m, 1);
        }

        click(studio, R.id.ctv_listen);
        Intent listen = started();
        assertEquals(SuperListenActivity.class.getName(), listen.getComponent().getClassName());
        assertEquals("1", listen.getStringExtra("id"));

        // Without VIP, adding background music leads to the VIP page.
        click(studio, R.id.music_add);
        assertEquals(VipIntroduceActivity.class.getName(), started().getComponent().getClassName());

        studio.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("录音未保存，确定放弃吗？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertTrue(studio.isFinishing());
        assertFalse(mix.exists());
    }

    /** Recording with music chosen: the mp3 is turned into PCM by ffmpeg; with a headset the music is mixed under the voice. */
    @Test
    public void backgroundMusicIsConvertedAndMixedIn() throws Exception {
        // Makes a real 3-second 440 Hz mono mp3 at 44100 Hz with ffmpeg's lavfi sine source; the
        // exit-code-0 check needs ffmpeg on the PATH.
        File mp3 = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tune.mp3");
        Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi",
                "-i", "sine=frequency=440:duration=3", "-ac", "1", "-ar", "44100", mp3.getPath()).start();
        assertEquals(0, p.waitFor());
        // One second of zero bytes from the microphone, so anything nonzero in the mix can only
        // come from the music.
        micHears(new byte[SECOND]);
        Intent intent = studio(SuperRecordActivity.class, 2, "1", new File(base, "out.mp3").getPath());
        intent.putExtra("musicPath", mp3.getPath());
        intent.putExtra("musicName", "高山流水");
        SuperRecordActivity studio = Robolectric.buildActivity(SuperRecordActivity.class, intent).setup().get();
        assertEquals("高山流水", text(studio, R.id.music_title));
        // With musicPath set, the studio decodes the mp3 to bg_music_1.pcm in the background; the
        // integer division below accepts any length from 264600 bytes up to just under four
        // seconds.
        File pcm = file("bg_music_1.pcm");
        waitFor(pcm, 3 * SECOND);
        idle(200);
        assertEquals(3, pcm.length() / SECOND);
        // With a headset on, the microphone cannot hear the music, so the music itself goes into the mix.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        idle(50);

        click(studio, R.id.ctv_record_pause);
        File mix = file("mix.pcm");
        waitFor(mix, SECOND);
        idle(100);
        click(studio, R.id.ctv_record_pause);
        idle(100);
        byte[] mixed = Files.readAllBytes(mix.toPath());
        assertEquals(SECOND, mixed.length);
        assertFalse(Arrays.equals(new byte[SECOND], mixed));   // the music is heard under the silent voice
        byte[] music = Files.readAllBytes(file("temp_bg_music.pcm").toPath());   // the music at volume 10
        for (int i = 0; i < SECOND; i += 2) {
            short b = (short) ((music[i] & 0xff) | (music[i + 1] << 8));
            short m = (short) ((mixed[i] & 0xff) | (mixed[i + 1] << 8));
            assertEquals(b / 2, m, 1);
        }
    }

    /** Past the gate: from the studio a VIP downloads a category's track; it is saved for the member, is in 我的音乐库 and becomes the background music. */
    @Test
    public void vipDownloadsBackgroundMusicIntoTheStudio() throws Exception {
        // The member id that the download is later stored and queried under.
        String uid = VipBuyActivityTest.vipMember("13900000032");
        SuperRecordActivity studio = Robolectric.buildActivity(SuperRecordActivity.class,
                studio(SuperRecordActivity.class, 0, "1", new File(base, "out.mp3").getPath())).setup().get();
        // As a VIP, music_add opens the category hub instead of the VIP page. toHub and later
        // toList are kept so that results can be handed back along the same path.
        click(studio, R.id.music_add);
        Intent toHub = started();
        MusicSortActivity hub = Robolectric.buildActivity(MusicSortActivity.class, toHub).setup().get();
        idle(800);
        clickRow(hub.findViewById(R.id.recyclerView), 0);
        Intent toList = started();
        MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class, toList).setup().get();
        idle(800);
        clickRow(list.findViewById(R.id.recyclerView), 0);
        // choose asks for confirmation; its positive button starts the download, which gets 1500
        // ms to finish.
        click(list, R.id.choose);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);
        // The file is named after the track plus 1 and must last 30 s within half a second, so the
        // download is complete.
        File mp3 = new File(Variable.MusicLibraryPath + uid, "高山流水1.mp3");
        assertEquals(30000, durationMs(mp3.getPath()), 500);
        assertEquals(mp3.getAbsolutePath(), BgmBaseDao.queryAll(uid).get(0).getFileUrl());
        assertEquals("音乐列表（1首）", text(Robolectric.buildActivity(MyMusicLibraryActivity.class).setup().get(), R.id.tv_num));

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_upload).performClick();
        // Robolectric does not pass results between activities built separately, so the list's
        // result goes to the hub, and the hub's to the studio, by hand.
        shadowOf(hub).receiveResult(toList, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        shadowOf(studio).receiveResult(toHub, Activity.RESULT_OK, shadowOf(hub).getResultIntent());
        assertEquals("高山流水", text(studio, R.id.music_title));
        File pcm = file("bg_music_1.pcm");
        // Thirty seconds of decoded PCM is 30 * 88200 = 2646000 bytes.
        waitFor(pcm, 30 * SECOND);
        assertEquals(30, pcm.length() / SECOND);
    }

    /** Cutting at one second shortens the mix and its two source tracks alike; "继续录制" returns. */
    @Test
    public void cutShortensMixAndTracks() throws Exception {
        for (String name : new String[]{"mix.pcm", "temp_mic.pcm", "temp_bg_music.pcm"}) {
            Files.write(file(name).toPath(), ramp(3 * SECOND));
        }
        Intent intent = studio(SuperCutActivity.class, 0, "1", new File(base, "out.mp3").getPath());
        intent.putExtra("isCut", true);
        SuperCutActivity cut = Robolectric.buildActivity(SuperCutActivity.class, intent).setup().get();
        assertEquals("总时长 00:03", text(cut, R.id.tv_duration));

        click(cut, R.id.ctv_cut);   // the cut point still at the end
        assertEquals("请先选择截取位置", ShadowToast.getTextOfLatestToast());

        ((SeekBar) cut.findViewById(R.id.seekbar1)).setProgress(10);   // ten 0.1 s steps
        assertEquals("截取后时长 00:01", text(cut, R.id.tv_cut_duration));
        click(cut, R.id.ctv_cut);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除00:01之后的录音吗？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        assertEquals("截取成功", ShadowToast.getTextOfLatestToast());
        // Each file must now be exactly the first 88200 bytes of the ramp: shortened, not shifted
        // or changed.
        for (String name : new String[]{"mix.pcm", "temp_mic.pcm", "temp_bg_music.pcm"}) {
            assertArrayEquals(name, Arrays.copyOf(ramp(3 * SECOND), SECOND), Files.readAllBytes(file(name).toPath()));
        }
        assertEquals("总时长 00:01", text(cut, R.id.tv_duration));

        click(cut, R.id.tv_goon);
        assertTrue(cut.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
    }

    /** Drags the seek bar to the second and lets go, as a finger does. */
    private static void releaseAt(SeekBar bar, int second) {
        // Maps the second to a pixel inside the padding: with width 300 and max 3, second 2 lies
        // at left + 300 * 2 / 3 = left + 200.
        int left = bar.getPaddingLeft();
        int width = bar.getWidth() - left - bar.getPaddingRight();
        float x = left + width * second / (float) bar.getMax();
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up at one point, 10 ms apart, form a whole drag, so the bar sets its
        // progress from x and reports the end of tracking on release.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Plays after releasing the seek bar at second 2; the speaker must get the mix from byte 2 * 88200 on. */
    private void seekThenPlayStartsAtThatSecond(Activity screen, byte[] mix) throws Exception {
        assertEquals("00:03", text(screen, R.id.tv_length));
        SeekBar bar = screen.findViewById(R.id.pb_duration);
        // The bar must be laid out; with width 0, x would equal the left padding and the release
        // would land on second 0.
        assertTrue(bar.getWidth() > 0);
        releaseAt(bar, 2);
        assertEquals(2, bar.getProgress());
        assertEquals("00:02", text(screen, R.id.tv_curr));
        click(screen, R.id.play);
        // Waits in wall time, up to 100 × 10 ms, for the listener to catch a first buffer; if none
        // comes, played.get(0) below throws.
        for (int i = 0; i < 100 && played.isEmpty(); i++) {
            Thread.sleep(10);
        }
        click(screen, R.id.play);   // pause
        byte[] first;
        synchronized (played) {
            first = played.get(0);
        }
        // The first buffer must equal the mix from byte 2 * 88200 = 176400 onward, for its own
        // length; any other start gives different ramp samples.
        assertArrayEquals(Arrays.copyOfRange(mix, 2 * SECOND, 2 * SECOND + first.length), first);
    }

    /** The listen screen shows the mix's length, plays it from the released second, and "save" opens the save screen. */
    @Test
    public void listenPlaysFromReleasedSecond() throws Exception {
        byte[] mix = ramp(3 * SECOND);
        Files.write(file("mix.pcm").toPath(), mix);
        SuperListenActivity listen = Robolectric.buildActivity(SuperListenActivity.class,
                studio(SuperListenActivity.class, 0, "1", new File(base, "out.mp3").getPath())).setup().get();
        seekThenPlayStartsAtThatSecond(listen, mix);

        click(listen, R.id.ctv_save);
        Intent save = started();
        assertEquals(SettingAudioActivity.class.getName(), save.getComponent().getClassName());
        shadowOf(listen).receiveResult(save, 4, null);   // uploaded: the recorder is told to close
        assertTrue(listen.isFinishing());
        assertEquals(4, shadowOf(listen).getResultCode());
    }

    /** An empty recording is not listened to. */
    @Test
    public void listenWithoutRecordingCloses() {
        file("mix.pcm").delete();
        SuperListenActivity listen = Robolectric.buildActivity(SuperListenActivity.class,
                studio(SuperListenActivity.class, 0, "1", "")).setup().get();
        assertTrue(listen.isFinishing());
        assertEquals("暂无录音文件！", ShadowToast.getTextOfLatestToast());
    }

    /** The save screen's seek bar, then save (real mp3 by ffmpeg, a space in its name) and upload to the courseware ranking (type 0). */
    @Test
    public void saveMakesMp3AndUploadPublishesIt() throws Exception {
        String uid = login();
        byte[] mix = ramp(3 * SECOND);
        Files.write(file("mix.pcm").toPath(), mix);
        String mp3 = new File(base, "Autumn Night.mp3").getPath();
        SettingAudioActivity save = Robolectric.buildActivity(SettingAudioActivity.class,
                studio(SettingAudioActivity.class, 0, "1", mp3)).setup().get();
        seekThenPlayStartsAtThatSecond(save, mix);

        click(save, R.id.ctv_save);
        waitForToast("已保存到");
        assertEquals("已保存到" + mp3, ShadowToast.getTextOfLatestToast());
        // ffprobe prints only the duration in seconds (csv=p=0 drops the field name), which must
        // be 3.0 within 0.1.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", mp3).start();
        double seconds = Double.parseDouble(new String(probe.getInputStream().readAllBytes()).trim());
        assertEquals(3.0, seconds, 0.1);

        click(save, R.id.upload);
        waitForToast("上传");
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(save.isFinishing());
        assertEquals(4, shadowOf(save).getResultCode());
        assertFalse(file("mix.pcm").exists());
        List<TextBookVoice> local = TextBookVoiceDao.queryAll(uid);   // the row that saving made, now uploaded
        assertEquals(1, local.size());
        assertTrue(local.get(0).isUpload());
        assertEquals(3, local.get(0).getSound_duration());
        // The server now ranks the work under the text.
        String ranking = ServerCalls.get("kaiyan_courseware.php?action=list_member_works&id=1&member_id=" + uid + "&page_num=1")
                .toString();
        assertTrue(ranking, ranking.contains("\"sound_duration\":\"3\""));
    }

    /** Upload refused: the server knows no such article, the upload fails and the recording stays; "重录" asks the recorder to start over. */
    @Test
    public void uploadRefusedKeepsRecording() throws Exception {
        Files.write(file("mix.pcm").toPath(), ramp(SECOND));
        String mp3 = new File(base, "秋天.mp3").getPath();
        SettingAudioActivity save = Robolectric.buildActivity(SettingAudioActivity.class,
                studio(SettingAudioActivity.class, 2, "999", mp3)).setup().get();
        click(save, R.id.upload);
        waitForToast("上传");
        assertEquals("上传失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(save.isFinishing());
        assertTrue(file("mix.pcm").exists());
        // The mp3 exists although save was never pressed, so uploading writes it before sending.
        assertTrue(new File(mp3).exists());

        click(save, R.id.ctv_back);
        assertTrue(save.isFinishing());
        // 重录 finishes with code 3, where a successful upload gives 4.
        assertEquals(3, shadowOf(save).getResultCode());
    }

}
