/*
 * Stand-in for the unserved Umeng push SDK (com.umeng.message): the activity a push notification
 * opens. When it is started with a push payload (the extra "body"), the payload is handed to
 * onMessage once the activity is created.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {
    private static final String EXTRA_BODY = "body";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null && getIntent().hasExtra(EXTRA_BODY)) {
            onMessage(getIntent());
        }
    }

    /** Receives the push message that opened this activity; subclasses read it. */
    public void onMessage(Intent intent) {
    }
}
