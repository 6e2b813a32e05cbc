/*
 * Gives a SplashSwooshAnimation a 2 by 2 frame size and a blue 4 by 2 strip, then draws it twice
 * and checks that the top-left pixel is blue both times. Native graphics mode makes drawing write
 * real pixels that getPixel can read.
 */
package com.bp.mobile.bpme.commonlibrary.ui.splashscreen.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The splash's swoosh shows the frame cut from its strip on every redraw until the next frame comes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashSwooshAnimationTest {

    @Test
    public void redrawShowsTheSameFrame() {
        Bitmap strip = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        strip.eraseColor(Color.BLUE);
        SplashSwooshAnimation swoosh = new SplashSwooshAnimation(RuntimeEnvironment.getApplication());
        swoosh.setFrameSize(2, 2);
        swoosh.setFrame(1, strip);
        // Each pass draws into a new bitmap, so the second blue pixel comes from the second draw
        // alone.
        for (int draw = 0; draw < 2; draw++) {
            Bitmap screen = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
            swoosh.draw(new Canvas(screen));
            assertEquals("draw " + draw, Color.BLUE, screen.getPixel(0, 0));
        }
    }
}
