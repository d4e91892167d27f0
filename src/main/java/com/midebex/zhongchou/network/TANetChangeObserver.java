package com.midebex.zhongchou.network;

/**
 * Told by TANetworkStateReceiver when the connection comes or goes.
 */
public interface TANetChangeObserver {

    /**
     * Called on each broadcast that finds a connection, even if it was already up.
     */
    void onConnect(TANetWorkUtil.netType type);

    void onDisConnect();
}
