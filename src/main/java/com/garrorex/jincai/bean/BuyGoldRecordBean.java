package com.garrorex.jincai.bean;

//充值记录
public class BuyGoldRecordBean {
}
