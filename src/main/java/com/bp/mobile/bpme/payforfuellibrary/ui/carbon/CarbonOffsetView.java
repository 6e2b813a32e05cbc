/*
 * Lists what the carbon-offset presenter asks of its screen: select a navigation item, open a web
 * page, or reset navigation.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.carbon;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

interface CarbonOffsetView extends MvpView {

    void selectMenuItem(int id);
    void openUrl(String name, String url);

    void resetNavigation();
}
