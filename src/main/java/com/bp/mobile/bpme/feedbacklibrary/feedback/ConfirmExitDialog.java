/*
 * A dialog fragment that shows a confirmation layout with a single OK button. Pressing OK hands
 * control to a registered ConfirmListener, or pops the fragment back stack itself when no listener
 * is set. Cancelling the dialog also pops the back stack.
 */
package com.bp.mobile.bpme.feedbacklibrary.feedback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bp.mobile.bpme.feedbacklibrary.FeedbackLayouts;

public class ConfirmExitDialog extends DialogFragment {

    /**
     * Set through setListener after construction and not kept in the arguments, so a dialog
     * recreated by the system has no listener and OK falls back to popping the back stack.
     */
    ConfirmListener listener;

    public static ConfirmExitDialog newInstance(){
        return new ConfirmExitDialog();
    }

    public void setListener(ConfirmListener listener){
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling has the same effect as OK with no listener: the top back stack entry is
        // popped.
        getFragmentManager().popBackStack();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View feedbackView = LayoutInflater.from(getActivity())
                .inflate(FeedbackLayouts.feedback_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(feedbackView);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (listener != null) {
                    listener.onConfirm(ConfirmExitDialog.this);
                } else {
                    getFragmentManager().popBackStack();
                }
            }
        });
        Dialog dialog = builder.create();
        // With outside touches ignored, only the OK button or the back key close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public interface ConfirmListener{
        void onConfirm(DialogFragment dialog);
    }
}
