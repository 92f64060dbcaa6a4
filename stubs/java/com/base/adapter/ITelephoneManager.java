/*
 * Stand-in for the channel's base-frame telephony adapter (outside code that can't be had).
 */
package com.base.adapter;

public interface ITelephoneManager {
    int getSimState();

    String getSubscriberId();
}
