package com.bp.mobile.bpme.walletlibrary.addcard;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.walletlibrary.card.WalletFragmentView;

import java.util.Calendar;

/**
 * Screen side of the add-card flow driven by CardInputPresenter. showExpiry receives the calendar
 * parsed from MM/yy input.
 */
public interface CardInputScreen extends WalletFragmentView {


    void setExpiryMonth(int month);

    void setExpiryYear(int year);

    void setCardValid(boolean isEnabled);

    void showCvvValid();

    void showFragment(Fragment fragment, boolean showBack);

    void showCvvHint(String string);

    void showExpiry(Calendar calendar);

    void setCvvEnabled(boolean isEnabled);

    void setProgressVisible(boolean isVisible);

    void setSubmitEnabled(boolean isEnabled);

    void resetFields();

    void showInvalidCard();

    void showCardNumberError();

    void showFieldError();

    void showCardNumber(String cardNumber);

    void showPostalCodeError();

    void showCardError(String errorMessage);

}
