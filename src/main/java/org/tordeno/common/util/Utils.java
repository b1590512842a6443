/*
 * Walks a view tree depth-first and gives one click listener to its buttons.
 */
package org.tordeno.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

public class Utils {

    /**
     * Sets listener on every Button and ImageButton under root.
     */
    public static void findButtonsAndSetOnClickListener(View root, View.OnClickListener listener) {
        // ImageButton is not a Button subclass, hence both checks. The children of a match are not
        // searched, and plain views that are neither type are skipped.
        if (root instanceof Button || root instanceof ImageButton) {
            root.setOnClickListener(listener);
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                findButtonsAndSetOnClickListener(group.getChildAt(i), listener);
            }
        }
    }
}
