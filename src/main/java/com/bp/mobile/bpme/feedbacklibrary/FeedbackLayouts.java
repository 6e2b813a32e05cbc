package com.bp.mobile.bpme.feedbacklibrary;

/** Layout ids of the feedback screens. The values are the app's resource ids. */
public final class FeedbackLayouts {
    public static final int contact_picker_dialog = R.layout.contact_picker_dialog;
    public static final int doitbetter_dialog = R.layout.doitbetter_dialog;
    public static final int feedback_dialog = R.layout.feedback_dialog;
    public static final int fragment_give_feedback = R.layout.fragment_give_feedback;
}
