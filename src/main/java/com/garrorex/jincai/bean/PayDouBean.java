/*
 * Holds one record of info text, a datetime and a money value as Strings, with recharge_type and
 * jindou as ints. Each accessor is a plain field read or write with no conversion.
 */
package com.garrorex.jincai.bean;

public class PayDouBean {

    private String info;
    private String datetime;
    /**
     * Both ints read 0 when never set. money stays text, so any numeric use needs parsing.
     */
    private int recharge_type;
    private int jindou;
    private String money;

    public int getRecharge_type() {
        return recharge_type;
    }

    public void setRecharge_type(int recharge_type) {
        this.recharge_type = recharge_type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getJindou() {
        return jindou;
    }

    public void setJindou(int jindou) {
        this.jindou = jindou;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
