/*
 * Shows one frame at a time from a single-row sprite sheet: showFrame records the index and crops
 * that frame from the sheet it is given into a separate bitmap, then invalidates so onDraw paints
 * it at the top-left corner. setFrameSize must be called before showFrame, because the crop uses
 * the stored width and height. The cropped bitmap is recycled when the view leaves the window.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SpriteSheetAnimation extends AppCompatImageView {

    private Bitmap frameBitmap;

    int frameNumber;

    int frameWidth;

    int frameHeight;

    public SpriteSheetAnimation(Context context) {
        this(context, null, 0);
    }

    public SpriteSheetAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpriteSheetAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this a view with no background may skip onDraw, and the cropped frame would
        // never be painted.
        setWillNotDraw(false);
    }

    public void setFrameSize(int width, int height) {
        this.frameWidth = width;
        this.frameHeight = height;
    }

    public void showFrame(int indexFrame, Bitmap smokeSprite) {
        this.frameNumber = indexFrame;
        cropFrame(frameWidth, frameHeight, smokeSprite);
    }

    public int getFrameNumber() {
        return frameNumber;
    }

    private void cropFrame(int frameWidth, int frameHeight, Bitmap smokeSprite) {
        if (smokeSprite == null || smokeSprite.isRecycled()) {
            return;
        }

        try {
            // Frames sit side by side from x = 0, so frame 3 with a width of 100 is cut from x =
            // 300 to 400, always from the top row; Bitmap.createBitmap rejects a zero width or a
            // rectangle reaching past the sheet.
            frameBitmap = Bitmap.createBitmap(smokeSprite, frameNumber * frameWidth, 0, frameWidth, frameHeight);
        } catch (OutOfMemoryError ex) {
            // When memory runs out the frame is dropped and no redraw is requested, so onDraw
            // paints nothing.
            frameBitmap = null;
            return;
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Frees the cropped pixels at once; a later showFrame creates a new bitmap.
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameBitmap.recycle();
        }
        frameBitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (frameBitmap == null || frameBitmap.isRecycled()) {
            return;
        }

        // The first frame is not drawn; keep redrawing until another frame is set
        if (frameNumber == 0) {
            invalidate();
        } else {
            canvas.drawBitmap(frameBitmap, 0, 0, null);
        }
    }
}
