package com.bp.mobile.bpme.walletlibrary.addcard;

/**
 * View contract for the "add a new card" form.
 */
public interface AddCardView extends CardInputScreen {

    void showEmptyCardList();

    /**
     * Used when adding a BP credit card while the user already holds a BP account.
     */
    void showCardIssuerNotice();

    /**
     * The flag is true for the card description and false for the BP credit issuer text.
     */
    void showMessage(String message, boolean success);

    void showFormValid();

    void showAccountAdded();

    void hideDetailsSection();

    void setLoading(boolean loading);
}
