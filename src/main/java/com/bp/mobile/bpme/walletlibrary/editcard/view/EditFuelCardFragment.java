/*
 * Lets the user edit either a fuel card's expiry date or its TPIN, showing only one of the two
 * fields. newInstance stores the card in the arguments, plus an update_expiration_date flag when
 * the card's expiry date is empty. onViewCreated reads both and passes the flag to the presenter,
 * which picks the visible field and the toolbar title on each resume. Each keystroke updates the
 * card in place and asks the presenter to validate it, which toggles error text and the save
 * button. Save or Enter hands the whole card to the presenter to send, and the presenter answers
 * through the dialog and back-stack methods below.
 */
package com.bp.mobile.bpme.walletlibrary.editcard.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.TpinCreditCard;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.ViewTextWatcher;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.walletlibrary.DrawableRes;
import com.bp.mobile.bpme.walletlibrary.LayoutRes;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds;
import com.bp.mobile.bpme.walletlibrary.editcard.LinkCardFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EditFuelCardFragment extends BaseFragment<CardFieldView> implements EditCardDetailsView,
        View.OnClickListener,
        ViewTextWatcher.AfterTextListener,
        View.OnKeyListener {

    private TextInputEditText expiryDateEdit;
    private TextInputLayout expiryDateLayout;
    private TextInputEditText tpinEdit;
    private TextInputLayout tpinLayout;
    private ConstraintLayout expiryDateContainer;
    private ConstraintLayout tpinContainer;
    private Button saveButton;

    /**
     * Kept in a field because onAfterTextChanged must detach and re-attach this exact watcher
     * around its own setText.
     */
    private ViewTextWatcher expiryDateWatcher;
    /**
     * Read from the arguments, edited in place on every keystroke and passed whole to the
     * presenter on save.
     */
    private TpinCreditCard fuelCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_edit_fuel_card_expiry_date, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setUpListeners();
        // Relies on arguments set as in newInstance; a fragment created without them gets null
        // here and throws.
        fuelCard = getArguments().getParcelable("update_fuel_card");
        // A missing flag reads as false, which makes the presenter show the TPIN field.
        presenter.setEditable(getArguments().getBoolean("update_expiration_date", false));
    }

    private void setUpListeners() {

        saveButton.setOnClickListener(this);
        tpinEdit.setOnKeyListener(this);
        expiryDateEdit.setOnKeyListener(this);
        // The same fragment listens to both fields; onAfterTextChanged tells them apart by view
        // id, and only the expiry watcher is kept for later removal.
        expiryDateWatcher = new ViewTextWatcher(expiryDateEdit, this);
        tpinEdit.addTextChangedListener(new ViewTextWatcher(tpinEdit, this));
        expiryDateEdit.addTextChangedListener(expiryDateWatcher);
    }

    private void bindViews(View view) {
        saveButton = view.findViewById(WalletResourceIds.save_button);
        expiryDateEdit = view.findViewById(WalletResourceIds.expiry_date_edit_text);
        expiryDateLayout = view.findViewById(WalletResourceIds.expiry_date_input_layout);
        expiryDateContainer = view.findViewById(WalletResourceIds.expiry_date_container);
        tpinEdit = view.findViewById(WalletResourceIds.tpin_edit_text);
        tpinLayout = view.findViewById(WalletResourceIds.tpin_input_layout);
        tpinContainer = view.findViewById(WalletResourceIds.tpin_container);

        // Remove text errors from the expiry and TPIN fields.
        expiryDateLayout.setError(null);
        tpinLayout.setError(null);
        // Turning the error off as well removes the space the layout keeps for error text.
        tpinLayout.setErrorEnabled(false);
    }

    @Override
    protected CardFieldView createPresenter() {
        // Each fragment gets its own rules object, so the changed flag set in onViewCreated lives
        // only as long as this presenter.
        return new FuelCardUpdatePresenter(getActivity(), this, new DefaultFuelCardUpdateRules(), SchedulerProviderImpl
                .getInstance());
    }

    // Handles text changes in the TPIN and expiry date fields.
    @Override
    public void onAfterTextChanged(View view, Editable s) {
        // Model update
        if (view.getId() == WalletResourceIds.tpin_edit_text) {
            // The card holds the raw TPIN text, and the presenter validates that same value.
            fuelCard.setTpin(s.toString());
            presenter.showMessage(fuelCard.getTpin());
        }

        if (view.getId() == WalletResourceIds.expiry_date_edit_text) {
            // formatExpiryInput may return text different from what was typed, so the result is
            // written back into the field.
            String expiryDate = CardUtils.formatExpiryInput(s.toString());
            // Remove the watcher so setText does not trigger this callback again.
            expiryDateEdit.removeTextChangedListener(expiryDateWatcher);

            fuelCard.setExpiryDate(expiryDate);
            // View update
            expiryDateEdit.setText(expiryDate);
            // Puts the cursor after the last character so typing continues at the end of the
            // rewritten text.
            expiryDateEdit.setSelection(expiryDateEdit.getText().length());
            // Re-add watchers to listen for text change.
            expiryDateEdit.addTextChangedListener(expiryDateWatcher);
            // The presenter validates the formatted value stored on the card, not the raw input.
            presenter.showNickname(fuelCard.getExpiryDate());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == WalletResourceIds.save_button) {
            // A disabled button does not receive clicks, so this path runs only after validation
            // has enabled save.
            hideKeyboard();
            presenter.showFieldState(fuelCard);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both calls act on the flag passed to the presenter in onViewCreated, which always runs
        // before onResume: showDefaultError sets the toolbar title and hideKeyboard chooses which
        // field container is visible.
        presenter.showDefaultError();
        presenter.hideKeyboard();
    }

    public static EditFuelCardFragment newInstance(TpinCreditCard fuelCard) {
        Bundle bundle = new Bundle();
        EditFuelCardFragment editFuelCardFragment = new EditFuelCardFragment();
        bundle.putParcelable("update_fuel_card", fuelCard);
        // An empty expiry date sets the flag so the expiry date field is edited; otherwise the
        // flag is absent and the TPIN field is edited. A null expiry date throws here.
        if (fuelCard.getExpiryDate().isEmpty()) {
            bundle.putBoolean("update_expiration_date", true);
        }
        editFuelCardFragment.setArguments(bundle);
        return editFuelCardFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter is handled, so one press submits once; the matching key-up
        // returns false.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            v.clearFocus();
            hideKeyboard();
            // Enter submits only when validation has enabled save, matching what a click on the
            // button allows.
            if (saveButton.isEnabled()) {
                presenter.showFieldState(fuelCard);
            }
            return true;
        }
        return false;
    }

    // Show error in expiry date.
    @Override
    public void showLoadingIndicator() {
        expiryDateLayout.setErrorEnabled(true);
        expiryDateLayout.setError(getResources().getString(StringResources.edit_fuel_card_expiry_date_error_message));
    }

    // Set the expiry date screen title.
    @Override
    public void hideLoadingIndicator() {
        SessionManager.getInstance().getSessionListener().updateToolbar(getResources()
                .getString(StringResources.edit_fuel_card_expiry_date_screen_title),
                DrawableRes.ic_nav_close, DrawableRes.gradient_background);
    }

    // Show an alert with the given title and message.
    @Override
    public void showCardTitle(String title, String msg) {
        showAlertDialogWithCancel(title, msg, false, getString(android.R.string.ok));
    }

    // Show the update success dialog.
    @Override
    public void showCardDetails(String title, String msg) {
        // Skipped when the fragment is no longer attached, since the builder needs an activity.
        if (getActivity() != null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            // The dialog cannot be cancelled, so it closes only through OK, which runs the
            // presenter's post-save step.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle(title);
            dialogBuilder.setMessage(msg);
            dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The presenter switches a feature toggle on and then calls showCardSaved to
                    // leave this screen.
                    presenter.showEmptyState();
                    dialog.dismiss();
                }
            });
            dialogBuilder.show();
        }
    }

    // Pop the back stack up to and including the edit card screen.
    @Override
    public void showCardSaved() {
        if (isAdded() && getActivity() != null) {
            // Pops every entry above the edit card screen's (entries are named by the class shown,
            // LinkCardFragment, as BaseEditCardFragment.newInstance makes it), and that entry too.
            getActivity().getSupportFragmentManager().popBackStack(LinkCardFragment.class.getName(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    // Show the TPIN field instead of the expiry date.
    @Override
    public void showNicknameError() {
        expiryDateContainer.setVisibility(View.GONE);
        tpinContainer.setVisibility(View.VISIBLE);
    }

    // Show the expiry date field instead of the TPIN.
    @Override
    public void showUnlinkPrompt() {
        tpinContainer.setVisibility(View.GONE);
        expiryDateContainer.setVisibility(View.VISIBLE);
    }

    // Hide error message.
    @Override
    public void showRetry() {
        expiryDateLayout.setError(null);
        expiryDateLayout.setErrorEnabled(false);
    }

    @Override
    public void showLinkError() {
        // Clears the TPIN error text and removes its reserved space.
        tpinLayout.setError(null);
        tpinLayout.setErrorEnabled(false);
    }

    @Override
    public void showUnlinkError() {
        // Sets the TPIN screen title; the presenter calls it when the changed flag is false.
        SessionManager.getInstance().getSessionListener().updateToolbar(getResources().getString(StringResources.edit_fuel_card_tpin_screen_title),
                DrawableRes.ic_nav_close, DrawableRes.gradient_background);
    }

    @Override
    public void showCardRemoved() {
        // The presenter calls this for a complete TPIN that fails isTpinValid.
        tpinLayout.setErrorEnabled(true);
        tpinLayout.setError(getResources().getString(StringResources.edit_fuel_card_tpin_error));
    }

    @Override
    public void setSaveEnabled(boolean isEnabled) {
        // Set by the presenter after each validation; onKey reads this state to decide whether
        // Enter submits.
        saveButton.setEnabled(isEnabled);
    }
}
