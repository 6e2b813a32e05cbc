package com.bp.mobile.bpme.feedbacklibrary;

/** Drawable ids of the feedback screens. The values are the app's resource ids. */
public final class FeedbackDrawables {
    public static final int gradient_background = R.drawable.gradient_background;
    public static final int ic_arrow_back_white_24dp = R.drawable.ic_arrow_back_white_24dp;
}
