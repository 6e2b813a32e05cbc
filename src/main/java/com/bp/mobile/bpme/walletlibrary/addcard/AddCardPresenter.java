/*
 * Applies card-number rules for the add-card form, using a CardLinkInteractor for validity,
 * network type and duplicate-error checks and pushing each result to an AddCardView.
 * onCardTypeSelected uses the network type to decide which of CVV, expiry and postal code apply.
 * It both toggles those inputs and edits the SessionCache field set. Enrollment replies in the
 * MORE_INFO state route to phone verification, and duplicate-card failures are treated as an
 * already added account. Other outcomes go through CardInputPresenter.
 */
package com.bp.mobile.bpme.walletlibrary.addcard;

import android.content.Context;
import android.text.InputType;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.payment.AdditionalEnrollmentData;
import com.bp.mobile.bpme.payment.EnrollmentInformation;
import com.bp.mobile.bpme.payment.PaymentError;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.model.PhoneDetails;
import com.bp.mobile.bpme.walletlibrary.model.PhoneNumbers;
import com.bp.mobile.bpme.walletlibrary.status.CardField;
import com.bp.mobile.bpme.walletlibrary.card.ScreenTracker;
import com.bp.mobile.bpme.walletlibrary.card.InfoAction;
import com.bp.mobile.bpme.walletlibrary.cardentry.verify.VerifyCardFragment;
import com.bp.mobile.bpme.walletlibrary.cardsession.FuelCardSession;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Presenter handling the "add new card" form.
 */
public class AddCardPresenter extends CardInputPresenter implements AccountLinkPresenter {


    private AddCardView view;
    private CardLinkInteractor rules;

    /**
     * Compared with contentEquals, so any CharSequence key holding the same characters matches.
     */
    private static final CharSequence PHONE_NUMBER_KEY = "PHONE_NUM";

    public AddCardPresenter(Context context, AddCardView view,
                            CardLinkInteractor rules,
                            boolean isRedirectClientAccountPage,
                            SchedulerProvider schedulerProvider) {
        super(context, view, rules, isRedirectClientAccountPage, schedulerProvider);
        this.view = view;
        this.rules = rules;
        // The postal code is set up as numeric input capped at 5 characters before any card type
        // is known.
        this.view.setPostalInputType(InputType.TYPE_CLASS_NUMBER);
        this.view.setPostalMaxLength(5);
    }


    /**
     * Shows the empty card list when loyalty is checked and no accounts remain.
     */
    @Override
    public void unlinkCard() {
        WalletCardManager walletCardManager = WalletCardManager.getInstance();
        // A null account list shows nothing, and so does a non-empty one.
        if (walletCardManager.isLoyaltyChecked() && walletCardManager.getAccounts() != null
                && walletCardManager.getAccounts().size() == 0) {
            view.showEmptyCardList();
        }
    }

    @Override
    public void setCardLinked(boolean value) {
        rules.setProgress(value);
        if (!value)
            view.hideDetailsSection();
    }

    @Override
    public void checkCardNumber(String cardNumber) {
        // Checks run in order: an invalid number reports the number error, a valid number with an
        // empty network type reports the BIN error, and only otherwise is the form marked valid.
        boolean isValidCardNumber = rules.isValidCardNumber(cardNumber);
        String cardType = rules.getNetworkType(cardNumber);
        if (!isValidCardNumber) {
            view.showCardNumberError();
        } else if (cardType.equalsIgnoreCase("")) {
            view.showInvalidBinError();
        } else
            view.showFormValid();
    }

    @Override
    public void onInputChanged(String cardNumber) {
        // A Visa or Mastercard number reports the BIN error; any other number marks the form
        // valid.
        boolean isVisaOrMasterCard = rules.isVisaOrMasterCard(cardNumber);
        if (isVisaOrMasterCard)
            view.showInvalidBinError();
        else
            view.showFormValid();
    }

