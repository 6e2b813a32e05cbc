/*
 * Declares the operations the unlock presenter drives on its screen, from loading and countdown
 * states to error dialogs and the move to the fueling fragment.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.unlockpump;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

public interface UnlockPumpView extends MvpView {
    void showFuelSite(String siteName);

    void showPumpActivated(boolean isPumpActivated);

    void showCountdownNormal();

    void replaceWithFragment(Fragment fragment, boolean addToBackstack, int gradientBackgroundRes, boolean animate);

    void showDialog(String txRef, String cardId);

    void showTransactionResult(Boolean transactionDeclined);

    void showPumpError(String errorMessage, String errorTitle);

    void showFuelCardError(String errorMessage, String errorTitle);

    void showCancelledDialog(String errorMessage, String errorTitle);

    void showAuthError(String errorMessage, String errorTitle);

    /**
     * The presenter checks this before showing fuel-card errors and before replacing the screen.
     * When it is false, the presenter falls back to setCancelable or showPumpActivated.
     */
    boolean isViewActive();

    void showLoading();

    void showProgress();

    void hideLoading();

    void showCountdownWarning();

    void dismissPinEntry();

    void showCountdownUrgent();

    void navigateToHome();

    void setCancelable(boolean bool);
}
