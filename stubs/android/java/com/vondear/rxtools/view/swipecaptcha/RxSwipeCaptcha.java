/*
 * Stand-in for the unserved RxTools library (com.vondear.rxtools): a slider puzzle over an image.
 * createCaptcha() cuts a square piece out of the image at a random place: the hole shows dark,
 * and the piece is drawn at the left edge, moved sideways by setCurrentSwipeValue(px) (0 ..
 * getMaxSwipeValue()). matchCaptcha() calls matchSuccess when the piece lies on its hole within
 * a few dp, else matchFailed. resetCaptcha() puts the piece back at the left edge, keeping the
 * hole. Until the view has a size, a nominal 300x150 px area is used.
 */
package com.vondear.rxtools.view.swipecaptcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

public class RxSwipeCaptcha extends ImageView {
    private static final int NOMINAL_WIDTH = 300;
    private static final int NOMINAL_HEIGHT = 150;
    private static final float MATCH_DEVIATION_DP = 3f;

    private final Random random = new Random();
    private final Paint holePaint = new Paint();
    private final Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCaptchaMatchCallback callback;
    private boolean created;
    private int targetX;
    private int pieceY;
    private int currentX;

    public interface OnCaptchaMatchCallback {
        void matchSuccess(RxSwipeCaptcha captcha);

        void matchFailed(RxSwipeCaptcha captcha);
    }

    public RxSwipeCaptcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        holePaint.setColor(0x99000000);
        edgePaint.setColor(0xFFFFFFFF);
        edgePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        this.callback = callback;
    }

    /** A new puzzle: a new random place for the hole, and the piece back at the left edge. */
    public void createCaptcha() {
        created = true;
        targetX = random.nextInt(getMaxSwipeValue() + 1);
        pieceY = random.nextInt(areaHeight() - pieceSize() + 1);
        currentX = 0;
        invalidate();
    }

    public void resetCaptcha() {
        currentX = 0;
        invalidate();
    }

    public void setCurrentSwipeValue(int value) {
        currentX = Math.max(0, Math.min(value, getMaxSwipeValue()));
        invalidate();
    }

    /** How far the piece can move, in px: the width less the piece. */
    public int getMaxSwipeValue() {
        return areaWidth() - pieceSize();
    }

    public void matchCaptcha() {
        if (callback == null) {
            return;
        }
        float deviation = MATCH_DEVIATION_DP * getResources().getDisplayMetrics().density;
        if (created && Math.abs(currentX - targetX) <= deviation) {
            callback.matchSuccess(this);
        } else {
            callback.matchFailed(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The puzzle was laid out for another size: lay a new one out for this one.
        if (created) {
            createCaptcha();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!created) {
            return;
        }
        int size = pieceSize();
        canvas.drawRect(targetX, pieceY, targetX + size, pieceY + size, holePaint);
        // The piece: the image under the hole, drawn again shifted to the slider position.
        canvas.save();
        canvas.clipRect(currentX, pieceY, currentX + size, pieceY + size);
        canvas.translate(currentX - targetX, 0);
        super.onDraw(canvas);
        canvas.restore();
        canvas.drawRect(currentX, pieceY, currentX + size, pieceY + size, edgePaint);
    }

    private int areaWidth() {
        return getWidth() > 0 ? getWidth() : NOMINAL_WIDTH;
    }

    private int areaHeight() {
        return getHeight() > 0 ? getHeight() : NOMINAL_HEIGHT;
    }

    private int pieceSize() {
        return Math.min(areaWidth(), areaHeight()) / 3;
    }
}
