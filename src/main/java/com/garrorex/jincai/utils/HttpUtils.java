package com.garrorex.jincai.utils;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;

/**
 * The app's HTTP calls, over OkGo.
 */
public class HttpUtils {

    public static void okGoInit(Application app) {
        OkGo.getInstance().init(app);
    }

    /**
     * GET. A text answer is also cached under its URL: the fresh answer goes to onSuccess, and only
     * when the request fails the last cached copy goes to onCacheSuccess. Downloads are not cached.
     */
    public static <T> void okGet(String url, Callback<T> callback) {
        GetRequest<T> request = OkGo.<T>get(url).tag(url);
        if (callback instanceof StringCallback) {
            request.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        }
        request.execute(callback);
    }

    /**
     * POST of the form fields and files in params (multipart when there are files).
     */
    public static <T> void okPost(String url, HttpParams params, Callback<T> callback) {
        OkGo.<T>post(url).tag(url).params(params).execute(callback);
    }
}
