package com.bp.mobile.bpme.walletlibrary.cardentry.verify;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

import java.util.List;

/**
 * View contract the verification presenter uses to fill both radio groups, report errors and move
 * to the next screen.
 */
public interface VerifyCardFragmentView extends MvpView {

    /**
     * Method to add the necessary phone numbers
     */
    void addPhoneNumbers(List<String> phoneNumbers);

    /**
     * Method that will add the contact methods
     */
    void addContactMethods(List<String> contactMethods);

    /**
     * Method for showing an alert to the user.
     */
    void showErrorAlert();

    /**
     * To show a different fragment
     *
     * @param fragment  The fragment to show
     */
    void showFragment(Fragment fragment, boolean addToBackStack);
}
