// Stand-in for the unserved SmartRefreshLayout 1.x library (com.scwang.smartrefresh): a header
// that draws a word in stroked lines. While pulled it drops in from dropHeight above and fades in
// with the pull; while refreshing a highlight runs along the letters. Built on the served 2.x
// SimpleComponent (com.scwang.smart.refresh), which the 2.x layout drives.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class StoreHouseHeader extends com.scwang.smart.refresh.layout.simple.SimpleComponent implements RefreshHeader {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private int mDropHeight;
    private float mPercent;
    private boolean mAnimating;
    private long mStartTime;

    public StoreHouseHeader(Context context) {
        super(context, null, 0);
        setWillNotDraw(false);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public StoreHouseHeader setTextColor(int color) {
        mPaint.setColor(color);
        invalidate();
        return this;
    }

    public StoreHouseHeader setLineWidth(int width) {
        mPaint.setStrokeWidth(width);
        invalidate();
        return this;
    }

    public StoreHouseHeader setDropHeight(int height) {
        mDropHeight = height;
        return this;
    }

    public StoreHouseHeader initWithString(String text) {
        mText = text == null ? "" : text;
        invalidate();
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mPercent = Math.min(percent, 1f);
        invalidate();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mAnimating = true;
        mStartTime = System.currentTimeMillis();
        invalidate();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mAnimating = false;
        invalidate();
        return 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int n = mText.length();
        if (n == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mPaint.setTextSize(Math.min(getHeight() * 0.4f, getWidth() * 1.6f / n));
        float charWidth = mPaint.getTextSize() * 0.7f;
        float x0 = (getWidth() - charWidth * (n - 1)) / 2f;
        float y = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2f
                - mDropHeight * (1f - (mAnimating ? 1f : mPercent));
        int baseAlpha = Color.alpha(mPaint.getColor());
        int lit = mAnimating ? (int) ((System.currentTimeMillis() - mStartTime) / 80 % (n + 3)) : -1;
        for (int i = 0; i < n; i++) {
            float a = mAnimating ? (Math.abs(i - lit) <= 1 ? 1f : 0.4f) : mPercent;
            mPaint.setAlpha((int) (baseAlpha * a));
            // Draws each character as a font glyph with a stroked Paint, so any character shows,
            // unlike the library header, which builds letters from fixed line segments.
            canvas.drawText(mText, i, i + 1, x0 + charWidth * i, y, mPaint);
        }
        mPaint.setAlpha(baseAlpha);
        if (mAnimating) {
            postInvalidateDelayed(40);
        }
    }
}
