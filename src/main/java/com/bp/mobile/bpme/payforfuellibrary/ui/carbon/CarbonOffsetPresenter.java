/*
 * Declares the actions the carbon-offset screen forwards to its presenter: opening two kinds of
 * web link and submitting the consent choice.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.carbon;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

public interface CarbonOffsetPresenter extends Presenter {

    void openTellMeMore(String name, String url);
    void openPrivacyLink(String key, String url);
    void submitConsent(boolean marketingFlag);
}
