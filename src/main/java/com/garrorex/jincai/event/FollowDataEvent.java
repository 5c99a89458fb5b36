/*
 * Has no fields; an instance conveys meaning only through its class.
 */
package com.garrorex.jincai.event;

public class FollowDataEvent {
}
