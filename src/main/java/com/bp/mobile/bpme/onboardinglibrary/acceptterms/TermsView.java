/*
 * The screen operations the terms presenter drives: checkboxes, errors, the accept button, web
 * pages, the header image and the next-step routes.
 */
package com.bp.mobile.bpme.onboardinglibrary.acceptterms;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

public interface TermsView extends MvpView {
    void showCheckboxes();

    void showSafetyScreen();

    void finishFlow();

    void showVerifyPhone();

    void setAcceptEnabled(final boolean accept);

    void showWebPage(final String title,
                     final String url);

    void showErrorDialog();

    void showMainFlow();

    void loadRivendellImage();
}
