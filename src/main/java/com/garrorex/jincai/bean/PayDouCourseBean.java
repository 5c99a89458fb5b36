/*
 * Mutable holder of a gold-bean course package with no logic of its own; every field is null or
 * zero until a setter or a parser fills it.
 */
package com.garrorex.jincai.bean;

/**
 * Course package paid for with gold beans.
 */
public class PayDouCourseBean {

    private String id;
    private String name;
    private int jindou;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getJindou() {
        return jindou;
    }

    public void setJindou(int jindou) {
        this.jindou = jindou;
    }
}
