/*
 * Eagerly created singleton holding the width and height of one sheet frame, written by
 * SplashFragment when the sheet bitmap loads; both read 0 until then.
 */
package com.bp.mobile.bpme.commonlibrary.ui.fragment;

public class SplashImageSize {

    private static final SplashImageSize INSTANCE =  new SplashImageSize();

    private SplashImageSize(){}

    public static SplashImageSize getInstance() {
        return INSTANCE;
    }

    private int width;
    private int height;

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
    public void setWidth(int width) {
        this.width = width;
    }

}
