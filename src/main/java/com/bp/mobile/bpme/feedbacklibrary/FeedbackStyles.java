package com.bp.mobile.bpme.feedbacklibrary;

/** Style ids of the feedback screens. The values are the app's resource ids. */
public final class FeedbackStyles {
    public static final int AlertDialogTheme = R.style.AlertDialogTheme;
}
