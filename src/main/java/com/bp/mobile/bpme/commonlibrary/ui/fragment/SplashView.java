/*
 * Callbacks the presenter uses to drive the splash screen: view setup, the two animation paths,
 * dialogs, loading state, and the two exits, dismissSplash and navigateWithoutLogin.
 */
package com.bp.mobile.bpme.commonlibrary.ui.fragment;

public interface SplashView  {

    void startSwooshAnimation();

    void dismissSplash();

    void startSheetAnimation();

    void setFullscreen(boolean fullscreen);

    void hideLoading();

    void initViews();

    void showAlertDialog(String title, String alertMessage);

    void showUpdateDialog(String title, String alertMessage);

    void navigateWithoutLogin();

}
