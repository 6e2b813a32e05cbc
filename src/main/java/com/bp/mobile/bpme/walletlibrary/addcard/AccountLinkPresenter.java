/*
 * Adds unlinking and a linked-state setter to the CardInputView contract.
 */
package com.bp.mobile.bpme.walletlibrary.addcard;

public interface AccountLinkPresenter extends CardInputView {

    void unlinkCard();

    void setCardLinked(boolean linked);
}
