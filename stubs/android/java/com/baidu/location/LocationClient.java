/*
 * Stand-in for the unserved Baidu location SDK (com.baidu.location): a device stand-in that
 * reports the position configured on this machine.
 *
 * Setting: the Java system property "tordeno.location", read at each start(), in the form
 *     lat,lng,province,city,district        e.g. 23.129,113.264,广东省,广州市,天河区
 * (latitude and longitude as decimal degrees in the bd09ll system the app asks for).
 *
 * start() posts one fix to the main thread; every listener registered at that moment gets it,
 * unless stop() came first. With the property unset (or not of that form) there is no fix: no
 * listener is called and the SDK's "network error" broadcast is sent instead, which is the
 * error the app listens for (MainActivity's map-error receiver). No periodic updates: each
 * start() makes one attempt.
 */
package com.baidu.location;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    static final String PROPERTY = "tordeno.location";
    private static final String ACTION_NETWORK_ERROR = "network error";

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean pending;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            pending = false;
            BDLocation location = BDLocation.fromSetting(System.getProperty(PROPERTY));
            if (location == null) {
                if (context != null) {
                    context.sendBroadcast(new Intent(ACTION_NETWORK_ERROR).setPackage(context.getPackageName()));
                }
                return;
            }
            // A copy, as listeners may stop the client and unregister themselves meanwhile.
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context, LocationClientOption option) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!pending) {
            pending = true;
            mainHandler.post(locate);
        }
    }

    public void stop() {
        pending = false;
        mainHandler.removeCallbacks(locate);
    }
}
