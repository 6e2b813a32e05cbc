/*
 * Separates where contact options come from, where finished feedback is sent, and how a chosen
 * contact label becomes a yes/no value.
 */
package com.bp.mobile.bpme.feedbacklibrary.feedback;

import com.bp.mobile.bpme.commonlibrary.model.Feedback;

public interface FeedbackDataSource {
    String [] getContactOptions();
    void sendFeedback(Feedback feedback);
    String mapContactChoice(String choice);
}
