/*
 * Declares no fields or methods, so instances carry only what Object provides.
 */
package com.garrorex.jincai.bean;

public class CurrectRecordBean {
}
