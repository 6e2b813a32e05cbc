/*
 * Presents a non-cancellable alert for an incomplete account registration offering three choices:
 * call us, retry and log out. Each button dismisses the dialog and then forwards the choice to the
 * RegistrationListener set through setListener; with no listener set, pressing a button only
 * closes the dialog. The button lambdas read the field when clicked, so a listener set any time
 * before the press is the one used.
 */
package com.bp.mobile.bpme.commonlibrary.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bp.mobile.bpme.commonlibrary.StringResources;

public class RegistrationIncompleteDialogFragment extends DialogFragment {

    public static RegistrationIncompleteDialogFragment newInstance() {
        return new RegistrationIncompleteDialogFragment();
    }

    private RegistrationIncompleteDialogFragment.RegistrationListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Built from getActivity, so the fragment must be attached when the dialog is created.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(StringResources.account_registration_incomplete_title));
        builder.setMessage(getString(StringResources.account_something_went_wrong_while_setting_up_your_account_text));

        builder.setNegativeButton(StringResources.button_call_us_alert, ((dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCallUsClicked();
            }
        }));

        builder.setPositiveButton(StringResources.button_retry_alert, ((dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onRetryClicked();
            }
        }));

        builder.setNeutralButton(StringResources.button_logout_alert, ((dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onLogoutClicked();
            }
        }));

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // With setCanceledOnTouchOutside above, the user can leave only through one of the three
        // buttons.
        setCancelable(false);
        return dialog;
    }

    /**
     * Replaces any earlier listener; passing null turns the buttons into plain dismiss actions.
     */
    public void setListener(RegistrationListener  listener) {
        this.listener = listener;
    }

    public interface RegistrationListener {
        void onCallUsClicked();
        void onLogoutClicked();
        void onRetryClicked();
    }
}
