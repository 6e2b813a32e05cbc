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
 * A layout whose content shimmers: a light band sweeps across it in the mask angle's direction,
 * over the set duration and repeat count, on top of the content drawn at the base alpha.
 */
public class ShimmerFrameLayout extends FrameLayout {

    public enum MaskAngle { CW_0, CW_90, CW_180, CW_270 }

    private final Paint bandPaint = new Paint();
    private MaskAngle angle = MaskAngle.CW_0;
    private ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float progress = -1f;

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void setBaseAlpha(float alpha) {
        setAlpha(alpha);
    }

    public void setAngle(MaskAngle angle) {
        this.angle = angle;
    }

    public void setRepeatCount(int repeatCount) {
        animator.setRepeatCount(repeatCount);
    }

    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    public ValueAnimator getShimmerAnimation() {
        return animator;
    }

    public void startShimmerAnimation() {
        animator.start();
    }

    public void stopShimmerAnimation() {
        animator.cancel();
        progress = -1f;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (progress < 0f || getWidth() == 0 || getHeight() == 0) return;
        boolean horizontal = angle == MaskAngle.CW_0 || angle == MaskAngle.CW_180;
        boolean reverse = angle == MaskAngle.CW_180 || angle == MaskAngle.CW_270;
        float size = horizontal ? getWidth() : getHeight();
        float at = (reverse ? 1f - progress : progress) * size;
        float start = at - size / 4f, end = at + size / 4f;
        bandPaint.setShader(horizontal
                ? new LinearGradient(start, 0, end, 0, new int[]{0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP)
                : new LinearGradient(0, start, 0, end, new int[]{0x00FFFFFF, 0x80FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), bandPaint);
    }
}
