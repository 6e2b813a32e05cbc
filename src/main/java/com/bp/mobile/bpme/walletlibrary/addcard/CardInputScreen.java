/*
 * Declares the display operations a card-entry presenter drives: enabling the finish and submit
 * buttons, showing per-field errors, writing formatted values back into fields, toggling progress
 * and postal input settings, and navigating to another fragment. CardInputPresenter calls a subset
 * of them.
 */
package com.bp.mobile.bpme.walletlibrary.addcard;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.walletlibrary.card.WalletFragmentView;

import java.util.Calendar;

public interface CardInputScreen extends WalletFragmentView {


    void setPostalMaxLength(int maxLength);

    void setPostalInputType(int type);

    void setFinishEnabled(boolean isEnabled);

    void showCvvValid();

    void navigateTo(Fragment fragment, boolean showBack);

    void showCvvError(String string);

    void setExpiryDate(Calendar calendar);

    void setPostalVisible(boolean isEnabled);

    void setProgressVisible(boolean isVisible);

    void setSubmitEnabled(boolean isEnabled);

    void showInvalidBinError();

    void showInvalidCard();

    void showCardNumberError();

    void showFieldError();

    void setCardNumber(String cardNumber);

    void showPostalCodeError();

    void setFinishButtonText(String errorMessage);

}
