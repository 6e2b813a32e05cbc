/*
 * Declares the input callbacks the card-entry screen calls on its presenter. CardInputPresenter
 * implements most of them, but checkCardNumber, onInputChanged and onCardTypeSelected are not
 * defined there, so a subclass or CardPresenter has to supply them.
 */
package com.bp.mobile.bpme.walletlibrary.addcard;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.walletlibrary.card.CardView2;

public interface CardInputView extends CardView2 {

    void validateCard(PaymentCard card);

    void displayCardNumber(String cardNumber);

    void verifyCvv(PaymentCard card);

    void checkExpiry(String cardNumber);

    String formatExpiry(int month, int year);

    void verifyCard(PaymentCard card);

    void checkCardNumber(final String cardNumber);

    void onInputChanged(final String cvv);

    void showFieldError(String value);

    void initSdk(Context context);

    void onCardTypeSelected(String cardNumber);

    void checkPostalCode(String postalCode);
}
