/*
 * Wraps a single final string so it can be passed around as an event.
 */
package com.midebex.zhongchou.event;

public class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

}
