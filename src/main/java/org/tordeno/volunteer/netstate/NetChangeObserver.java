/*
 * Base listener for network connect and disconnect events; both hooks do nothing until a subclass
 * overrides them.
 */
package org.tordeno.volunteer.netstate;

public class NetChangeObserver {

    public void onConnect(NetWorkUtil.NetType type) {
    }

    public void onDisConnect() {
    }

}
