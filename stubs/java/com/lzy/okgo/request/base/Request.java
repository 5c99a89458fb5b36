// Stand-in for OkGo 3.x (com.lzy.okgo.request.base.Request): builds one call and runs it on OkHttp,
// reporting to the Callback on the main thread. Cached answers (cacheMode) are kept as files under
// the app's cache folder, keyed by cacheKey (default: the full URL with its parameters).
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected String cacheKey;
    protected CacheMode cacheMode = OkGo.getInstance().getCacheMode();
    protected long cacheTime = OkGo.getInstance().getCacheTime();
    protected int retryCount = OkGo.getInstance().getRetryCount();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return self();
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return self();
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode == null ? CacheMode.NO_CACHE : cacheMode;
        return self();
    }

    /** Lifetime of a cached answer in ms; -1 keeps it forever. */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return self();
    }

    public R retryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return self();
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    public String getCacheKey() {
        if (cacheKey != null) return cacheKey;
        HttpUrl u = HttpUrl.parse(url);
        if (u == null) return String.valueOf(url);
        HttpUrl.Builder b = u.newBuilder();
        addQuery(b, params);
        return b.toString();
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** Builds the OkHttp request for the final URL (method, body). */
    protected abstract okhttp3.Request.Builder generateRequest(HttpUrl realUrl, Callback<T> callback);

    /** The URL the app gave, plus the query parameters of a GET; null if it does not parse. */
    protected HttpUrl urlWithQuery(String url) {
        return HttpUrl.parse(url);
    }

    /** With the system property stub.server set, the same path and query on that base. */
    protected static HttpUrl redirect(String url) {
        String base = System.getProperty("stub.server");
        HttpUrl u = url == null ? null : HttpUrl.parse(url);
        if (base == null || base.trim().isEmpty()) return u;
        base = base.trim().replaceAll("/+$", "");
        if (u == null) return url != null && url.startsWith("/") ? HttpUrl.parse(base + url) : null;
        String q = u.encodedQuery();
        return HttpUrl.parse(base + u.encodedPath() + (q == null ? "" : "?" + q));
    }

    public void execute(final Callback<T> callback) {
        final Handler main = OkGo.getInstance().getDelivery();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart(this);
        } else {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(Request.this);
                }
            });
        }
        final String key = getCacheKey();
        OkGo.getInstance().getOkHttpClient().dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                call(callback, main, key);
            }
        });
    }

    private void call(final Callback<T> callback, Handler main, String key) {
        boolean caching = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST
                || cacheMode == CacheMode.IF_NONE_CACHE_REQUEST || cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE;
        HttpUrl full = urlWithQuery(url);
        HttpUrl real = redirect(full == null ? url : full.toString());
        okhttp3.Request request = null;
        if (real != null) {
            okhttp3.Request.Builder b = generateRequest(real, callback).tag(tag);
            for (Map.Entry<String, String> h : headers.entrySet()) b.header(h.getKey(), h.getValue());
            request = b.build();
        }
        byte[] cached = caching && request != null ? readCache(key) : null;
        if (cached != null && cacheMode != CacheMode.REQUEST_FAILED_READ_CACHE) {
            deliverCache(callback, main, request, cached);
            if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
                finish(callback, main);
                return;
            }
        }
        int code = -1;
        try {
            if (request == null) throw new IOException("bad url: " + url);
            okhttp3.Response raw = null;
            for (int attempt = 0; raw == null; attempt++) {
                Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
                try {
                    raw = call.execute();
                } catch (IOException e) {
                    if (call.isCanceled() || attempt >= retryCount) throw e;
                }
            }
            code = raw.code();
            if (code == 404 || code >= 500) {
                raw.close();
                throw new IOException("HTTP " + code + " for " + request.url());
            }
            if (caching) {
                ResponseBody body = raw.body();
                byte[] bytes = body == null ? new byte[0] : body.bytes();
                writeCache(key, bytes);
                raw = raw.newBuilder().body(ResponseBody.create(body == null ? null : body.contentType(), bytes)).build();
            }
            final Response<T> ok;
            try {
                ok = new Response<>(callback.convertResponse(raw), code, false, null);
            } finally {
                raw.close();
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(ok);
                    callback.onFinish();
                }
            });
        } catch (Throwable e) {
            if (cached != null && cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                deliverCache(callback, main, request, cached);
            } else {
                final Response<T> err = new Response<>(null, code, false, e);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(err);
                    }
                });
            }
            finish(callback, main);
        }
    }

    private void deliverCache(final Callback<T> callback, Handler main, okhttp3.Request request, byte[] bytes) {
        // The cached answer is rebuilt from its body alone, with a fixed 200 OK, so a converter
        // sees none of the original headers. OkGo's cache keeps the response headers as well.
        okhttp3.Response raw = new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create(null, bytes)).build();
        try {
            final Response<T> resp = new Response<>(callback.convertResponse(raw), 200, true, null);
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCacheSuccess(resp);
                }
            });
        } catch (Throwable ignored) {
            // an unreadable cache entry counts as none
        }
    }

    private static void finish(final Callback<?> callback, Handler main) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        });
    }

    /**
     * Each entry is one file named by the 32 hex digits of the key's MD5, or by the key's hashCode
     * in hex if MD5 fails. OkGo keeps its cache in a SQLite database instead.
     */
    private File cacheFile(String key) {
        android.content.Context ctx = OkGo.getInstance().getContext();
        File dir = new File(ctx != null ? ctx.getCacheDir() : new File(System.getProperty("java.io.tmpdir")), "okgo");
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            return new File(dir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            return new File(dir, Integer.toHexString(key.hashCode()));
        }
    }

    private byte[] readCache(String key) {
        File f = cacheFile(key);
        if (!f.isFile() || (cacheTime >= 0 && f.lastModified() + cacheTime < System.currentTimeMillis())) return null;
        try {
            return Files.readAllBytes(f.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    private void writeCache(String key, byte[] bytes) {
        File f = cacheFile(key);
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        } catch (IOException ignored) {
            // the answer still goes to the callback
        }
    }

    protected static void addQuery(HttpUrl.Builder b, HttpParams params) {
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) b.addQueryParameter(e.getKey(), v);
        }
    }
}
