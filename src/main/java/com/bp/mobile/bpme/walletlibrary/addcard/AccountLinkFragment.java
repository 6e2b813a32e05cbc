/*
 * Drives the add-card screen in its account-linking form. bindViews finds a link switch, a status
 * text and a card icon on top of the base form, and each switch change goes to
 * presenter.setCardLinked. Keystrokes in the card-number field are stripped of spaces, stored in
 * cardInfo, written back in spaced groups and passed to the presenter for validation and type
 * detection. The presenter answers through the AddCardView callbacks here, which recolour the
 * number and status text or open dialogs. At view creation the switch state is copied into the
 * shared AddCardSession.INSTANCE enabled flag, which the interactor's setProgress also writes.
 */
package com.bp.mobile.bpme.walletlibrary.addcard;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.bp.mobile.bpme.commonlibrary.ui.widget.DetailsRawWithSwitch;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.WalletColors;
import com.bp.mobile.bpme.walletlibrary.WalletMenus;
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds;

import java.util.Objects;

public class AccountLinkFragment extends AddCardFragment<AccountLinkPresenter> implements AddCardView {

    private DetailsRawWithSwitch switchRow;
    private TextView statusText;
    private AppCompatImageView cardIcon;

    @Override
    public void bindViews(View v) {
        super.bindViews(v);

        setPostalVisible(true);

        switchRow = v.findViewById(WalletResourceIds.account_link_card_switch);
        statusText = v.findViewById(WalletResourceIds.bp_card_description);
        cardIcon = v.findViewById(WalletResourceIds.bp_card_icon);

        // Status text and icon start visible. showInvalidBinError hides both, and showMessage
        // shows the text again and sets the icon from its drawable flag.
        setStatusTextVisible(true);
        setIconVisible(true);

        // Each change of the switch's checked state is forwarded to the presenter as the new
        // linked state.
        switchRow.getSwitchButton().setOnCheckedChangeListener((buttonView, isChecked) -> presenter.setCardLinked(isChecked));
    }

    private void setStatusTextVisible(final boolean visible) {
        if (visible) {
            statusText.setVisibility(View.VISIBLE);
        } else {
            statusText.setVisibility(View.GONE);
        }
    }

    private void setIconVisible(final boolean visible) {
        if (visible) {
            cardIcon.setVisibility(View.VISIBLE);
        } else {
            cardIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a non-cancelable ineligible-account dialog. Both buttons pop this fragment off the
     * back stack, and the positive one also opens the phone dialer with the support number filled
     * in.
     */
    @Override
    public void showAccountAdded() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(StringResources.pff_account_ineligible));
        builder.setMessage(getString(StringResources.pff_account_ineligible_text_message));
        builder.setCancelable(false);
        builder.setNegativeButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                getFragmentManager().popBackStack();
            }
        });
        builder.setPositiveButton(getString(StringResources.pff_account_ineligible_call), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // popBackStack only queues the transaction, so getContext() still returns the
                // attached context for the dial intent on the next lines.
                getFragmentManager().popBackStack();
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.fromParts("tel", getContext().getString(StringResources.pff_account_support_phone), null));
                getContext().startActivity(call);
            }
        });
        builder.show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs presenter.unlinkCard() each time the view is created, then mirrors the switch's
        // current checked state into the shared session flag. That second step reads switchRow, so
        // bindViews must already have assigned it.
        presenter.unlinkCard();
        AddCardSession.INSTANCE.setEnabled(switchRow.getSwitchButton().isChecked());
        setHasOptionsMenu(true);
    }

    @Override
    protected AccountLinkPresenter createPresenter(boolean autoSelect) {
        return new AddCardPresenter(getActivity(), this, new CardLinkInteractorImpl(getActivity()),
                autoSelect, SchedulerProviderImpl.getInstance());
    }

    @Override
    public void showFormValid() {
        cardNumberLayout.setError(null);
    }

    @Override
    public void showEmptyCardList() {
        // requireNonNull throws if the fragment is no longer attached when this is called. The OK
        // button's null listener means tapping it only dismisses the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        builder.setTitle(getString(StringResources.account_link_to_bp_rewards_title));
        builder.setMessage(getString(StringResources.account_remember_to_link_your_card_to_bpme_rewards_text));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(StringResources.button_ok_alert), null);
        builder.show();
    }

    /**
     * Keeps the base error handling and also hides the status text and icon, so no earlier message
     * stays beside the error.
     */
    @Override
    public void showInvalidBinError() {
        super.showInvalidBinError();

        setStatusTextVisible(false);
        setIconVisible(false);
    }

    /**
     * Clears the field error, then marks the number and status text red and hides the icon.
     * Visibility of statusText is left as it is, so if showInvalidBinError hid it last, this error
     * text stays hidden until showMessage runs.
     */
    @Override
    public void showCardIssuerNotice() {
        showFormValid();

        cardNumberEditText.setTextColor(getResources().getColor(WalletColors.bp_red));
        setIconVisible(false);
        statusText.setText(StringResources.bp_card_error);
        statusText.setTextColor(getResources().getColor(WalletColors.bp_red));
    }

    /**
     * Resets both the status text and the card number to their normal colours, undoing
     * showCardIssuerNotice's red.
     */
    @Override
    public void showMessage(String message, boolean drawable) {
        setIconVisible(drawable);
        setStatusTextVisible(true);
        statusText.setText(message);
        statusText.setTextColor(getResources().getColor(WalletColors.bp_text_color_tertiary));
        cardNumberEditText.setTextColor(getResources().getColor(WalletColors.bp_text_color_primary));
    }

    /**
     * Asks the user to confirm unlinking. Unlink has a null listener and only closes the dialog,
     * while Cancel sets the switch back to checked.
     */
    @Override
    public void hideDetailsSection() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        builder.setTitle(getString(StringResources.account_unlink_card_title));
        builder.setMessage(getString(StringResources.account_unlinking_this_card_from_bpme_rewards_means_text));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(StringResources.button_unlink_alert), null);
        builder.setNegativeButton(getString(StringResources.button_cancel_alert), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switchRow.setChecked(true);
            }
        });
        builder.show();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(WalletMenus.menu_add_card, menu);
    }

    /**
     * The scan item starts the card scanner and returns true to consume the event. Every other
     * item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int menuItemId = item.getItemId();
        if (menuItemId == WalletResourceIds.menu_action_scan_card) {
            launchCardScanner();
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onAfterTextChanged(final View view, final Editable editable) {
        if (view.getId() == WalletResourceIds.card_number_edit_text) {
            final String formattedCardNumber = CardUtils.stripWhitespace(editable.toString());
            cardInfo.setCardNumber(formattedCardNumber);
            // The watcher is detached while the spaced text is written back, because setText would
            // otherwise fire this same method again. It is reattached once the cursor has been
            // moved to the end.
            cardNumberEditText.removeTextChangedListener(cardNumberWatcher);
            String spacedText = CardUtils.formatWithSpaces(formattedCardNumber, CardUtils.groupSize);
            cardNumberEditText.setText(spacedText);
            cardNumberEditText.setSelection(Objects.requireNonNull(cardNumberEditText.getText()).length());
            cardNumberEditText.addTextChangedListener(cardNumberWatcher);
            presenter.validateCard(cardInfo);
            presenter.onCardTypeSelected(formattedCardNumber);
            // Four or more characters of edited text go to onInputChanged. Shorter input only
            // clears the card-number error.
            if (editable.toString().length() > 3) {
                presenter.onInputChanged(editable.toString());
            } else {
                showFormValid();
            }
        } else {
            super.onAfterTextChanged(view, editable);
        }
    }
}
