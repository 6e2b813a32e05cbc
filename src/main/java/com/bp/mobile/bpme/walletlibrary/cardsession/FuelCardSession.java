/*
 * Keeps one shared session object, created on the first getInstance call, that carries an account
 * id, an account name, a card number and a PhoneDetails value stored as screen. Any caller that
 * reaches getInstance reads and writes the same fields.
 */
package com.bp.mobile.bpme.walletlibrary.cardsession;

import com.bp.mobile.bpme.walletlibrary.model.PhoneDetails;

public class FuelCardSession {

    private static FuelCardSession instance;

    /**
     * Nothing here clears these fields, so a value lasts until a setter overwrites it, and each
     * getter returns null for a field that was never set.
     */
    private String accountId;
    private String accountName;
    private String cardNumber;
    private PhoneDetails screen;

    private FuelCardSession() {
    }

    public static FuelCardSession getInstance() {
        if (instance == null) {
            instance = new FuelCardSession();
        }
        return instance;
    }

    public void setScreen(PhoneDetails screen) {
        this.screen = screen;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public PhoneDetails getScreen() {
        return screen;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
