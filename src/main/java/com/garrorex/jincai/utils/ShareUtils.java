/*
 * Builds a UMWeb card from the link, title and text, adds a thumbnail only when an image URL is
 * given, and opens the share board limited to four platforms. The board's listener forwards each
 * outcome with its platform to the optional ShareResult: a finished share goes to success, an
 * error to fail and a dismissal to cancel, while the start event is ignored. getInstance hands out
 * one lazily made instance under the class lock.
 */
package com.garrorex.jincai.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page (title, text, picture, link) through the Umeng share board and reports how it
 * ended.
 */
public class ShareUtils {

    private static ShareUtils mInstance;

    public interface ShareResult {
        void success(SHARE_MEDIA platform);

        void fail(SHARE_MEDIA platform);

        void cancel(SHARE_MEDIA platform);
    }

    public static synchronized ShareUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ShareUtils();
        }
        return mInstance;
    }

    public void share(Activity activity, String title, String text, String imageUrl, String url, final ShareResult result) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        // An empty or null image URL leaves the card without a thumb, so no UMImage is built from
        // nothing.
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        if (result != null) {
                            result.success(platform);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // The Throwable is not passed on, so fail learns only the platform; with a
                        // null result the error is simply ignored.
                        if (result != null) {
                            result.fail(platform);
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        if (result != null) {
                            result.cancel(platform);
                        }
                    }
                })
                .open();
    }
}
