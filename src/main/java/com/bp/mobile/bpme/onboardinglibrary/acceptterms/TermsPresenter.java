/*
 * The actions the accept-terms fragment forwards to its presenter: checkbox and button events,
 * page requests, logout, and the setup calls made when the view is created.
 */
package com.bp.mobile.bpme.onboardinglibrary.acceptterms;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

public interface TermsPresenter extends Presenter {
    void onAcceptUpdate();

    void onSetupCheckboxes();

    void verifyEmailAccount();

    void showWebPage(final String title,
                     final String url);

    void setAcceptEnabled(final boolean accept);

    void setTermsAccepted(final boolean acceptTC);

    void onLogout();
}
