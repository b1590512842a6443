/*
 * Stand-in for the unserved Baidu location SDK: the listener LocationClient calls with a fix.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
