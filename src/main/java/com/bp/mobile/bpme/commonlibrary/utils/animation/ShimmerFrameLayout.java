/*
 * Draws the children first, then covers the view with a rectangle painted with a linear gradient
 * centred at a position taken from progress. A single ValueAnimator, created on first use, moves
 * progress from 0 to 1 and invalidates on each frame. Stopping sets progress to -1, which turns
 * the overlay off. Detaching cancels a running animation and flags it to restart on reattach.
 */
package com.bp.mobile.bpme.commonlibrary.utils.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that sweeps a light band across its children: the band moves once per duration, in the
 * direction of the angle, repeated repeatCount more times; the children show at baseAlpha.
 */
public class ShimmerFrameLayout extends FrameLayout {

    /** Direction of the sweep, clockwise from left-to-right. */
    public enum Angle { CW_0, CW_90, CW_180, CW_270 }

    private final Paint bandPaint = new Paint();
    private Angle angle = Angle.CW_0;
    private int duration = 1000;
    private int repeatCount = ValueAnimator.INFINITE;
    private ValueAnimator animator;
    /**
     * -1 means no band is drawn; values from 0 to 1 place the band along the sweep.
     */
    private float progress = -1f;
    /**
     * Set only when a detach interrupted a running animation.
     */
    private boolean resumeOnAttach;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setBaseAlpha(float alpha) {
        setAlpha(alpha);
    }

    public void setAngle(Angle angle) {
        this.angle = angle;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public ValueAnimator getShimmerAnimation() {
        if (animator == null) {
            // Created once, so repeated calls do not stack extra update listeners.
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        // Duration and repeat count are re-applied on every call, so setter changes take effect at
        // the next start.
        animator.setDuration(duration);
        animator.setRepeatCount(repeatCount);
        return animator;
    }

    public void startShimmerAnimation() {
        getShimmerAnimation().start();
    }

    public void stopShimmerAnimation() {
        // Cleared so that a stop while detached is not undone by the next attach.
        resumeOnAttach = false;
        if (animator != null) {
            animator.cancel();
        }
        progress = -1f;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            startShimmerAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // isStarted also covers an animation waiting out a start delay.
        if (animator != null && animator.isStarted()) {
            resumeOnAttach = true;
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn while stopped, or before layout gives the view a size.
        if (progress < 0f || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        boolean horizontal = angle == Angle.CW_0 || angle == Angle.CW_180;
        boolean reversed = angle == Angle.CW_180 || angle == Angle.CW_270;
        float length = horizontal ? getWidth() : getHeight();
        // Example: width 300 and progress 0.5 give at 150 and a band of 100, so the gradient runs
        // from 50 to 250; for CW_180, progress 0.2 gives at 240.
        float at = (reversed ? 1f - progress : progress) * length;
        float band = length / 3f;
        // The colour array fades from the end colours to the middle colour at at; CLAMP extends
        // the end colour beyond the gradient, leaving the rest of the rectangle in that colour.
        bandPaint.setShader(horizontal
                ? new LinearGradient(at - band, 0, at + band, 0, new int[]{0, 0x66FFFFFF, 0}, null, Shader.TileMode.CLAMP)
                : new LinearGradient(0, at - band, 0, at + band, new int[]{0, 0x66FFFFFF, 0}, null, Shader.TileMode.CLAMP));
        // The rectangle covers the whole view, so it is drawn over the children.
        canvas.drawRect(0, 0, getWidth(), getHeight(), bandPaint);
    }
}
