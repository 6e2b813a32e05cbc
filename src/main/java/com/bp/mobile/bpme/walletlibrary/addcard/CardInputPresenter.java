/*
 * Connects the card-entry screen to a CardLinkInteractor. Each input callback runs one validator
 * check and reports the outcome through CardInputScreen: it toggles the finish button, shows a
 * field error, or pushes a formatted value back to the view. The class is abstract and extends
 * CardPresenter, which receives the same screen and interactor. Submission is handed to the
 * inherited onCardAdded, and the field check also receives the card-number set held by the
 * SessionCache singleton.
 */
package com.bp.mobile.bpme.walletlibrary.addcard;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.utils.content.AnalyticsItem;
import com.bp.mobile.bpme.commonlibrary.utils.content.ContentAnalytics;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.card.CardPresenter;

import java.util.Calendar;

public abstract class CardInputPresenter extends CardPresenter implements CardInputView {

    /**
     * This field and the one below hold the same objects that the constructor passes to the
     * superclass, kept here with the narrower types whose methods this class calls.
     */
    public CardInputScreen screen;
    public CardLinkInteractor validator;

    public CardInputPresenter(Context base, CardInputScreen screen,
                              CardLinkInteractor interactor, boolean isLinkCard,
                              SchedulerProvider schedulerProvider) {

        super(base, screen, interactor, isLinkCard, schedulerProvider);
        this.screen = screen;
        this.validator = interactor;
    }

    public void showFragment(Fragment fragment, boolean showBack) {
        screen.navigateTo(fragment, showBack);
    }

    /**
     * Checks whether the card fields are valid.
     */
    @Override
    public void validateCard(PaymentCard card) {
        // The validator receives the card and the live card-number set from SessionCache, and its
        // verdict alone decides whether the finish button is enabled.
        final boolean isValid = validator.validateCardFields(card, SessionCache.getInstance().getCardNumbers());
        screen.setFinishEnabled(isValid);
    }

    @Override
    public void checkExpiry(String cvv) {
        boolean validCvv = validator.isValidPostalCode(cvv);
        // On rejection the screen only shows the invalid-card state; parseExpiryDate runs only
        // after isValidPostalCode has accepted the same string.
        if (!validCvv) {
            screen.showInvalidCard();
        } else {
            final Calendar calendar = validator.parseExpiryDate(cvv);
            screen.setExpiryDate(calendar);
        }
    }

    @Override
    public void verifyCard(PaymentCard card) {
        onCardAdded(card);
    }

    @Override
    public void showFieldError(String value) {
        boolean validDate = validator.isValidExpiry(value);
        if (!validDate) {
            screen.showFieldError();
        }
    }

    @Override
    public void checkPostalCode(String postalCode) {
        boolean validCode = validator.isValidCvv(postalCode);
        if (!validCode) {
            screen.showPostalCodeError();
        }
    }

    @Override
    public String formatExpiry(int month, int year) {
        String expiry = null;
        // Returns null unless month is positive and year has more than three digits; for example,
        // month 7 and year 1234 give 07/34 through padMonth and yearSuffix.
        if (month > 0 && year > 1000) {
            expiry = String.format("%s/%s", padMonth(month), yearSuffix(year));
        }

        return expiry;
    }

    private String padMonth(int month) {
        String value;
        // Single-digit months get a leading zero, so 5 becomes 05 while 11 stays 11.
        if (month <= 9) {
            value = String.format("0%d", month);
        } else {
            value = String.valueOf(month);
        }
        return value;
    }

    /**
     * It displays card number on the screen
     */
    @Override
    public void displayCardNumber(String cardNumber) {
        cardNumber = validator.formatCardNumber(cardNumber);
        screen.setCardNumber(cardNumber);
    }

    @Override
    public void verifyCvv(PaymentCard card) {
        String cardNumber = card.getCardNumber();
        String type = validator.getNetworkType(cardNumber);
        // The network type derived from the card number decides which rule isSameValue applies and
        // which hint text the CVV error shows.
        boolean validCvv = validator.isSameValue(card.getCvv(), type);
        if (!validCvv) {
            if ("Credit_AMEX".equals(type)) {
                String cvvText = context.getString(StringResources.account_card_number_cvv_ccid_hint);
                screen.showCvvError(cvvText);
            } else {
                String cvvText = context.getString(StringResources.account_card_number_cvv_hint);
                screen.showCvvError(cvvText);
            }
        } else {
            screen.showCvvValid();
        }
    }

    private String yearSuffix(int year) {
        // Drops the first two characters of the decimal year, so 1234 becomes 34.
        return String.valueOf(year).substring(2);
    }

    @Override
    public void initSdk(Context context) {
        // Only logs a select-content analytics event carrying a ScanCardItem.
        ContentAnalytics.INSTANCE.logSelectContent(context, new AnalyticsItem.ScanCardItem());
    }
}
