/*
 * Callbacks the account list presenter uses to show cards, notify the adapter of changed or reset
 * rows, report errors, open add card and show toasts.
 */
package com.bp.mobile.bpme.walletlibrary.navigation;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

import java.util.List;

public interface AccountListView extends MvpView {

    void notifyCardsChanged();

    void notifyCardsReset();

    void showRetrieveCardsError();

    void openAddCard();

    void showCards(List<PaymentCard> payments);

    void showToast(String e);

}
