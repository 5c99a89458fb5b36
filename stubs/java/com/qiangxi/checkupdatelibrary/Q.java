// Stand-in for CheckUpdateLibrary's Q (com.qiangxi.checkupdatelibrary), which no registry serves:
// the update check is a real HTTP request through OkHttp. The Java system property "stub.server"
// (e.g. http://127.0.0.1:8080) replaces scheme, host and port of every URL, keeping path and query;
// unset, requests go where the app says.
package com.qiangxi.checkupdatelibrary;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.qiangxi.checkupdatelibrary.bean.CheckUpdateInfo;
import com.qiangxi.checkupdatelibrary.callback.CheckUpdateCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Q {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Asks url (method "GET" or "POST", params may be null) for the newest version and tells
     * callback on the main thread.
     */
    public static void checkUpdate(String method, final int currentVersionCode, String url,
                                   Map<String, String> params, final CheckUpdateCallback callback) {
        HttpUrl httpUrl = HttpUrl.parse(serverUrl(url));
        if (httpUrl == null) {
            callback.onCheckUpdateFailure("bad url: " + url, -1);
            return;
        }
        Request.Builder request = new Request.Builder();
        if ("POST".equalsIgnoreCase(method)) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            request.url(httpUrl).post(form.build());
        } else {
            HttpUrl.Builder b = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    b.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            request.url(b.build());
        }
        final Handler main = new Handler(Looper.getMainLooper());
        client().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCheckUpdateFailure(String.valueOf(e.getMessage()), -1);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                String error = response.isSuccessful() ? null : response.message();
                final String body = response.body() == null ? "" : response.body().string();
                response.close();
                boolean newer = false;
                if (error == null) {
                    try {
                        CheckUpdateInfo info = new Gson().fromJson(body, CheckUpdateInfo.class);
                        newer = info != null && info.getNewAppVersionCode() > currentVersionCode;
                    } catch (RuntimeException e) {
                        error = "bad answer: " + e.getMessage();
                    }
                }
                final String failure = error;
                final boolean hasUpdate = newer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onCheckUpdateSuccess(body, hasUpdate);
                        } else {
                            callback.onCheckUpdateFailure(failure, code);
                        }
                    }
                });
            }
        });
    }

    /** The client shared by the check and the dialogs' downloads. */
    public static OkHttpClient client() {
        return CLIENT;
    }

    /** url with scheme, host and port taken from the "stub.server" property when it is set. */
    public static String serverUrl(String url) {
        String server = System.getProperty("stub.server");
        HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl target = HttpUrl.parse(url);
        if (base == null || target == null) {
            return url;
        }
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }
}
