// Stand-in for OkGo 3.x (com.lzy.okgo.model.Response): the converted body, or the failure.
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;
    private final int code;
    private final boolean fromCache;
    private final Throwable exception;

    public Response(T body, int code, boolean fromCache, Throwable exception) {
        this.body = body;
        this.code = code;
        this.fromCache = fromCache;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    /** HTTP status; -1 when no answer came. */
    public int code() {
        return code;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Throwable getException() {
        return exception;
    }
}
