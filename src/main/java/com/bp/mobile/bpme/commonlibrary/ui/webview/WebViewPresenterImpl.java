/*
 * Passes each call straight to its WebViewView: start and stop to the view's start and stop, back
 * clicks to navigateBack, keeping no state beyond that view.
 */
package com.bp.mobile.bpme.commonlibrary.ui.webview;

import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;

public class WebViewPresenterImpl extends BasePresenter<WebViewView> implements WebViewPresenter {

    private WebViewView view;

    public WebViewPresenterImpl(WebViewView view) {
        this.view = view;
    }

    @Override
    public void start() {
        this.view.start();
    }

    @Override
    public void stop() {
        this.view.stop();
    }

    @Override
    public void onBackClicked() {
        this.view.navigateBack();
    }
}
