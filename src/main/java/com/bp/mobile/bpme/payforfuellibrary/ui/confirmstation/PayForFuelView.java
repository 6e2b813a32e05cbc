/*
 * Extends Presenter and declares calls that toggle the store list, car-wash list, messages, empty,
 * prompt and not-near states, plus an isNearStation query and lifecycle hooks.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

public interface PayForFuelView extends Presenter {

    void showStoreList();

    void hideStoreList();

    void showCarWashList();

    void showMessage();

    void hideMessage();

    void showEmptyState();

    void showPrompt();

    void showNotNear();

    void clear();

    boolean isNearStation();

    void hideProgress();

    void dismissView();

    void refreshScreen();

    void onResumeView();
}
