/*
 * A static holder filled once by init with the application context, the screen width, the display
 * density and a main-looper Handler. dp2px, showToast and inflate read these fields, so they work
 * only after init. getStatusBarHeight and the two status bar methods take their own context or
 * activity instead.
 */
package org.tordeno.common.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * App-wide context, screen width, main-thread handler and small UI helpers. MyApplication calls
 * init before anything else, because field initialisers of screens already use dp2px.
 */
public class Global {
    public static Context mContext;
    public static int mScreenWidth;
    private static float mDensity;
    private static Handler mMainHandler;

    public static void init(Context context) {
        // Prefers the application context, so the static field doesn't hold an activity; it falls
        // back to the given context if that is null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Width in pixels at init time; only init sets it.
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mDensity = mContext.getResources().getDisplayMetrics().density;
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static Handler getMainHandler() {
        return mMainHandler;
    }

    public static int dp2px(int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * mDensity + 0.5f);
    }

    /**
     * Safe from any thread: the toast is shown on the main thread.
     */
    public static void showToast(final String text) {
        // Posts even when already on the main thread, so the toast appears on a later pass of the
        // main loop.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static View inflate(int layoutId) {
        // Inflated with no parent, so the root's layout_ attributes get no LayoutParams until it
        // is added to a parent.
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the system dimension by name and returns 0 when the platform doesn't define it.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Transparent status bar with the content drawn under it.
     */
    public static void setNoStatusBarFullMode(Activity activity) {
        // Below API 21 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lays the content under the status bar, and LAYOUT_STABLE keeps the
            // layout insets the same when system bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * @param color a colour value (not a resource id)
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // Clears the translucent and full-screen flags so the bar shows the colour, and resets
            // the system UI flags, which undoes setNoStatusBarFullMode.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            window.setStatusBarColor(color);
        }
    }
}
