/*
 * Stand-in for the unserved SuperTextView library (com.coorchice.library): the app only uses
 * it as a TextView placed in its layouts (text, background, click listener), so it is one.
 */
package com.coorchice.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
