package com.garrorex.jincai.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Glide loads for each kind of picture the screens show. A grey block stands in while a picture
 * loads or when it fails.
 */
public class ImageLoadUtil {

    private static ImageLoadUtil mInstance;

    public static synchronized ImageLoadUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ImageLoadUtil();
        }
        return mInstance;
    }

    /**
     * Avatar (the views crop it round themselves).
     */
    public static void displayHeadImage(String url, ImageView iv) {
        load(url, iv, base().dontAnimate());
    }

    /**
     * Picture of a detail page, shown whole.
     */
    public static void displayDetailImage(String url, ImageView iv) {
        load(url, iv, base().fitCenter());
    }

    /**
     * Picture of the friend circle or a cover, filling its view.
     */
    public static void displayFriendCircleImage(String url, ImageView iv) {
        load(url, iv, base().centerCrop());
    }

    public void displayListImage(String url, ImageView iv) {
        load(url, iv, base().centerCrop());
    }

    public void displayListRoundedImage(String url, ImageView iv) {
        load(url, iv, rounded(iv));
    }

    public void displayListRoundImage(String url, ImageView iv) {
        load(url, iv, rounded(iv));
    }

    public void displayFileImage(File file, ImageView iv) {
        Glide.with(iv.getContext().getApplicationContext()).load(file).apply(base().centerCrop()).into(iv);
    }

    public void displayQRCodeImage(String url, ImageView iv) {
        load(url, iv, base().dontAnimate().fitCenter());
    }

    private static RequestOptions base() {
        ColorDrawable grey = new ColorDrawable(Color.LTGRAY);
        return new RequestOptions().placeholder(grey).error(grey);
    }

    private static RequestOptions rounded(ImageView iv) {
        int radius = (int) (6 * iv.getResources().getDisplayMetrics().density);
        return base().transforms(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)));
    }

    private static void load(String url, ImageView iv, RequestOptions options) {
        Glide.with(iv.getContext().getApplicationContext()).load(url).apply(options).into(iv);
    }
}
