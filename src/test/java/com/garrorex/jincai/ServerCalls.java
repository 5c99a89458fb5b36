package com.garrorex.jincai;

import org.json.JSONObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks the stand-in server directly, as another client would: to read its state after a job, or
 * to upload a member's recording that the job under test then shows.
 */
public class ServerCalls {
    private static final OkHttpClient client = new OkHttpClient();

    /** GET script.php?query on the stand-in server; its JSON answer. */
    public static JSONObject get(String scriptAndQuery) throws Exception {
        Request request = new Request.Builder()
                .url(AppTest.server.baseUrl + "/appJincai/" + scriptAndQuery).build();
        try (Response response = client.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * Uploads a short recording as the app's upload screens do (multipart, file part sound_url);
     * params are name, value pairs. Returns the server's answer.
     */
    public static JSONObject upload(String scriptAndQuery, String... params) throws Exception {
        File tone = File.createTempFile("tone", ".mp3");
        try (Response r = client.newCall(new Request.Builder()
                .url(AppTest.server.baseUrl + "/tone/440/3.wav").build()).execute()) {
            java.nio.file.Files.write(tone.toPath(), r.body().bytes());
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < params.length; i += 2) {
            body.addFormDataPart(params[i], params[i + 1]);
        }
        body.addFormDataPart("sound_url", tone.getName(),
                RequestBody.create(MediaType.parse("audio/mpeg"), tone));
        Request request = new Request.Builder()
                .url(AppTest.server.baseUrl + "/appJincai/" + scriptAndQuery).post(body.build()).build();
        try (Response response = client.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        } finally {
            tone.delete();
        }
    }
}
