/*
 * Extends CardFormModel with a progress switch, duplicate-card error detection, an
 * existing-account check and a card-number check.
 */
package com.bp.mobile.bpme.walletlibrary.addcard;

import com.bp.mobile.bpme.payment.PaymentError;

public interface CardLinkInteractor extends CardFormModel {

    void setProgress(boolean enabled);

    boolean isDuplicateCardError(PaymentError.HttpError error);

    boolean hasBpAccount();

    boolean isVisaOrMasterCard(String cardNumber);
}
