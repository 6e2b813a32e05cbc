/*
 * Contract for the no-card screen: load cards, then route by card state.
 */
package com.bp.mobile.bpme.walletlibrary.nocard;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

public interface NoCardPresenter extends Presenter {
    void loadCreditCards();

    void routeByCardState();
}
