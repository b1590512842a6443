/*
 * Stand-in for the unserved Umeng push SDK (com.umeng.message): there is no push service here,
 * so there is no launch to report to one.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }
}
