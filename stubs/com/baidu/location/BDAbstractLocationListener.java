// Stand-in for the Baidu location SDK listener.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    /** Called on the main thread with a fix. */
    public abstract void onReceiveLocation(BDLocation location);
}
