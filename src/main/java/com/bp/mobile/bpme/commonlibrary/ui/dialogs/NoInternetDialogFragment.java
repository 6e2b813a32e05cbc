/*
 * Shows a single shared no-internet alert and keeps the app-wide error message manager in step
 * with it. Callers take the shared fragment from getInstance and call showDialog, which shows it
 * only when it is not already added, so repeated connectivity failures do not stack dialogs. While
 * the dialog is on screen an InternetErrorMessage wrapping the shared fragment is registered with
 * the error message manager, and it is removed again on dismiss.
 */
package com.bp.mobile.bpme.commonlibrary.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bp.mobile.bpme.commonlibrary.StringResources;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.utils.ErrorMessageManager;
import com.bp.mobile.bpme.commonlibrary.utils.InternetErrorMessage;

public class NoInternetDialogFragment extends DialogFragment {

    /**
     * Lazily created shared fragment; showDialog and the error message both act on this object.
     */
    private static NoInternetDialogFragment instance;
    private DismissListener listener = null;

    public static NoInternetDialogFragment getInstance(){
        if(instance == null){
            instance = new NoInternetDialogFragment();
        }
        return instance;
    }

    public NoInternetDialogFragment() {
    }

    public void showDialog(FragmentManager manager){
        // The isAdded check stops the same fragment from being shown a second time while it is
        // still attached.
        if(!instance.isAdded()){
            instance.show(manager, "");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SessionManager.getInstance().getActivity());
        builder.setTitle(StringResources.dialog_internet_connection_title);
        builder.setMessage(StringResources.dialog_internet_connection_message);
        builder.setPositiveButton(android.R.string.ok, (DialogInterface dialog, int id) -> {
            dialog.dismiss();
        });

        Dialog dialog = builder.create();
        // One message object per dialog creation, so the show and dismiss listeners hand the same
        // instance to the manager.
        InternetErrorMessage internetErrorMessage = new InternetErrorMessage(instance);

        dialog.setOnShowListener( show -> {
            ErrorMessageManager.INSTANCE.showErrorMessage(internetErrorMessage);
        });

        dialog.setOnDismissListener(dismiss -> {
            ErrorMessageManager.INSTANCE.hideErrorMessage(internetErrorMessage);
        });

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Notifies the listener, when one is present, once the fragment's view is destroyed.
        if (listener!= null) {
            listener.onDismissed();
        }
    }

    public interface DismissListener {
        void onDismissed();
    }
}
