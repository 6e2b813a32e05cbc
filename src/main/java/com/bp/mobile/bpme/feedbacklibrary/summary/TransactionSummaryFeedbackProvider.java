/*
 * For the transaction summary screen only, builds a star rating bar, returned wrapped with the
 * summary feedback priority. When the user rates, the bar opens the checkout manager's dialog with
 * that rating and the transaction id passed in.
 */
package com.bp.mobile.bpme.feedbacklibrary.summary;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenFactory;
import com.bp.mobile.bpme.commonlibrary.model.PausableErrorView;
import com.bp.mobile.bpme.commonlibrary.model.PrioritizedView;
import com.bp.mobile.bpme.commonlibrary.state.SummaryPriority;
import com.bp.mobile.bpme.commonlibrary.state.SummaryType;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * Adds a star rating to the transaction summary; rating the transaction opens the feedback
 * dialog for it.
 */
public class TransactionSummaryFeedbackProvider implements ScreenFactory {

    @Override
    public PrioritizedView createScreen(PausableErrorView errorView, Object passedData, final Fragment fragment) {
        // Any other generation label yields null, so no view is added.
        if (!SummaryType.TRANSACTION_SUMMARY.equals(errorView.getGenerationLabel())) {
            return null;
        }
        // Data that is not a String, including null, leaves the transaction id null, and the
        // dialog then gets a null id.
        final String transactionId = passedData instanceof String ? (String) passedData : null;
        SimpleRatingBar ratingBar = new SimpleRatingBar(fragment.getContext());
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar bar, float rating, boolean fromUser) {
                // A rating set in code reports fromUser as false and does not open the dialog; the
                // fragment manager is read at the moment of rating, not at creation.
                if (fromUser) {
                    SessionManager.getInstance().getCheckoutManager()
                            .showPriceDialog(fragment.getFragmentManager(), null, rating, transactionId);
                }
            }
        });
        return new PrioritizedView(SummaryPriority.TRANSACTION_SUMMARY_FEEDBACK, ratingBar);
    }
}
