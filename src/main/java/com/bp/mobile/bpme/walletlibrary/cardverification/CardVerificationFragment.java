/*
 * Runs the screen where a user enters the one-time code sent to the card's phone number, and
 * passes each user action to the presenter P. On view creation it binds the widgets, shows the
 * masked phone number, disables verify, and wires the buttons, the PIN field, the activity's back
 * action and the toolbar back icon. Verify, resend and confirmed cancel go to presenter methods,
 * which answer through OtpCardView methods such as setActionsEnabled, showAttemptsLeft and
 * navigateToWalletList. On destroy it has the presenter drop its pending work and clear the card
 * fields in FuelCardSession.
 */
package com.bp.mobile.bpme.walletlibrary.cardverification;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback;
import com.bp.mobile.bpme.commonlibrary.mainview.MainView;
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.AnimationType;
import com.bp.mobile.bpme.commonlibrary.utils.PhoneNumberMasker;
import com.bp.mobile.bpme.walletlibrary.DrawableRes;
import com.bp.mobile.bpme.walletlibrary.LayoutRes;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.WalletColors;
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds;
import com.bp.mobile.bpme.walletlibrary.cardsession.FuelCardSession;
import com.bp.mobile.bpme.walletlibrary.navigation.WalletListFragment;
import com.bp.mobile.bpme.walletlibrary.views.PinEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * P is the presenter type. The class is its own click and PIN-entered listener, so setUpListeners
 * can register this for all three buttons and the PIN field.
 */
public abstract class CardVerificationFragment<P extends OtpBaseView> extends BaseFragment<P> implements OtpCardView, View.OnClickListener, PinEditText.OnPinEnteredListener {

    /**
     * Protected so subclasses can read or clear the entered code; onClick reads its text when
     * verify is pressed.
     */
    protected PinEditText pinEditText;

    private Button verifyButton, cancelButton, resendButton;

    private TextView phoneNumberInfo;

