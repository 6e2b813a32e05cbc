package com.bp.mobile.bpme.commonlibrary.ui.splashscreen.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Draws one frame cut from a horizontal sprite sheet. Frame n starts at x = n * frameWidth; for
 * example, frame 2 of 150-px frames starts at x = 300.
 */
public class SplashSwooshAnimation extends AppCompatImageView {

    /**
     * This field is static and shared by all instances. Recycling it affects every one of them.
     */
    private static Bitmap frame;

    int frameNumber;
    int frameWidth;
    int frameHeight;

    public SplashSwooshAnimation(Context context) {
        this(context, null);
    }

    public SplashSwooshAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashSwooshAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setWillNotDraw(false);
    }

    /**
     * Call setFrameSize first. A zero size, or a frame reaching past the sheet's width, makes
     * createBitmap throw.
     */
    public void setFrame(int frameNumber, Bitmap frame) {
        this.frameNumber = frameNumber;

        cropFrame(frameWidth, frameHeight, frame);
    }

    /**
     * Sets the frame size - used for animating and cropping frames
     * @param width
     * @param height
     */
    public void setFrameSize(int width, int height) {
        this.frameWidth = width;
        this.frameHeight = height;
    }

    /**
     * Gets the current frame number
     * @return
     */
    public int getFrameNumber() {
        return this.frameNumber;
    }

    private void cropFrame(int frameSizeX, int frameSizeY, Bitmap sheet) {
        if (sheet != null && !sheet.isRecycled()) {
            Bitmap shown = frame;
            frame = Bitmap.createBitmap(sheet, frameNumber
                    * frameSizeX, 0, frameSizeX, frameSizeY);
            // The frame shown until now is released once a new one replaces it (never the sheet,
            // which createBitmap returns for a crop of the whole sheet), so every redraw has one.
            if (shown != null && shown != frame && shown != sheet) {
                shown.recycle();
            }

            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (frame != null && !frame.isRecycled()) {
            if (frameNumber == 0) { // Hides the first frame from view
                invalidate();
            } else {
                canvas.drawBitmap(frame, 0, 0, null);
            }
        }
    }
}
