/*
 * Stand-in for the unserved RxTools library (com.vondear.rxtools): in a full-screen window the
 * content is not resized when the soft keyboard opens (Android issue 5497), so the keyboard
 * covers the fields. assistActivity() watches the visible part of the window and sizes the
 * activity's content view to it.
 */
package com.vondear.rxtools.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
    private final View child;
    private final ViewGroup.LayoutParams childParams;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        childParams = child.getLayoutParams();
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeChild();
            }
        });
    }

    private void resizeChild() {
        Rect visible = new Rect();
        child.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        int fullHeight = child.getRootView().getHeight();
        // More than a quarter of the window hidden: the keyboard is up.
        if (fullHeight - usableHeight > fullHeight / 4) {
            childParams.height = usableHeight;
        } else {
            childParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        child.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
