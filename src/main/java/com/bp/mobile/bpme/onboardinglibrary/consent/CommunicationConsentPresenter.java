/*
 * Actions the consent screen asks of its presenter: filling both check boxes, opening a page,
 * saving the two choices and routing onward.
 */
package com.bp.mobile.bpme.onboardinglibrary.consent;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

public interface CommunicationConsentPresenter extends Presenter {
    void loadMarketingConsent();
    void openWebPage(String title, String url);
    void onContinue();
    void loadStoreConsent();
    void saveConsents(boolean marketing, boolean share);
}