    /**
     * Notice whose visibility the presenter sets through showAttemptsLeft: shown after a resend,
     * hidden again after a delay.
     */
    private TextView newCodeSentText;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_validate_otp_card, container, false);
    }

    @Override
    public void onDestroy() {
        // Besides hiding the loader, hideLoadingView makes the presenter drop the delayed notice
        // task and the subscriptions it holds, and hideErrorMessage clears the account id, name
        // and card number in FuelCardSession.
        super.onDestroy();
        hideLoading();
        presenter.hideLoadingView();
        presenter.hideErrorMessage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // resets the listener on main view
        MainView mainView = (ScreenView) getActivity();
        // The fragment may already be detached. Clearing the target stops the activity from
        // calling showCancelDialog on a fragment whose view is gone.
        if (mainView != null) {
            mainView.setScreenTarget((ActionCallback) null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with showKeyboard in bindViews, so the keyboard does not stay open once the screen
        // leaves the foreground.
        hideKeyboard();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setUpListeners, which calls methods on the button and PIN
        // fields and would throw on null.
        bindViews(view);
        setUpListeners();
    }

    private void setUpListeners() {
        this.verifyButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.resendButton.setOnClickListener(this);
        this.pinEditText.setOnPinEnteredListener(this);
        registerActivityCallback();
        setUpToolbar();
    }

    /**
     * Puts the title and a back icon in the session's snackbar bar; tapping the icon opens the
     * same cancel confirmation as the cancel button.
     */
    private void setUpToolbar() {
        SessionManager.getInstance().getSessionListener()
                .showSnackbarWithAction(getString(StringResources.verify_card_title), DrawableRes.ic_btn_nav_back,
                        DrawableRes.gradient_background,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showCancelDialog();
                            }
                        },
                        0);
    }

    private void registerActivityCallback() {
        // Sends the activity's back action to the cancel confirmation while this screen is shown;
        // onDestroyView removes it.
        MainView mainView = (ScreenView) getActivity();
        if (mainView != null) {
            mainView.setScreenTarget(
                    new ActionCallback() {
                        @Override
                        public void run() {
                            showCancelDialog();
                        }
                    });
        }
    }

    private void bindViews(View view) {

        // Assigned before showPhoneNumberInfo, which writes into this view.
        this.phoneNumberInfo = view.findViewById(WalletResourceIds.phone_number_info);
        showPhoneNumberInfo();

        newCodeSentText = view.findViewById(WalletResourceIds.tv_new_code_sent);
        this.pinEditText = (PinEditText) view.findViewById(WalletResourceIds.et_validation_otp_code);
        this.verifyButton = (Button) view.findViewById(WalletResourceIds.bt_verify_code);
        this.cancelButton = (Button) view.findViewById(WalletResourceIds.bt_cancel_verification);
        this.resendButton = (Button) view.findViewById(WalletResourceIds.bt_resend_code);

        // Verify starts disabled and is enabled only through onPinComplete; this call needs
        // verifyButton bound above.
        setActionsEnabled(false);
        showKeyboard();
    }

    private void showPhoneNumberInfo() {
        // Formats the label with the masked account id and bolds the masked part. The span assumes
        // exactly one character follows the number at the end of the text. For "Code sent to
        // ***1234." (21 chars) with a 7-char mask, the span runs from 13 to 20, covering "***1234"
        // and leaving the final period plain.
        String phone = FuelCardSession.getInstance().getAccountId();
        String maskedPhone = PhoneNumberMasker.maskPhoneNumber(phone);
        String text = String.format(getString(StringResources.validation_code_label_info), maskedPhone);
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), text.length() - maskedPhone.length() - 1,
                text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneNumberInfo.setText(spannable);

    }

    /**
     * Returns a ValidateOtpFragment with an empty argument bundle.
     */
    public static ValidateOtpFragment newInstance() {
        Bundle args = new Bundle();
        ValidateOtpFragment fragment = new ValidateOtpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected void showCancelDialog() {
        // Shown only while attached, since the builder needs the activity. Back and outside
        // touches do not close the dialog, so the user must pick a button. The positive button
        // passes onStationSelected a callback that runs presenter.showLoading; the negative button
        // only closes the dialog.
        if (isAdded()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(StringResources.cancel_card_verification_alert_title);
            builder.setMessage(StringResources.cancel_card_verification_text);
            builder.setCancelable(false);
            builder.setPositiveButton(StringResources.remove_card_button_text, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    onStationSelected(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            presenter.showLoading();
                            return null;
                        }
                    });
                }
            });
            builder.setNegativeButton(StringResources.cancel_button_text, new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int id) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    @Override
    public void resetErrorState() {
        // Clears the typed code; the presenter calls this after a new code has been sent.
        pinEditText.setText("");
    }

    @Override
    public void onPinComplete(final CharSequence charSequence) {
        // Called by PinEditText once a full code is entered; the request goes through the
        // presenter and comes back to setActionsEnabled.
        presenter.setActionsEnabled(true);
    }

    @Override
    public void setActionsEnabled(final boolean enabled) {
        // The text colour follows the enabled state, green when enabled and grey when disabled, so
        // the button's look matches whether it accepts taps.
        this.verifyButton.setEnabled(enabled);
        this.verifyButton.setTextColor(enabled ? ContextCompat.getColor(getActivity(), WalletColors.trueGreen) :
                ContextCompat.getColor(getActivity(), WalletColors.greyTwo));
    }

    @Override
    public void showGenericError() {
        showAlertDialogWithCancel(getString(StringResources.title_alert_something_wrong),
                getString(StringResources.general_error_message),
                false, getString(StringResources.positive_button_text));
    }

    @Override
    public void showAttemptsLeft(final int attemptsLeftText) {
        // The int is a View visibility constant, not a count; the presenter passes VISIBLE after a
        // resend and GONE when its timer fires.
        newCodeSentText.setVisibility(attemptsLeftText);
    }

    @Override
    public void navigateToWalletList() {
        // The presenter may call this after the fragment has been detached, so it checks isAdded;
        // on success it replaces this screen with the wallet list.
        if (isAdded()) {
            SessionManager.getInstance().getSessionListener().showFragment(WalletListFragment.newInstance(false),
                    true, true, AnimationType.SLIDE_RIGHT);
        }
    }

    @Override
    public void onClick(final View view) {

        // Dispatches by view id. Verify submits the current PIN text through
        // presenter.showErrorMessage. Resend asks presenter.showMessageDialog for a new code using
        // the session's account id and name. Cancel opens the confirmation.
        if (view.getId() == WalletResourceIds.bt_verify_code) {
            presenter.showErrorMessage(this.pinEditText.getText().toString());
        } else if (view.getId() == WalletResourceIds.bt_resend_code) {
            presenter.showMessageDialog(FuelCardSession.getInstance().getAccountId(),
                    FuelCardSession.getInstance().getAccountName());
        } else if (view.getId() == WalletResourceIds.bt_cancel_verification) {
            showCancelDialog();
        }
    }
}
