/*
 * Holds one shared string constant used as a key for a crowdfunding id.
 */
package com.midebex.zhongchou.event;

public class EventTagJpush {

    public static final String EVENT_CROWDFUNDING_ID = "event_tuandetail_id";
}
