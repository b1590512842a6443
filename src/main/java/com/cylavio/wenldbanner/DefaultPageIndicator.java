/*
 * Draws a row of dot ImageViews, one per entry of the list given to setmDatas, and marks the dot
 * at mCurrent with the focused image from setPageIndicator. The pager calls setCurrent with the
 * item index of the page on screen. Dots are painted only once the image pair is set, so
 * setPageIndicator and setmDatas can be called in either order.
 */
package com.cylavio.wenldbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of dots, one per banner item; the dot of the item on screen uses the focused image.
 */
public class DefaultPageIndicator extends LinearLayout {

    /** {normal, focused} dot images. */
    private int[] mIndicatorRes;
    private final List<ImageView> mDots = new ArrayList<>();
    private int mCurrent;

    public DefaultPageIndicator(Context context) {
        this(context, null);
    }

    public DefaultPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setPageIndicator(int[] indicatorRes) {
        mIndicatorRes = indicatorRes;
        updateDots();
    }

    public void setmDatas(List<String> datas) {
        removeAllViews();
        mDots.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Only the list's size is used; the strings themselves are never read.
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = (ImageView) inflater.inflate(R.layout.default_indicator, this, false);
            addView(dot);
            mDots.add(dot);
        }
        // A marked dot beyond the new dot count falls back to the first dot.
        if (mCurrent >= mDots.size()) {
            mCurrent = 0;
        }
        updateDots();
    }

    void setCurrent(int position) {
        mCurrent = position;
        updateDots();
    }

    private void updateDots() {
        if (mIndicatorRes == null) {
            return;
        }
        for (int i = 0; i < mDots.size(); i++) {
            // Every dot is repainted on each change, not just the old and the new one.
            mDots.get(i).setImageResource(i == mCurrent ? mIndicatorRes[1] : mIndicatorRes[0]);
        }
    }
}
