/*
 * Declares an empty type that serves as the element type of GroupInfoBean's member list.
 */
package com.garrorex.jincai.bean;

public class GroupMembersBean {
}
