// Stand-in for OkGo 3.x (com.lzy.okgo.request.GetRequest): a GET with the params in the query.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected HttpUrl urlWithQuery(String url) {
        HttpUrl u = HttpUrl.parse(url);
        if (u == null) return null;
        HttpUrl.Builder b = u.newBuilder();
        addQuery(b, params);
        return b.build();
    }

    @Override
    protected okhttp3.Request.Builder generateRequest(HttpUrl realUrl, Callback<T> callback) {
        return new okhttp3.Request.Builder().url(realUrl).get();
    }
}
