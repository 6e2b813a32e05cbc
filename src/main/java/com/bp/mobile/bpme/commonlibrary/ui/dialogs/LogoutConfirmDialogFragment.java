/*
 * Builds a non-cancellable confirmation dialog with two buttons: the positive one resumes the car
 * wash feature held by the session manager, and the negative one reports a logout to the listener
 * when one is present. The builder uses requireActivity, so the fragment must be attached when the
 * dialog is created.
 */
package com.bp.mobile.bpme.commonlibrary.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bp.mobile.bpme.commonlibrary.StringResources;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;

public class LogoutConfirmDialogFragment extends DialogFragment {

    public static LogoutConfirmDialogFragment newInstance() {
        return new LogoutConfirmDialogFragment();
    }

    private LogoutConfirmDialogFragment.LogoutListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(getString(StringResources.dialog_log_out_title));
        builder.setMessage(getString(StringResources.dialog_log_out_message));

        // Dismisses first, then resumes the car wash feature; no listener call happens on this
        // path.
        builder.setPositiveButton(StringResources.dialog_log_out_positive, ((dialog, which) -> {
            dialog.dismiss();
            SessionManager.getInstance().getCarWashFeature().resume();
        }));

        builder.setNegativeButton(StringResources.dialog_log_out_negative, ((dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onLogout();
            }
        }));

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Together with the line above, back presses and outside taps cannot close it, so only a
        // button ends the dialog.
        setCancelable(false);
        return dialog;
    }

    public interface LogoutListener {
        void onLogout();
    }
}
