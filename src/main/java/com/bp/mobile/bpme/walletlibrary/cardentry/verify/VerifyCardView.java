package com.bp.mobile.bpme.walletlibrary.cardentry.verify;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

/**
 * Presenter contract for the card verification screen that VerifyCardFragment drives.
 */
public interface VerifyCardView extends Presenter {
    /**
     * Method to add the necessary phone numbers
     */
    void showPhoneNumbers();

    /**
     * Method that will add the contact methods
     */
    void showContactOptions();

    /**
     * Submits the chosen phone number and contact method for verification.
     */
    void submitVerification(String phoneNumber, ContactMethod contactMethod);
}
