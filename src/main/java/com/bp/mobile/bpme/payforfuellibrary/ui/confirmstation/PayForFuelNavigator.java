package com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

/**
 * Host-side navigation, dialogs and UI toggles. setButtonEnabled takes a boxed Boolean, so a
 * caller can pass null and implementations must decide how to handle it.
 */
public interface PayForFuelNavigator extends MvpView {

    void showErrorDialog(String msg);

    void goBack();

    void setRefreshing(boolean isRefreshing);

    void openSettings();

    void hideLoadingSpinner();

    void navigateToStations();

    void navigateToPayment();

    void showPermissionDialog();

    void replaceFragment(Fragment fragment, boolean addToStack, int cardId);

    void setButtonEnabled(Boolean isEnabled);

    void showDialog(String title, String message);

    void hideKeyboard3();

    void showLocationRationale();

    void resetUi();

    void finishActivity();

    void setLocationEnabled(boolean isLocationEnabled);

    void showFuelType(String fuelType);

    void navigateBack();

    void hideSnackbar();

    void showRetry();

    void refreshPaymentState();

    void showTerms();
}
