package com.garrorex.jincai.bean;

import java.util.List;

/**
 * Group of the online-sounds list: a title and its sounds.
 */
public class OnlinesSoundBean {

    private String title;
    private List<DataBean> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One sound of the group, in the shape of OnlinesSoundDataBean.
     */
    public static class DataBean extends OnlinesSoundDataBean {
    }
}
