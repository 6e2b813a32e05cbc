/*
 * Operations a phone-verification presenter can call on its screen: progress, keyboard, code
 * entry, countdown, messages, input reset and navigation.
 */
package com.bp.mobile.bpme.onboardinglibrary.ui.verify_phone;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

public interface VerifyPhoneView extends MvpView {
    void showProgress();

    void hideKeyboard2();

    void showVerificationCodeScreen();

    void showSuccess();

    /**
     * Receives both the current resend timer value and its maximum.
     */
    void showCountdown(int resendOtpTimer, int resendOtpMaxTimer);

    void showPhoneNumber(String phoneNumber);

    void navigateNext();

    void showErrorMessage(String errorMessage);

    void showMessageResource(int msgId);

    void clearInput();
}
