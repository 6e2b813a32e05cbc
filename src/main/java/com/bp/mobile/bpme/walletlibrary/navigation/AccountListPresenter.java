/*
 * Actions the account list screen asks of its presenter: refreshing on resume, handling an
 * add-card result, deleting a card, and reacting to card taps and swipes.
 */
package com.bp.mobile.bpme.walletlibrary.navigation;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

public interface AccountListPresenter extends Presenter {

    void onResume();

    void onAddCardResult();

    void deleteCard(PaymentCard card);

    void onCardUpdated(PaymentCard card, int accountPosition);

    void onCardSwiped(PaymentCard card, int accountPosition);

}
