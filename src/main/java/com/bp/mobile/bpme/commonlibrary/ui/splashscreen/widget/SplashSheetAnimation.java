/*
 * Shows one frame cut from a horizontal sprite sheet: setFrame stores the frame index and crops
 * the slice at x = index × frameWidth, y = 0, then asks for a redraw, and onDraw paints that slice
 * at the top-left corner. setFrameSize must be called first, because a frame width or height of 0
 * makes Bitmap.createBitmap throw.
 */
package com.bp.mobile.bpme.commonlibrary.ui.splashscreen.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SplashSheetAnimation extends AppCompatImageView {

    /**
     * Static, so every instance of this view reads and replaces the same cropped bitmap.
     */
    private static Bitmap frame;

    int frameNumber;
    int frameWidth;
    int frameHeight;

    public SplashSheetAnimation(Context context) {
        this(context, null);
    }

    public SplashSheetAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashSheetAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setWillNotDraw(false);
    }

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
            // For frame 3 with a 200×150 frame size the slice starts at x = 600, so the sheet must
            // be at least 800 wide and 150 high or createBitmap throws.
            frame = Bitmap.createBitmap(sheet, frameNumber
                    * frameSizeX, 0, frameSizeX, frameSizeY);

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
