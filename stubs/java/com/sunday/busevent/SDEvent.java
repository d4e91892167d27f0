// Stand-in for the com.sunday.busevent library, which no registry serves: the EventBus 2 receiver methods of a subscriber.
package com.sunday.busevent;

public interface SDEvent {

    void onEvent(SDBaseEvent event);

    void onEventMainThread(SDBaseEvent event);

    void onEventBackgroundThread(SDBaseEvent event);

    void onEventAsync(SDBaseEvent event);
}
