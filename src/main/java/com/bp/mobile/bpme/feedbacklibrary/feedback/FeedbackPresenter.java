/*
 * The contract a feedback screen's presenter offers its view. It supplies and maps contact
 * options, tracks the rating, text and selected contact index, validates the form, and sends the
 * built Feedback.
 */
package com.bp.mobile.bpme.feedbacklibrary.feedback;

import com.bp.mobile.bpme.commonlibrary.model.Feedback;
import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

public interface FeedbackPresenter extends Presenter {
    String [] getContactOptions();
    void validateForm();
    void sendFeedback(final Feedback feedback);
    String mapContactChoice(String choice);
    void setRating(float rating);
    void restoreContactIndex(int selectedContactIndex);
    void updateFeedbackText(CharSequence text);
    void showActionBar();
    void selectContact(final int contactOption);
}
