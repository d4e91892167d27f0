// Stand-in for the com.sunday.busevent library, which no registry serves: an event posted through greenrobot EventBus.
package com.sunday.busevent;

public class SDBaseEvent {

    private final Object eventData;
    private final int eventTagInt;

    public SDBaseEvent(Object eventData, int eventTagInt) {
        this.eventData = eventData;
        this.eventTagInt = eventTagInt;
    }

    public Object getEventData() {
        return eventData;
    }

    public int getEventTagInt() {
        return eventTagInt;
    }

    /** The app posts only number-tagged events, which carry no string tag. */
    public String getEventTagString() {
        return null;
    }
}
