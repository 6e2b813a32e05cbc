/*
 * Presenter operations the wallet list fragment calls: loading, refreshing and updating cards,
 * adding and linking PayPal through a nonce, and deleting cards with a fast-link flag passed
 * along.
 */
package com.bp.mobile.bpme.walletlibrary.navigation;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;

import java.util.List;

public interface WalletListPresenter extends AccountListPresenter {

    void setPresenterLoading(boolean loading);

    void addPayPalAccount();

    void updateCards(final List<PaymentCard> cards);

    void loadCards();

    void refresh();

    void deleteLinkedCard(final PaymentCard card, final boolean fastLinkDialog);

    void deleteCard(final PaymentCard card, final boolean fastLinkDialog);

    void linkPayPal(final String nonce);

}
