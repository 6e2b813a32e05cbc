/*
 * Implements FeedbackDataSource on top of an Android Context. Contact options come from a
 * string-array resource, feedback is handed to the session's checkout manager, and a contact label
 * is reduced to "Yes" or "No".
 */
package com.bp.mobile.bpme.feedbacklibrary.feedback;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.Feedback;
import com.bp.mobile.bpme.feedbacklibrary.FeedbackResourceIds;

public class ContextFeedbackDataSource implements FeedbackDataSource {

    Context context;

    public ContextFeedbackDataSource(Context context) {
        this.context = context;
    }

    @Override
    public String[] getContactOptions() {
        return context.getResources().getStringArray(FeedbackResourceIds.contact_options);
    }

    @Override
    public void sendFeedback(final Feedback feedback) {
        SessionManager.getInstance().getCheckoutManager().processOrder(context,feedback);
    }

    @Override
    public String mapContactChoice(final String choice) {
        // The match ignores case, so "Do not contact me" contains "NOT" and gives "No". Any other
        // text, including an empty string, gives "Yes", and a null choice throws.
        return choice.toUpperCase().contains("NOT") ? "No" : "Yes";
    }

}