    @Override
    public void onCardTypeSelected(String cardToLink) {
        String cardType = rules.getNetworkType(cardToLink);
        // Shown first for every network type; the BP branch may show another message after it.
        view.showMessage(context.getString(StringResources.bp_card_description), true);

        switch (cardType) {
            // AMEX: the CVV input is removed and dropped from the field set, while expiry and
            // postal code are shown and added.
            case "Credit_AMEX":
                view.setProgressVisible(false);
                SessionCache.getInstance().getCardNumbers().remove(CardField.SECURITYCODE.getValue());
                view.setSubmitEnabled(true);
                view.setPostalVisible(true);
                SessionCache.getInstance().getCardNumbers().add(CardField.EXPIRYDATE.getValue());
                SessionCache.getInstance().getCardNumbers().add(CardField.ZIPCODE.getValue());
                view.setFinishButtonText(context.getString(StringResources.account_finish));
                break;
            // BP cards: expiry is hidden, postal code is removed, and both are dropped from the
            // field set, while CVV is shown and required. With an existing BP account the finish
            // button is disabled after the notice.
            case "Credit_BPVisa":
            case "Credit_BPGasoline":
                view.setSubmitEnabled(false);
                view.setPostalVisible(false);

                // Remove expiry and zip from card numbers
                SessionCache.getInstance().getCardNumbers().remove(CardField.EXPIRYDATE.getValue());
                SessionCache.getInstance().getCardNumbers().remove(CardField.ZIPCODE.getValue());
                view.setProgressVisible(true);
                SessionCache.getInstance().getCardNumbers().add(CardField.SECURITYCODE.getValue());
                view.setFinishButtonText(context.getString(StringResources.account_confirm));

                if (rules.hasBpAccount()) {
                    view.showCardIssuerNotice();
                    view.setFinishEnabled(false);
                } else {
                    view.showMessage(context.getString(StringResources.account_by_adding_your_bp_credit_card_issued_by_text), false);
                }
                break;
            // Any other type, including an empty one, shows and adds all three fields; adding a
            // key already in the set leaves the set unchanged.
            default:
                view.setProgressVisible(true);
                view.setSubmitEnabled(true);
                view.setPostalVisible(true);
                SessionCache.getInstance().getCardNumbers().add(CardField.SECURITYCODE.getValue());
                SessionCache.getInstance().getCardNumbers().add(CardField.EXPIRYDATE.getValue());
                SessionCache.getInstance().getCardNumbers().add(CardField.ZIPCODE.getValue());
                view.setFinishButtonText(context.getString(StringResources.account_finish));
                break;
        }
    }

    @Override
    public void onCardAdded(PaymentCard card) {
        ScreenTracker.getInstance().logScreen("");
        ScreenTracker.getInstance().logEvent("");
        super.onCardAdded(card);
    }

    @Override
    public void submitCardEnrollment(PaymentCard cardInfo, EnrollmentInformation
            enrollmentInfo) {
        // Only a MORE_INFO state goes to phone verification, and any other state adds the card
        // directly; a MORE_INFO reply with no PHONE_NUM entry neither navigates nor adds.
        if (enrollmentInfo.getEnrollmentState().equals(InfoAction.MORE_INFO.name())) {
            // get phone numbers from here
            for (AdditionalEnrollmentData enrollmentData : enrollmentInfo.getAdditionalEnrollmentData()) {
                if (enrollmentData.getKey().contentEquals(PHONE_NUMBER_KEY)) {
                    // The value is a comma-separated list, so "A,B" gives two entries; it is
                    // copied into an ArrayList because the list from Arrays.asList cannot grow or
                    // shrink.
                    String[] phoneNumbersArray = enrollmentData.getValue().split(",");
                    List<String> phoneNumbers = new ArrayList<>(Arrays.asList(phoneNumbersArray));
                    PhoneNumbers pn = new PhoneNumbers();
                    pn.setPhoneNumbers(phoneNumbers);
                    PhoneDetails phoneDetails = new PhoneDetails();
                    phoneDetails.setPhoneDetails(pn);
                    FuelCardSession.getInstance().setScreen(phoneDetails);
                    FuelCardSession.getInstance().setCardNumber(enrollmentInfo.getPaydiantCorrelationId());
                    showFragment(                                             // Verify phone screen
                            VerifyCardFragment.newInstance(),
                            true);
                    view.hideProgress();
                }
            }
        } else
            addCard(cardInfo);
    }

    @Override
    public void onAddCardFailure(PaymentCard card, com.braintreepayments.api.BraintreeFragment ex, PaymentError
            .HttpError httpError) {
        // A duplicate card is handled as already added: the account-added view is shown, progress
        // is hidden and loading is started, instead of reporting an error.
        boolean isDuplicate = rules.isDuplicateCardError(httpError);
        if (isDuplicate) {
            view.showAccountAdded();
            view.hideProgress();
            view.setLoading(true);
        } else {
            super.onAddCardFailure(card, ex, httpError);
        }
    }
}
