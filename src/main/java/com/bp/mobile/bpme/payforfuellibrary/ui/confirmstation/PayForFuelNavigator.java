/*
 * Declares the screen operations a presenter drives through MvpView: site-details errors, retry
 * and dialogs; refresh, spinner, snackbar and message toggles; showing or hiding the store list;
 * no-pumps, no-stores, location-unavailable and station-mismatch states; and navigation back, to
 * stations, to settings, or by replacing the current fragment.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

public interface PayForFuelNavigator extends MvpView {

    void showSiteDetailsError(String msg);

    void showRetry();

    void setRefreshing(boolean isRefreshing);

    void openSettings();

    void hideLoadingSpinner();

    void navigateToStations();

    void resetView();

    void showPermissionDialog();

    void replaceFragment(Fragment fragment, boolean addToStack, int cardId);

    void setButtonEnabled(Boolean isEnabled);

    void showDialog(String title, String message);

    void showStoreList();

    void showLocationUnavailable();

    void hideMessage();

    void refreshScreen();

    void setLocationEnabled(boolean isLocationEnabled);

    void setFuelType(String fuelType);

    void hideStoreList();

    void hideSnackbar();

    void showNoPumpsAvailable();

    void clearPumpSelection();

    void navigateBack();

    void showNoStoresFound();

    void showStationMismatch();
}
