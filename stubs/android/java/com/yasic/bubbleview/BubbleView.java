/*
 * Stand-in for the unserved BubbleView library (com.yasic.bubbleview): a layer over the screen
 * on which startAnimation(width, height) releases minHeartNum images, taken in turn from the
 * drawable list, that rise from the bottom centre to the top along random lanes while fading
 * out, each over riseDuration ms, and are then removed.
 */
package com.yasic.bubbleview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BubbleView extends FrameLayout {
    private final Random random = new Random();
    private List<Drawable> drawableList = new ArrayList<>();
    private int minHeartNum;
    private int itemWidth;
    private int itemHeight;
    private int riseDuration;

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableList(List<Drawable> drawableList) {
        this.drawableList = drawableList;
    }

    public void setMinHeartNum(int minHeartNum) {
        this.minHeartNum = minHeartNum;
    }

    public void setItemViewWH(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }

    public void setRiseDuration(int riseDuration) {
        this.riseDuration = riseDuration;
    }

    /** Releases one burst over an area of the given size (this view's own, as a rule). */
    public void startAnimation(int width, int height) {
        if (drawableList == null || drawableList.isEmpty()) {
            return;
        }
        for (int i = 0; i < minHeartNum; i++) {
            Drawable drawable = drawableList.get(i % drawableList.size());
            Drawable.ConstantState state = drawable.getConstantState();
            final ImageView item = new ImageView(getContext());
            // Each item gets its own copy: one Drawable can't be shown by several views at once.
            item.setImageDrawable(state != null ? state.newDrawable(getResources()) : drawable);
            item.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams params = new LayoutParams(itemWidth, itemHeight);
            addView(item, params);

            float startX = Math.max(0, (width - itemWidth) / 2f);
            float startY = Math.max(0, height - itemHeight);
            item.setTranslationX(startX);
            item.setTranslationY(startY);
            float endX = width > itemWidth ? random.nextInt(width - itemWidth) : 0;
            item.animate()
                    .translationX(endX)
                    .translationY(0)
                    .alpha(0f)
                    .setDuration(riseDuration)
                    // Staggered over the first half of the rise, so the burst streams upwards.
                    .setStartDelay((long) riseDuration * i / (2L * minHeartNum))
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    removeView(item);
                                }
                            });
                        }
                    })
                    .start();
        }
    }
}
