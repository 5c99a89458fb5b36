package com.garrorex.jincai.ui.user;

import com.lzy.okgo.OkGo;

import org.junit.rules.ExternalResource;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Watches the app's own HTTP client: records each request (URL and decoded form body) so a test
 * can read what a screen sent, and can answer one action with a given body instead of the server.
 */
public final class HttpLog {
    public static final List<String> requests = new ArrayList<>();
    private static final Map<String, String> answers = new HashMap<>();
    private static OkHttpClient original;

    private HttpLog() {
    }

    public static void start() {
        original = OkGo.getInstance().getOkHttpClient();
        synchronized (requests) {
            requests.clear();
        }
        answers.clear();
        OkGo.getInstance().setOkHttpClient(original.newBuilder().addInterceptor(chain -> {
            Request req = chain.request();
            String body = "";
            if (req.body() != null) {
                Buffer buffer = new Buffer();
                req.body().writeTo(buffer);
                body = buffer.readUtf8();
            }
            String line = req.url() + " " + body;
            try {
                line = URLDecoder.decode(line, "UTF-8");
            } catch (IllegalArgumentException notForm) {
                // a multipart body stays as sent
            }
            synchronized (requests) {
                requests.add(line);
            }
            for (Map.Entry<String, String> e : answers.entrySet()) {
                if (req.url().toString().contains("action=" + e.getKey() + "&")) {
                    return new Response.Builder().request(req).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), e.getValue())).build();
                }
            }
            return chain.proceed(req);
        }).build());
    }

    public static void stop() {
        OkGo.getInstance().setOkHttpClient(original);
    }

    /** As a test's rule: watches from before each test until after it. */
    public static ExternalResource watch() {
        return new ExternalResource() {
            @Override
            protected void before() {
                start();
            }

            @Override
            protected void after() {
                stop();
            }
        };
    }

    /** Answers the GET action with this body instead of asking the server. */
    public static void answer(String action, String body) {
        answers.put(action, body);
    }

    /** The last request whose URL or body holds the text, or null. */
    public static String last(String text) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).contains(text)) return requests.get(i);
            }
        }
        return null;
    }
}
