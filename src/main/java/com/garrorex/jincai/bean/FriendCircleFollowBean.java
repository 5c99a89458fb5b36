package com.garrorex.jincai.bean;

/**
 * "Following" row of the friend circle. The server sends it in the same shape as a fan row, so it
 * is one.
 */
public class FriendCircleFollowBean extends FriendCircleFansBean {
}
