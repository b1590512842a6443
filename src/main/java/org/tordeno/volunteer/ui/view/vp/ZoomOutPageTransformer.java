package org.tordeno.volunteer.ui.view.vp;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Gallery effect for the home banner: the centred page is full size, its neighbours shrink to 85 %
 * and fade to half opacity as they move away.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
