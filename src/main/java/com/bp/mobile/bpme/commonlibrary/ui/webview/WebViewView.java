/*
 * Screen actions the web page presenter drives: start, stop and going back.
 */
package com.bp.mobile.bpme.commonlibrary.ui.webview;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

public interface WebViewView extends MvpView {

    void start();

    void stop();

    void navigateBack();
}
