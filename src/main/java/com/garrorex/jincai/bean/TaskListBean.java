/*
 * Plain holder of a homework task with five string fields; TodayTaskBean extends it, so any field
 * added here also appears on today's homework.
 */
package com.garrorex.jincai.bean;

/**
 * Homework task of a garden.
 */
public class TaskListBean {

    private String id;
    private String title;
    private String describe;
    /**
     * in_time and finish_time stay raw strings, and nothing here parses them or checks their
     * order.
     */
    private String in_time;
    private String finish_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getIn_time() {
        return in_time;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }
}
