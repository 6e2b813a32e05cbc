/*
 * Presenter for the fuel payment screen. It reads the current card and stored preference flags
 * through FuelPriceSource, remembered amounts through FillAmountStore, and drives the view through
 * a weak reference. Card checks decide whether submit is enabled, and preference flags decide
 * which prompts appear. onFuelSelected runs a chain of guards before submitPayment saves the
 * amount and then dismisses the dialog, validates vehicle fields or opens the review order screen.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.model.UserPreferencesObject;
import com.bp.mobile.bpme.commonlibrary.state.ValidityStatus;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.CardIconMapper;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.MoneyFormatter;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager;
import com.bp.mobile.bpme.commonlibrary.utils.state.ThreeDsUtil;
import com.bp.mobile.bpme.payforfuellibrary.DrawableRes;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.session.InputValidator;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.payforfuellibrary.ui.fuelpayment.ReviewOrderFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class PayForFuelPresenter<F extends FuelPaymentView> extends BasePresenter<FuelPaymentView> implements PayForFuelView {

    /**
     * Held weakly so the presenter does not keep the view or the context alive.
     */
    protected WeakReference<F> viewRef;
    protected WeakReference<Context> contextRef;

    /**
     * Supplies the card, preference flags, vehicle field handling and tracking.
     */
    protected FuelPriceSource priceSource;
    /**
     * Holds the last amount, the cached amount and the remember-amount flag.
     */
    protected FillAmountStore fuelAmountStore;

    public PayForFuelPresenter(Context context, F view, FuelPriceSource priceSource, FillAmountStore fuelAmountStore) {
        contextRef = new WeakReference<>(context);
        viewRef = new WeakReference<>(view);
        this.priceSource = priceSource;
        this.fuelAmountStore = fuelAmountStore;
    }

    private boolean isPayPalCard(final PaymentCard paymentCard) {

        // Without account data the result is false; otherwise the network type URI is compared
        // case-insensitively with the constant.
        boolean isPayPalCard = false;
        if (paymentCard.getPaymentAccountData() != null) {
            isPayPalCard = paymentCard.getPaymentAccountData().getPaymentNetworkTypeUri().equalsIgnoreCase("paydiant:payment-account-management.networktype#PayPalDiscover");
        }

        return isPayPalCard;
    }

    /**
     * Enables submit for any non-null card, except that the three credit card types need the
     * account to be added when 3DS2 is mandatory. Traces: a null card gives false; "credit_visa"
     * with 3DS2 mandatory and the account not added gives false; the same card without the mandate
     * gives true; a non-null card of another type gives true.
     */
    public void updatePaymentButton() {
        PaymentCard paymentCard = priceSource.getPaymentCard();

        boolean isCardValid = false;
        if (paymentCard != null) {
            if (paymentCard.getCardType().equalsIgnoreCase("Credit_AMEX") ||
                    paymentCard.getCardType().equalsIgnoreCase("Credit_Master") ||
                    paymentCard.getCardType().equalsIgnoreCase("Credit_Visa")) {
                isCardValid = true;
            }
        }

        boolean isPaymentButtonEnabled = paymentCard != null;

        if (isCardValid) {
            if (ThreeDsUtil.isThreeDs2Mandatory()) {
                isPaymentButtonEnabled = SessionManager.getInstance().getUserAccount().isAccountAdded(priceSource.getPaymentCard());
            } else {
                isPaymentButtonEnabled = true;
            }
        }

        viewRef.get().setSubmitEnabled(isPaymentButtonEnabled);
    }


    protected void showFuelFragment() {
        // Opens the review order screen with the gradient background drawable.
        viewRef.get().showFragment(ReviewOrderFragment.newInstance(), true, DrawableRes.gradient_background);
    }

    public void showCardIcon() {
        PaymentCard paymentCard = priceSource.getPaymentCard();
        if (paymentCard != null) {
            int cardIcon;
            if (isPayPalCard(paymentCard)) {
                cardIcon = CardIconMapper.getPayPalDiscoverIconRes(paymentCard.getPaymentAccountData().getPaymentNetworkTypeUri());
            } else {
                cardIcon = CardIconMapper.getCardIconRes(paymentCard.getCardType());
            }
            // A negative icon id means no mapping, so the hint is left unchanged.
            if (cardIcon > -1) {
                viewRef.get().showAmountHint(cardIcon);
            }
        }
    }


    @Override
    public void openPinScreen() {
        // Runs only for a current account with the Fuel account type; the hints come from that
        // card's pin type and management info.
        if (hasFuelCard()) {
            PaymentCard paymentCard = priceSource.getPaymentCard();
            viewRef.get().showOptions(priceSource.getFieldHints(contextRef.get(), paymentCard.getPinType(), paymentCard.getManagementInfo()));
        }
    }


    @Override
    public void refreshCardState() {
        PaymentCard paymentCard = priceSource.getPaymentCard();
        updateCardState(paymentCard);
    }


    @Override
    public void showPaymentInfo(String opeModeMessage) {
        // If the feature check fails, or the card lacks a number or nickname, the fallback message
        // is shown and the cart is tracked. Otherwise the card status picks the text (expired,
        // expiring soon, or else the nickname), then the card icon is shown and the feature is
        // tracked.
        if (priceSource.hasPaymentCard()) {
            PaymentCard paymentCard = priceSource.getPaymentCard();
            if (paymentCard == null || paymentCard.getCardNumber().isEmpty() || paymentCard.getNickname().isEmpty()) {
                viewRef.get().showMessage(opeModeMessage);
                TrackingManager.getInstance().trackCart(contextRef.get(), PayForFuelState.getInstance().getCurrency());
            } else {
                String paymentNumber = paymentCard.getNickname();
                ValidityStatus cardStatus = paymentCard.getCreditCardStatus();
                if (cardStatus.equals(ValidityStatus.EXPIRED)) {
                    viewRef.get().showPumpNumber(contextRef.get().getString(PayForFuelStringIds.pff_payment_expired));
                } else if (cardStatus.equals(ValidityStatus.EXPIRES_SOON)) {
                    viewRef.get().showPumpNumber(contextRef.get().getString(PayForFuelStringIds.pff_payment_expires_soon));
                } else {
                    viewRef.get().showMessage(paymentNumber);

                }
                showCardIcon();
                TrackingManager.getInstance().trackFeature(contextRef.get(), PayForFuelState.getInstance().getCurrency());
            }
        } else {
            viewRef.get().showMessage(opeModeMessage);
            TrackingManager.getInstance().trackCart(contextRef.get(), PayForFuelState.getInstance().getCurrency());
        }
    }



    /**
     * The first flag picks which setting the second one writes. With true, isCheckedPreAuth goes
     * into the final amount reminder and the stored pre-authorisation flag is kept; with false,
     * the reminder is kept and isCheckedPreAuth goes into pre-authorisation. The iDEAL flag is
     * carried over. Example: (true, false) with stored pre-authorisation true saves reminder false
     * and pre-authorisation true.
     */
    @Override
    public void savePaymentPreferences(boolean isCheckedFinalAmount, boolean isCheckedPreAuth) {
        UserPreferencesObject userPreferencesObject = new UserPreferencesObject();
        if (isCheckedFinalAmount) {
            userPreferencesObject.setShowReminderAboutFinalTransactionAmount(isCheckedPreAuth);
            userPreferencesObject.setShowPreAuthorisation(priceSource.shouldShowPreAuthorisation());
        } else {
            userPreferencesObject.setShowReminderAboutFinalTransactionAmount(priceSource.shouldShowFinalAmountReminder());
            userPreferencesObject.setShowPreAuthorisation(isCheckedPreAuth);
        }
        userPreferencesObject.setShowIdealPaymentDialog(priceSource.shouldShowIdealPaymentDialog());
        // Only the three flags set above come from stored values or arguments; the object is
        // otherwise new.
        String userPreferencesJson = new Gson().toJson(userPreferencesObject);
        priceSource.saveUserPreferences(userPreferencesJson);
    }


    @Override
    public void setPreAuthShown(boolean isChecked) {
        // The checkbox state becomes the in-memory dialog-shown flag that setFieldsEnabled reads.
        priceSource.setDialogShown(isChecked);
    }

    public boolean isIdealCard(PaymentCard paymentCard) {
        return CardUtils.hasAccountTypeUri(paymentCard, "paydiant:payment-account-management.accounttype#IDEAL");
    }


    @Override
    public void showFuelAmount(String lastAmount) {
        // With no stored preferences the plain price view is used.
        UserPreferencesObject userPreferencesObject = priceSource.getUserPreferences();
        if (userPreferencesObject != null && userPreferencesObject.getShowReminderAboutFinalTransactionAmount()) {
            viewRef.get().showFillAmount(lastAmount);
        } else {
            viewRef.get().showPrice(lastAmount);
        }
    }


    @Override
    public void saveIdealPreference(boolean isChecked) {
        // Keeps the reminder and pre-authorisation flags and replaces only the iDEAL dialog flag.
        UserPreferencesObject userPreferencesObject = new UserPreferencesObject();
        userPreferencesObject.setShowReminderAboutFinalTransactionAmount(priceSource.shouldShowFinalAmountReminder());
        userPreferencesObject.setShowPreAuthorisation(priceSource.shouldShowPreAuthorisation());
        userPreferencesObject.setShowIdealPaymentDialog(isChecked);
        String userPreferencesJson = new Gson().toJson(userPreferencesObject);
        priceSource.saveUserPreferences(userPreferencesJson);
    }

    @Override
    public void setFieldsEnabled(boolean isChecked) {
        // The confirmation appears only when the dialog-shown flag was set and the box is checked.
        if (priceSource.isDialogShown() && isChecked) {
            viewRef.get().showConfirmation();
        }
    }

    @Override
    public void showPaymentSetup() {
        // Gated by the session's car-wash feature, the same check that hasPaymentCard makes.
        if (SessionManager.getInstance().getCarWashFeature().isEnabled(contextRef.get())) {
            viewRef.get().showFuelTypes();
        } else {
            viewRef.get().hideFuelTypes();
            viewRef.get().showPriceError();
        }
    }

    @Override
    public String getFuelAmount() {
        return fuelAmountStore.getLastAmount();
    }


    /**
     * When remember-amount is set, the view only shows loading. Otherwise it shows the last
     * amount, or "15" if none was saved, followed by the timeout view.
     */
    @Override
    public void refreshFuelAmount() {
        if (fuelAmountStore.isRememberAmount()) {
            viewRef.get().setLoading(true);
        } else {
            viewRef.get().setLoading(false);
            String lastAmount = fuelAmountStore.getLastAmount();
            viewRef.get().showStationName(lastAmount.equals("") ? "15" : lastAmount);
            viewRef.get().showTimeout();
        }
    }

    @Override
    public boolean hasFuelCard() {
        // Reads the session's current account directly instead of going through the price source.
        return CardUtils.hasAccountTypeUri(SessionManager.getInstance().getUserAccount().getCurrentAccount(contextRef.get()), "paydiant:payment-account-management.accounttype#Fuel");
    }

    /**
     * Submit starts enabled and is switched off only for a null card or for a card that still
     * needs adding under mandatory 3DS2. Expired, Fuel and iDEAL cards skip the checks. The two
     * 3DS paths never both apply, because the pending check runs only when 3DS2 is not mandatory
     * and the verification check only when it is. Example: a credit card with no mandate, data
     * capture enabled and the account not added gets enableSubmit and showRetry.
     */
    private void updateCardState(PaymentCard paymentCard) {
        viewRef.get().setSubmitEnabled(true);

        if (paymentCard == null) {
            viewRef.get().setSubmitEnabled(false);
        } else if (paymentCard.getCreditCardStatus().equals(ValidityStatus.EXPIRED) ||
                CardUtils.hasAccountTypeUri(paymentCard, "paydiant:payment-account-management.accounttype#Fuel") ||
                CardUtils.hasAccountTypeUri(paymentCard, "paydiant:payment-account-management.accounttype#IDEAL"))
        {
            // Expired, fuel and iDEAL cards keep the submit button enabled
        } else {
             boolean isThreeDsVerificationPending = false;
            if (!ThreeDsUtil.isThreeDs2Mandatory()) {
                 isThreeDsVerificationPending = ThreeDsUtil.isCardDataCaptureEnabled()
                         && !SessionManager.getInstance().getUserAccount().isAccountAdded(paymentCard);
            }
             boolean isVerification = false;
            if (ThreeDsUtil.isThreeDs2Mandatory()) {
                isVerification = !SessionManager.getInstance().getUserAccount().isAccountAdded(paymentCard);
            }
             if (isVerification) {
                viewRef.get().showPaymentSummary();
                viewRef.get().hideLoadingOverlay();
                priceSource.clearUpdateCardAlert();

                viewRef.get().setSubmitEnabled(false);

            } else if (isThreeDsVerificationPending) {
                viewRef.get().enableSubmit();
                viewRef.get().showRetry();
                priceSource.clearUpdateCardAlert();

            } else {
                viewRef.get().showNoFuel();
            }
        }
    }


    @Override
    public void onAmountChanged(int position, CharSequence amountCharSequence) {
        // Position 0 is never reported; for position 3 with a null amount, the error goes to index
        // 2.
        if (position != 0 && amountCharSequence == null) {
            viewRef.get().showErrorCode(position - 1);
        }
    }

    @Override
    public void showAmountError(CharSequence s) {
        // Only a null value triggers the retry button; any text is ignored.
        if (s == null) {
            viewRef.get().showRetryButton();
        }
    }


    @Override
    public void onFuelAmountEntered(String newAmount, int currentLengthAmount, int maxLengthAmount) {
        // Empty input is ignored. Otherwise the formatted amount is shown and cached, the keyboard
        // is hidden, and the submit button is re-evaluated.
        if (newAmount.length() > 0) {
            String formatString = MoneyFormatter.format(newAmount, currentLengthAmount, maxLengthAmount);
            viewRef.get().showStationName(formatString);
            viewRef.get().showTimeout();
            viewRef.get().setLoading(false);

            fuelAmountStore.saveCachedAmount(formatString);
            viewRef.get().hideKeyboard();
            updatePaymentButton();
        }
    }

    /**
     * Guards run in order and each one returns early. A full tank for which checkPreAuthorisation
     * is true calls showSuccess. An iDEAL card whose dialog is suppressed calls showCancel. A
     * fixed amount with no value shows the limit message. submitPayment runs only when all three
     * pass.
     */
    @Override
    public void onFuelSelected(final int position, final PaymentState paymentState, final boolean isChecked, final String opeModeMessage, final ArrayList<TextInputLayout> inputLayouts) {
        boolean showDialog = paymentState instanceof FullTank && priceSource.checkPreAuthorisation(position, isChecked);
        if (showDialog) {
            viewRef.get().showSuccess();
            return;
        }
        if (isIdealCard(priceSource.getPaymentCard()) && priceSource.shouldSuppressIdealDialog()) {
            viewRef.get().showCancel();
            return;
        }
       if (paymentState instanceof FixedAmount) {
            FixedAmount fixedAmount = (FixedAmount) paymentState;
            if (fixedAmount.getAmount() == null)  {
                viewRef.get().showLimitReached();
                 return;
            }

        }

        submitPayment(paymentState, opeModeMessage, inputLayouts);
    }

    @Override
    public void submitPayment(final PaymentState paymentState, String opeModeMessage, ArrayList<TextInputLayout> inputLayouts) {
        if (paymentState instanceof FixedAmount) {
            // The amount is stored as text in both the last and the cached slots, then tracked
            // with the currency.
            String amount = String.valueOf(((FixedAmount) paymentState).getAmount());
            fuelAmountStore.saveLastAmount(amount);
            fuelAmountStore.saveCachedAmount(amount);
            priceSource.trackEvent(PayForFuelState.getInstance().getCurrency(), amount);
        } else if (paymentState instanceof FullTank) {
            fuelAmountStore.saveCachedAmount(contextRef.get().getString(PayForFuelStringIds.pff_fill_my_tank));
            viewRef.get().showProgress();
            priceSource.trackScreen(PayForFuelState.getInstance().getCurrency());
        }
        // Remember-amount ends up true only for a full tank; a fixed amount or any other state
        // clears it.
        fuelAmountStore.setRememberAmount(paymentState instanceof FullTank);
        // When the message equals the no-payment or expired text, the dialog is dismissed and
        // nothing is submitted.
        if (opeModeMessage.contentEquals(contextRef.get().getString(PayForFuelStringIds.pff_no_payment_specified)) ||
                opeModeMessage.contentEquals(contextRef.get().getString(PayForFuelStringIds.pff_payment_expired))) {
            viewRef.get().dismissDialog();
        } else {
            if (CardUtils.hasAccountTypeUri(SessionManager.getInstance().getUserAccount().getCurrentAccount(contextRef.get()), "paydiant:payment-account-management.accounttype#Fuel")) {
                fuelAmountStore.saveCachedAmount(contextRef.get().getString(PayForFuelStringIds.pff_fill_my_tank));
                viewRef.get().showProgress();

                // A null map means a required vehicle field was empty and its error is already
                // shown, so the screen stays open.
                HashMap<String, String> collectFieldValues = priceSource.collectFieldValues(inputLayouts);
                if (collectFieldValues != null) {
                    priceSource.saveFieldValues(collectFieldValues);
                    showFuelFragment();
                }

            } else {
                showFuelFragment();
            }
        }
    }

    /**
     * A full tank shows the not-specified text. Otherwise, when s contains anything but digits,
     * the last amount or the "15" default is restored; digit-only input is left as typed.
     */
    @Override
    public void showVehicleDetails(boolean isFullTank, String s) {
        if (isFullTank) {
            viewRef.get().showStationName(contextRef.get().getString(PayForFuelStringIds.pff_not_specified));
            viewRef.get().showProgress();
        } else {
            if (!InputValidator.isDigitsOnly(s)) {
                String lastAmount = fuelAmountStore.getLastAmount();
                viewRef.get().showStationName(lastAmount.equals("") ? "15" : lastAmount);
                viewRef.get().showTimeout();
            }
        }
    }


}
