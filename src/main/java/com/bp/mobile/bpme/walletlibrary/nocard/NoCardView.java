/*
 * Callbacks the no-card presenter uses for the shimmer and the login button.
 */
package com.bp.mobile.bpme.walletlibrary.nocard;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

public interface NoCardView extends MvpView {
    void showLoadingShimmer();
    void hideLoginButton();
}
