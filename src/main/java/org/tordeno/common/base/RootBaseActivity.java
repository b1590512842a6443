package org.tordeno.common.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Support-library base of every screen (BaseActivity and SplashActivity). It sets no content view
 * and declares no hooks, so a subclass may call setContentView itself.
 */
public class RootBaseActivity extends AppCompatActivity {

    /**
     * Closes the screen; OrganizationSelecterActivity overrides it and holders call it through
     * their context.
     */
    public void destroy() {
        finish();
    }
}
