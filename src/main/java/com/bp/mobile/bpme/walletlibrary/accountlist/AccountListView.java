/*
 * Callbacks the presenter drives on the account-list screen; showLoading and hideLoading, which
 * the presenter also calls, come from MvpView.
 */
package com.bp.mobile.bpme.walletlibrary.accountlist;

import com.bp.mobile.bpme.commonlibrary.model.LoyaltyCard;
import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

public interface AccountListView extends MvpView {
    void setTitle(String title);

    void refreshList();

    void openAddCardScreen();

    void onCardDeleted(LoyaltyCard card);

    void showToast(String message);
}
