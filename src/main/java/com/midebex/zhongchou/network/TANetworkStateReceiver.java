package com.midebex.zhongchou.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the connectivity broadcast (registered by App) and tells every registered observer
 * whether the connection came or went.
 */
public class TANetworkStateReceiver extends BroadcastReceiver {

    /**
     * Static, so observers stay registered across receiver instances. An observer must call
     * removeRegisterObserver when done, since the list keeps a reference to it.
     */
    private static final List<TANetChangeObserver> sObservers = new ArrayList<TANetChangeObserver>();

    public static void registerObserver(TANetChangeObserver observer) {
        // contains uses equals, so registering the same observer twice still notifies it once.
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    public static void removeRegisterObserver(TANetChangeObserver observer) {
        sObservers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read once per broadcast, before the loop, so every observer is told the same state.
        boolean available = TANetWorkUtil.isNetworkAvailable(context);
        TANetWorkUtil.netType type = TANetWorkUtil.getAPNType(context);
        // A copy, because an observer may unregister itself (an activity finishing) while told.
        for (TANetChangeObserver observer : new ArrayList<TANetChangeObserver>(sObservers)) {
            if (available) {
                observer.onConnect(type);
            } else {
                observer.onDisConnect();
            }
        }
    }
}
