package com.bp.mobile.bpme.feedbacklibrary.feedback;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

/**
 * The feedback form as FeedbackPresenter2 drives it.
 */
public interface FeedbackView extends MvpView {
    /** Shows the chosen contact label. */
    void showItem(String choice);

    /** Disables submit. */
    void hideProgress2();

    /** Sets up the action bar. */
    void showEmpty();

    /** Enables submit. */
    void showProgress();

    /** Shows the thank-you dialog. */
    void showSuccess();

    /** Moves the contact picker to the option at this index. */
    void showMessage(int contactOption);
}
