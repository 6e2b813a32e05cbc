/*
 * Presenter contract for the splash screen: lifecycle hooks, the upgrade, launch message and login
 * checks the view triggers, Play Store access, and the alertShown flag.
 */
package com.bp.mobile.bpme.commonlibrary.ui.fragment;

public interface SplashPresenter {

    void dispose();

    void setAlertShown(boolean alertShown);

    void onViewCreated();

    void checkLaunchMessage();

    void checkUpgrade();

    void checkLogin();

    void openPlayStore();

    boolean isAlertShown();

    void syncUserSession();

    void clearCachedData();

    boolean isPlayStoreAvailable();

}
