/*
 * Changes the unlock presenter's account routing. Accounts whose network type matches the URI
 * tested below go straight to requestPayPalAuth, and every other account falls back to the base
 * class's account-type routing.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.unlockpump;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;

public class PayPalDiscoverPresenter extends UnlockPumpPresenter implements UnlockPumpFragmentPresenter {


    public PayPalDiscoverPresenter(Context context, UnlockPumpFragmentView view, UnlockPumpPresenterContract interactor, SchedulerProvider schedulers) {
        super(context, view, interactor, schedulers);
    }

    @Override
    protected void routeByAccountType(String nonce, String userCardId) {
        // On this branch the nonce from device-data collection is unused; the current account is
        // read afresh on each call.
        if (CardUtils.hasNetworkType(SessionManager.getInstance().getUserAccount().getCurrentAccount(context), "paydiant:payment-account-management.networktype#PayPalDiscover")) {
            requestPayPalAuth(userCardId);
        } else {
            super.routeByAccountType(nonce,userCardId);
        }
    }

}
