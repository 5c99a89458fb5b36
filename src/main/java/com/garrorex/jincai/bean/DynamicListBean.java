package com.garrorex.jincai.bean;

/**
 * One work (photo and explanation) in a garden member's dynamic list.
 */
public class DynamicListBean {

    private String works_url;
    private String expound;

    public String getWorks_url() {
        return works_url;
    }

    public void setWorks_url(String works_url) {
        this.works_url = works_url;
    }

    public String getExpound() {
        return expound;
    }

    public void setExpound(String expound) {
        this.expound = expound;
    }
}
