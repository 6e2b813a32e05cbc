/*
 * Defines the display operations the presenter drives on the wallet account screen: card name,
 * status and icon, add-card and payment prompts, the past purchase and car wash sections with
 * their loading, error and placeholder states, snackbars, the reward label and fragment
 * navigation.
 */
package com.bp.mobile.bpme.walletlibrary.account;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

public interface WalletAccountView extends MvpView {

    void hideRewards();

    void showPastPurchasesLoading();

    void showCarWashesLoading();

    void clearMessage();

    void showMessage(String message);

    void setLoading(boolean loading);

    void showSnackbar();

    void setPastPurchasesVisible(boolean visible);

    void showPastPurchasesError();

    void showLoadError();

    void hidePastPurchases();

    void showCarWashes();

    void hideSnackbar();

    void showCardNickname(String cardName);

    /**
     * Receives the expired or expires-soon text from showCardTitle, whatever its parameter name
     * suggests.
     */
    void showCardStatus(String cardName);

    void showCardTypeIcon(int iconRes);

    void showProgress();

    void hideCarWashesLoading();

    /**
     * Chosen over showPaymentPrompt when isThreeDs2Mandatory is false.
     */
    void showAddCardPrompt();

    void showPaymentPrompt();

    void hideLoadingIndicator();

    void showFragment(Fragment fragment, boolean addToBackStack, int animation);

    void hideCarWashes();

    void showLoadingPlaceholder();

    void showPastPurchasesPlaceholder();

    void hidePastPurchasesLoading();

    void showRewardLabel(String label);

}
