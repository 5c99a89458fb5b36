/*
 * Describes one gift option: an image path, the ints if_reward, jindou and ios_price, and a
 * productId String. getImg_url is the only getter that transforms its field. It puts the fixed
 * host prefix in front of a relative path and returns "" when the field is empty or null.
 */
package com.garrorex.jincai.bean;

import android.text.TextUtils;

public class InkColorGiftBean {

    private String img_url;
    /**
     * if_reward, jindou and ios_price are all ints that default to 0 when never set.
     */
    private int if_reward;
    private int jindou;
    private int ios_price;
    private String productId;

    public int getJindou() {
        return jindou;
    }

    public void setJindou(int jindou) {
        this.jindou = jindou;
    }

    public int getIos_price() {
        return ios_price;
    }

    public void setIos_price(int ios_price) {
        this.ios_price = ios_price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getImg_url() {
        if (!TextUtils.isEmpty(img_url)) {
            return img_url.startsWith("http") || img_url.startsWith("https") ? img_url : "http://app.media.example" + img_url;
        }
        return "";

    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getIf_reward() {
        return if_reward;
    }

    public void setIf_reward(int if_reward) {
        this.if_reward = if_reward;
    }
}
