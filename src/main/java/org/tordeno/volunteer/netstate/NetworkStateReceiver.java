package org.tordeno.volunteer.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

import org.tordeno.common.base.Global;

/**
 * Listens to the system connectivity broadcast and tells the registered observers when the
 * network comes up (with its type) or goes away. Only changes are reported: the state at
 * registration time is the starting point, so the sticky broadcast delivered on registering is
 * not reported.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    private static final List<NetChangeObserver> sObservers = new ArrayList<>();
    private static NetworkStateReceiver sReceiver;
    private static NetWorkUtil.NetType sLastType;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetWorkUtil.NetType type = NetWorkUtil.getAPNType(context);
        if (type == sLastType) {
            return;
        }
        sLastType = type;
        for (NetChangeObserver observer : new ArrayList<>(sObservers)) {
            if (type == NetWorkUtil.NetType.NONE) {
                observer.onDisConnect();
            } else {
                observer.onConnect(type);
            }
        }
    }

    public static void registerObserver(NetChangeObserver observer) {
        if (!sObservers.contains(observer)) {
            sObservers.add(observer);
        }
    }

    public static void removeRegisterObserver(NetChangeObserver observer) {
        sObservers.remove(observer);
    }

    public static void registerNetworkStateReceiver(Context context) {
        if (sReceiver == null) {
            sReceiver = new NetworkStateReceiver();
        }
        sLastType = NetWorkUtil.getAPNType(context);
        context.registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unRegisterNetworkStateReceiver(Context context) {
        if (sReceiver != null) {
            context.unregisterReceiver(sReceiver);
            sReceiver = null;
        }
    }

    /**
     * Whether a network is connected now.
     */
    public static boolean isNetworkAvailable() {
        return NetWorkUtil.isNetworkAvailable(Global.mContext);
    }
}
