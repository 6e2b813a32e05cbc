/*
 * Declares the checks a card form relies on beyond CardInteractor: validating a PaymentCard
 * against a set of field keys, testing raw number, CVV, postal and expiry strings, parsing expiry
 * into a Calendar, and formatting card numbers.
 */
package com.bp.mobile.bpme.walletlibrary.addcard;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.walletlibrary.card.CardInteractor;

import java.util.Calendar;
import java.util.Set;

public interface CardFormModel extends CardInteractor {


    boolean validateCardFields(PaymentCard model, Set<String> fieldsToValidate);

    boolean isValidCardNumber(String cardNumber);

    boolean isSameValue(String s1, String s2);

    boolean isValidCvv(String cvv);

    Calendar parseExpiryDate(String formExpiry);

    boolean isValidPostalCode(String postal);

    String formatCardNumber(String cardNumber);

    boolean isValidExpiry(String expiryDate);

}
