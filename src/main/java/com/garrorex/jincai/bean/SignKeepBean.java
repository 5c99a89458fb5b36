package com.garrorex.jincai.bean;

/**
 * Row of the garden sign-in list: a garden member (avatar and nickname).
 */
public class SignKeepBean extends GardenMainMemberBean {
}
