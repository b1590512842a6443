/*
 * Draws two filled sine waves across the view, a half-transparent back one and an opaque white
 * front one, and animates them by shifting their shared phase. An animator made on attach moves
 * mPhase from 0 to 2π every 2000 ms and repeats without end. Each update stores the phase,
 * requests a redraw and reports the front wave's centre height to the listener. onDraw samples
 * surface to build each wave as a closed path.
 */
package org.tordeno.volunteer.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Two water waves rolling along the bottom of the view. On every frame the listener gets the
 * height of the front wave's surface above the view's bottom edge at the horizontal centre, so a
 * view placed there can ride on the wave.
 */
public class WaveView3 extends View {

    public interface OnWaveAnimationListener {
        /**
         * y is in pixels above the bottom edge, ranging from height/2 − height/6 to height/2 +
         * height/6; for example, a height of 300 gives 100 to 200.
         */
        void OnWaveAnimation(float y);
    }

    private static final long PERIOD_MS = 2000;

    private final Paint mFrontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private ValueAnimator mAnimator;
    /** Wave phase in radians, 0..2π over one period. */
    private float mPhase;
    private OnWaveAnimationListener mListener;

    public WaveView3(Context context) {
        this(context, null);
    }

    public WaveView3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFrontPaint.setStyle(Paint.Style.FILL);
        mFrontPaint.setColor(0xFFFFFFFF);
        mBackPaint.setStyle(Paint.Style.FILL);
        mBackPaint.setColor(0x80FFFFFF);
    }

    public void setOnWaveAnimationListener(OnWaveAnimationListener listener) {
        mListener = listener;
    }

    /** Mean surface height above the bottom edge. */
    private float level() {
        return getHeight() / 2f;
    }

    private float amplitude() {
        return getHeight() / 6f;
    }

    /** Surface height of a wave above the bottom edge at x. */
    private float surface(float x, float phase) {
        // One sine cycle spans the full width. At x = width/2 with phase 0 the angle is π, so sin
        // is 0 and the surface sits at level; a height of 300 gives a level of 150 and an
        // amplitude of 50.
        double angle = 2 * Math.PI * x / getWidth() + phase;
        return level() + amplitude() * (float) Math.sin(angle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAnimator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        mAnimator.setDuration(PERIOD_MS);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhase = (float) animation.getAnimatedValue();
                invalidate();
                // The width check skips reports before layout, when surface would divide by a zero
                // width.
                if (mListener != null && getWidth() > 0) {
                    mListener.OnWaveAnimation(surface(getWidth() / 2f, mPhase));
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops updates from invalidating a detached view; the next attach builds a new
        // animator.
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        if (w == 0) {
            return;
        }
        // The back wave runs a quarter cycle (π/2) ahead and is drawn first, so the front wave
        // covers it where they overlap.
        drawWave(canvas, (float) (mPhase + Math.PI / 2), mBackPaint);
        drawWave(canvas, mPhase, mFrontPaint);
    }

    private void drawWave(Canvas canvas, float phase, Paint paint) {
        int w = getWidth();
        int h = getHeight();
        mPath.reset();
        // The path starts and ends on the bottom edge, so closing it fills the area between the
        // wave line and the bottom; heights are subtracted from h because canvas y grows downward.
        mPath.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            mPath.lineTo(x, h - surface(x, phase));
        }
        // The loop steps by 4 px and can stop short of w (for w = 10 it samples 0, 4 and 8), so
        // this adds the exact right edge.
        mPath.lineTo(w, h - surface(w, phase));
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, paint);
    }
}
