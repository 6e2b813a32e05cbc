/*
 * Fragment for the fueling step, backed by FuelingPresenterImpl, that turns presenter calls into
 * dialogs and cancel controls. Its dialogs are built only while the fragment is added. Cancelling
 * goes through showCancelConfirmation, reached from the cancel button, the session action callback
 * or the tolerance dialog, until showUnlockWarning replaces the callback with a warning once
 * fueling starts.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fueling;

import android.content.DialogInterface;
import android.view.View;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.ViewIdResources;

public class FuelingFragment extends StartFuelingFragment<FuelingPresenter> implements FuelingFragmentView, View.OnClickListener {
    @Override
    protected FuelingPresenter createPresenter() {
        return new FuelingPresenterImpl(getActivity(), this);
    }

    /**
     * Unbinds the transaction service and cancels the pending fueling timeout when the fragment's
     * fueling views are cleared.
     */
    @Override
    protected void clearFuelingViews() {
        presenter.stopFueling();
        presenter.releasePump();
    }

    /**
     * Not cancelable, so the only way out is OK, which clears the fueling callback and moves to
     * the confirm-station screen; nothing is shown when the fragment is not added.
     */
    @Override
    public void showSuccessDialog(String title, String msg) {
        if (isAdded()) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setCancelable(false);

            builder.setPositiveButton(getContext().getString(PayForFuelStringIds.pff_transaction_ok_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    clearFuelingCallback();
                    presenter.finishTransaction();
                }
            });
            builder.show();
        }
    }

    /**
     * Fills the currency symbol and limit into the message format and stores the shown dialog in
     * errorDialog; the negative button dismisses this dialog before opening the cancel
     * confirmation, so the two are not stacked.
     */
    @Override
    public void showToleranceLimit(String currencySymbol, String fuelLimit) {
        if (isAdded()) {
            String title = getContext().getString(PayForFuelStringIds.pff_unlocked_pump_number_tolerance_limit_dialog_title);
            String msg = String.format(getContext().getString(PayForFuelStringIds.pff_unlocked_pump_number_tolerance_limit_dialog_message),
                    currencySymbol, fuelLimit);

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setCancelable(false);

            builder.setPositiveButton(getResources().getString(PayForFuelStringIds.pff_unlocked_pump_number_tolerance_limit_dialog_positive_button),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            builder.setNegativeButton(getResources().getString(PayForFuelStringIds.pff_unlocked_pump_number_tolerance_limit_dialog_negative_button),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showCancelConfirmation(getContext());
                        }
                    });
            errorDialog = builder.show();
        }
    }

    /**
     * Once fueling has started, cancelling is turned off: the button is disabled and the session
     * action callback now shows the unlocked-pump warning instead of the cancel confirmation.
     */
    @Override
    public void showUnlockWarning() {
        if (actionButton != null) {
            actionButton.setEnabled(false);
        }
        SessionManager.getInstance().getSessionListener().setActionCallback(new ActionCallback() {
            @Override
            public void run() {
                showDialog(getString(PayForFuelStringIds.pff_unlocked_pump_number_warning_title), getString(PayForFuelStringIds.pff_unlocked_pump_number_warning_message), false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIdResources.cancel_action_button) {
            showCancelConfirmation(getContext());
        }
    }

    /**
     * Runs the base setup first, then routes both the session action callback and the cancel
     * button to the cancel confirmation; the button lookup gives null when the layout has no such
     * view.
     */
    @Override
    public void setupAnimation(View view) {
        super.setupAnimation(view);
        SessionManager.getInstance().getSessionListener().setActionCallback(new ActionCallback() {
            @Override
            public void run() {
                showCancelConfirmation(getContext());
            }
        });
        actionButton = view.findViewById(ViewIdResources.cancel_action_button);
        if (actionButton != null) {
            actionButton.setOnClickListener(this);
        }
    }

}
