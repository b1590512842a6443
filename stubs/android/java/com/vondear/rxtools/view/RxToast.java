/*
 * Stand-in for the unserved RxTools library (com.vondear.rxtools): toasts marked as a success
 * (green) or an error (red). The caller shows the returned toast.
 */
package com.vondear.rxtools.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

public class RxToast {
    private static final int SUCCESS_COLOR = 0xFF388E3C;
    private static final int ERROR_COLOR = 0xFFD32F2F;

    public static Toast success(Context context, String message, int duration) {
        return colored(context, message, duration, SUCCESS_COLOR);
    }

    public static Toast error(Context context, String message, int duration) {
        return colored(context, message, duration, ERROR_COLOR);
    }

    private static Toast colored(Context context, String message, int duration, int color) {
        Toast toast = Toast.makeText(context, message, duration);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(24 * density);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(14);
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);
        text.setPadding(padH, padV, padH, padV);
        text.setBackground(background);
        toast.setView(text);
        return toast;
    }
}
