/*
 * Holds one withdrawal record as plain fields with matching setters and getters, with no derived
 * values and no checks. Each getter returns exactly what was last set, or null for an unset
 * string.
 */
package com.garrorex.jincai.bean;

public class WithDrawBean {

    private String id;
    private String manage_id;
    private String member_id;
    private String two_img;
    /**
     * The amount is kept as a string; no numeric conversion or rounding happens here.
     */
    private String price;
    private String in_time;
    private String operation_id;
    private String pay_time;
    /**
     * A primitive int, so it reads as 0 until set; this class does not interpret the status codes.
     */
    private int pay_status;

    public void setId(String id) {
        this.id = id;
    }

    public void setManage_id(String manage_id) {
        this.manage_id = manage_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setTwo_img(String two_img) {
        this.two_img = two_img;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public void setOperation_id(String operation_id) {
        this.operation_id = operation_id;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getId() {
        return id;
    }

    public String getManage_id() {
        return manage_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getTwo_img() {
        return two_img;
    }

    public String getPrice() {
        return price;
    }

    public String getIn_time() {
        return in_time;
    }

    public String getOperation_id() {
        return operation_id;
    }

    public String getPay_time() {
        return pay_time;
    }

    public int getPay_status() {
        return pay_status;
    }
}
