/*
 * Stand-in for the unserved RxTools library (com.vondear.rxtools): a like button. A tap toggles
 * it; the shape (a drawable) shows in the button colour while unchecked and in the fill colour
 * while checked. Checking it pops the shape and sends a ring of shine dots out to shineSize
 * (drawn as far as the button's own area allows), in random colours when allowed. Every toggle
 * is reported to the listener.
 */
package com.vondear.rxtools.view.likeview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import java.util.Random;

public class RxShineButton extends ImageView {
    private static final int SHINE_DOTS = 8;

    private final Paint shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final int[] dotColors = new int[SHINE_DOTS];
    private int btnColor = Color.GRAY;
    private int btnFillColor = Color.RED;
    private boolean allowRandomColor;
    private int shineSize;
    private boolean checked;
    private float shineProgress = 1f;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean checked);
    }

    public RxShineButton(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setBtnColor(int color) {
        btnColor = color;
        applyColor();
    }

    public void setBtnFillColor(int color) {
        btnFillColor = color;
        applyColor();
    }

    public void setShapeResource(int drawableRes) {
        setImageResource(drawableRes);
        applyColor();
    }

    public void setAllowRandomColor(boolean allow) {
        allowRandomColor = allow;
    }

    public void setShineSize(int size) {
        shineSize = size;
    }

    public void setOnCheckStateChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    private void toggle() {
        checked = !checked;
        applyColor();
        if (checked) {
            shine();
        }
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    private void applyColor() {
        setColorFilter(checked ? btnFillColor : btnColor, PorterDuff.Mode.SRC_IN);
    }

    private void shine() {
        for (int i = 0; i < SHINE_DOTS; i++) {
            dotColors[i] = allowRandomColor
                    ? Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256))
                    : btnFillColor;
        }
        setScaleX(0.6f);
        setScaleY(0.6f);
        animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shineProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shineProgress >= 1f) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = shineSize / 2f * shineProgress;
        float dot = Math.max(2f, Math.min(getWidth(), getHeight()) / 12f) * (1f - shineProgress);
        for (int i = 0; i < SHINE_DOTS; i++) {
            double angle = 2 * Math.PI * i / SHINE_DOTS;
            shinePaint.setColor(dotColors[i]);
            canvas.drawCircle(cx + (float) (radius * Math.cos(angle)),
                    cy + (float) (radius * Math.sin(angle)), dot, shinePaint);
        }
    }
}
