/*
 * Declares the actions the wallet account screen asks of its presenter: card title, icon and
 * payment prompts, past purchases and car washes, snackbar handling, reward labels and navigation
 * to other fragments.
 */
package com.bp.mobile.bpme.walletlibrary.account;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

public interface WalletAccountPresenter extends Presenter {

    void onHidden();

    void checkPaymentAccount();

    void clearMessage();

    void showSnackbar();

    void updateAddPaymentPrompt();

    void updateCardIcon();

    void observeSnackbarEvents();

    void showCardTitle(String cardTitle);

    void loadPastPurchases();

    void showWalletFragment(boolean wipeout);

    void onRewardsClicked();

    void showFragment(Fragment fragment, boolean addToBackstack, int animation);

    void loadCarWashes();

    void showRewardLabel(String label);
}
