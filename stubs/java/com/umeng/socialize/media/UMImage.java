// Plain stand-in for Umeng's UMImage (com.umeng.socialize): the thumbnail of a share, by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
