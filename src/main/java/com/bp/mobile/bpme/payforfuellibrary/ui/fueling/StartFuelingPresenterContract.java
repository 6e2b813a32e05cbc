/*
 * Presenter actions the fueling fragment invokes: start, stop, resume, cancel, finish, release
 * pump, load info, open FAQ.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fueling;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

public interface StartFuelingPresenterContract extends Presenter {

    void stopFueling();

    void resumeFueling();

    void openFaq(String title, String url);

    void startFueling();

    void finishTransaction();

    void loadFuelingInfo();

    void cancelFueling();

    void releasePump();
}
