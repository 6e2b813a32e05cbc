/*
 * Presenter contract for the web page screen: start, stop and back handling.
 */
package com.bp.mobile.bpme.commonlibrary.ui.webview;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

public interface WebViewPresenter extends Presenter {

    void start();

    void stop();

    void onBackClicked();
}
