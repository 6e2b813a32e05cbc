/*
 * Screen callbacks that the payment presenter drives: alerts with a button label given as a
 * resource id, payment details and icon, account name, the challenge launch with its access token,
 * fragment hosting, and the prompt, saved, confirmation, credit-payment and session-expired
 * states.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fuelpayment;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

public interface FuelPaymentView extends MvpView {

    void showAlertDialog(String title, String message, int buttonTextRes);

    void showPaymentDetails(String mid, String oid, String amount, String token);

    void showSaved();

    void showCreditPayment();

    void showPaymentIcon(int drawableResourceId);

    void startCardinalChallenge(String acsUrl, String payload, String transactionId, String accessToken);

    void showFragment(Fragment fragment, boolean addToBackStack, int containerId);

    void showAccountName(String nickname);

    void showFuelAccountPrompt();

    void showConfirmation();

    void showSessionExpired();


}
