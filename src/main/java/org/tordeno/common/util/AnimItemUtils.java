/*
 * Runs short view animations through ViewCompat's property animator: a flip-and-grow entry effect,
 * and a fade in or out over a duration the caller gives, each with an overshoot interpolator.
 */
package org.tordeno.common.util;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class AnimItemUtils {


    public static void playAnimItemView(View view) {
        // The view starts squeezed to 40% width and flipped 180° on the X axis, then animates back
        // over 500 ms with a milder overshoot than the interpolator's default.
        view.setScaleX(0.4f);
        view.setRotationX(180);
        ViewCompat.animate(view)
                .scaleX(1f)
                .rotationX(0)
                .setInterpolator(new OvershootInterpolator(0.5f))
                .setDuration(500);
    }

    public static void playAnimAlpaInView(View view, int duration) {
        ViewCompat.animate(view)
                .alphaBy(0)
                .alpha(1)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(duration)
                .start();
    }

    public static void playAnimAlpaOutView(View view, int duration) {
        ViewCompat.animate(view)
                .alphaBy(1)
                .alpha(0)
                .setInterpolator(new OvershootInterpolator())
                .setDuration(duration)
                .start();
    }

}
