/*
 * Holds one calendar day as three strings, so any numeric comparison or zero padding of year,
 * month and day is up to the reader.
 */
package com.garrorex.jincai.bean;

/**
 * One signed-in day of the garden calendar.
 */
public class SignKeepsBean {

    private String year;
    private String month;
    private String day;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
