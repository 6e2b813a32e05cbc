/*
 * Operations the account-list screen asks of its presenter: add-card navigation, title loading,
 * card deletion, and filling a card's number and image.
 */
package com.bp.mobile.bpme.walletlibrary.accountlist;

import com.bp.mobile.bpme.commonlibrary.model.LoyaltyCard;
import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

public interface AccountListPresenter extends Presenter {
    void addCard();

    void loadTitle();

    void deleteCard(LoyaltyCard card);

    void loadLoyaltyImage(LoyaltyCard card);

    void setFreebeesCardNumber(LoyaltyCard card);
}
