/*
 * A dialog offering two choices after a rated transaction. newInstance stores the email, rating
 * and transaction id in the fragment arguments, and onCreate reads them back, so the values
 * survive recreation. The give-feedback button passes them to the checkout manager's
 * recordPayment. The later button sends a Feedback with empty text through processOrder. Either
 * button dismisses the dialog.
 */
package com.bp.mobile.bpme.feedbacklibrary.feedback;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.Feedback;
import com.bp.mobile.bpme.feedbacklibrary.FeedbackLayouts;
import com.bp.mobile.bpme.feedbacklibrary.FeedbackViewIds;
import com.bp.mobile.bpme.feedbacklibrary.StringResourceIds;

public class GiveFeedbackDialog extends DialogFragment implements View.OnClickListener {

    private String transactionId;
    private String userEmail;
    private Float rating;

    public static GiveFeedbackDialog newInstance(String email, Float rating, String transactionId) {
        GiveFeedbackDialog dialogFrag = new GiveFeedbackDialog();
        Bundle args = new Bundle();
        args.putString("feedback_email", email);
        // A Bundle holds a primitive float, so a null rating is stored as 0.
        args.putFloat("feedback_rating", rating == null ? 0 : rating);
        args.putString("feedback_transaction_id", transactionId);
        dialogFrag.setArguments(args);
        return dialogFrag;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == FeedbackViewIds.give_feedback_button) {
            SessionManager.getInstance().getCheckoutManager().recordPayment(userEmail,rating,transactionId);
            dismiss();
        } else if (v.getId() == FeedbackViewIds.later_button) {
            // Choosing "later" still submits a Feedback: it carries the rating, transaction id and
            // email, with an empty text body.
            Feedback.FeedbackBuilder feedbackBuilder = new Feedback.FeedbackBuilder();
            feedbackBuilder.withTransactionId(transactionId);
            feedbackBuilder.withFeedbackRating(rating);
            feedbackBuilder.withUserEmail(userEmail);
            feedbackBuilder.withFeedback("");
            SessionManager.getInstance().getCheckoutManager().processOrder(getActivity(), feedbackBuilder.build());
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transactionId = getArguments().getString("feedback_transaction_id");
        userEmail = getArguments().getString("feedback_email");
        // getFloat returns 0 when the key is absent, and the result autoboxes into the Float
        // field, so rating is not null after this line.
        rating = getArguments().getFloat("feedback_rating");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View feedbackView = LayoutInflater.from(getActivity())
                .inflate(FeedbackLayouts.doitbetter_dialog, null);
        Button giveFeedbackButton = (Button) feedbackView.findViewById(FeedbackViewIds.give_feedback_button);
        Button laterButton = (Button) feedbackView.findViewById(FeedbackViewIds.later_button);
        // Both buttons route to this fragment's onClick, which tells them apart by view id.
        giveFeedbackButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(feedbackView);
        builder.setTitle(StringResourceIds.dialog_title);
        // The builder adds no buttons of its own; the dialog closes only through the layout's
        // buttons calling dismiss, or through normal cancellation.
        return builder.create();
    }

}
