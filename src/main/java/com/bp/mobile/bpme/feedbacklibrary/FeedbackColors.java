package com.bp.mobile.bpme.feedbacklibrary;

/** Color ids of the feedback screens. The values are the app's resource ids. */
public final class FeedbackColors {
    public static final int white2 = R.color.white2;
}
