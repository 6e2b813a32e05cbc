/*
 * Callbacks the consent presenter makes on its screen: navigation targets, the save error dialog
 * and setting each check box.
 */
package com.bp.mobile.bpme.onboardinglibrary.consent;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

public interface CommunicationConsentView extends MvpView {
    void showSafetyScreen();
    void showPreferences();

    void showLocationPermission();

    void openWebPage(String title, String url);

    void showPreferencesError();

    void completeOnboarding();

    void setStoreChecked(boolean checked);

    void setMarketingChecked(boolean checked);
}
