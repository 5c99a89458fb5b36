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
     * GET. A text answer is also cached under its URL: the last cached copy goes to onCacheSuccess
     * first, then the fresh answer to onSuccess. Downloads are not cached.
     */
    public static <T> void okGet(String url, Callback<T> callback) {
        GetRequest<T> request = OkGo.<T>get(url).tag(url);
        if (callback instanceof StringCallback) {
            request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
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
