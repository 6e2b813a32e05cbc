/*
 * Callbacks that the account list raises toward its host, carrying the account or list position
 * that a row or menu action refers to.
 */
package com.bp.mobile.bpme.walletlibrary.paypal.items;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;

public interface AccountActionListener {
    void onDefaultToggled(int position, boolean enable);

    void onAccountSelected(PaymentCard account, int position);

    void onAccountTapped(PaymentCard account, int position);

    void onAccountDeleteRequested(PaymentCard account, boolean fuelEnabled);
}
