/*
 * Callback the card adapter invokes once the user confirms removing a card.
 */
package com.bp.mobile.bpme.walletlibrary.accountlist.adapter;

import com.bp.mobile.bpme.commonlibrary.model.LoyaltyCard;

public interface CardRemoveListener {
    void removeCard(LoyaltyCard card);
}
