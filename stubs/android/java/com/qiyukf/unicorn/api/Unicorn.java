/*
 * Stand-in for the unserved Qiyu customer-service SDK (com.qiyukf.unicorn.api). There is no
 * customer-service backend here: opening the service window says so in a toast and counts as
 * reading the waiting messages. The unread count is kept here and every change is reported to
 * the registered listeners on the main thread; the user info set is kept until logout().
 */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<UnreadCountChangeListener> listeners = new ArrayList<>();
    private static int unreadCount;
    private static YSFUserInfo userInfo;

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Toast.makeText(context, title + "：暂无在线客服", Toast.LENGTH_LONG).show();
        setUnreadCount(0);
    }

    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    public static void logout() {
        userInfo = null;
        setUnreadCount(0);
    }

    /** Nothing is cached on the device by this stand-in. */
    public static void clearCache() {
    }

    public static int getUnreadCount() {
        return unreadCount;
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (!add) {
            listeners.remove(listener);
        } else if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private static void setUnreadCount(final int count) {
        if (count == unreadCount) {
            return;
        }
        unreadCount = count;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (UnreadCountChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onUnreadCountChange(count);
                }
            }
        });
    }
}
