package org.tordeno.volunteer.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * On devices with an on-screen navigation bar, keeps the content's height equal to the visible
 * part of the window, so the bottom of the screen (the tab bar) is not hidden behind the bar.
 * Nothing changes when the content already fits.
 */
public class AndroidWorkaround {
    private final View mChildOfContent;
    private final ViewGroup.LayoutParams mLayoutParams;
    private int mUsableHeightPrevious;

    public static void assistActivity(View content) {
        new AndroidWorkaround(content);
    }

    private AndroidWorkaround(View content) {
        mChildOfContent = content;
        mLayoutParams = content.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow > 0 && usableHeightNow != mUsableHeightPrevious) {
            int[] location = new int[2];
            mChildOfContent.getLocationOnScreen(location);
            int visible = usableHeightNow - location[1];
            if (visible > 0 && mChildOfContent.getHeight() > visible) {
                mLayoutParams.height = visible;
                mChildOfContent.requestLayout();
            }
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
