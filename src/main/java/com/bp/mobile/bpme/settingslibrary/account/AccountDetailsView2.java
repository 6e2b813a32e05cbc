/*
 * Callbacks the account details presenter uses to drive the screen: update result, button state,
 * progress and the privacy web view.
 */
package com.bp.mobile.bpme.settingslibrary.account;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

public interface AccountDetailsView2 extends MvpView {
    void onUpdateSuccess();

    void showDialog(String title, String url);

    void onSubmitDetails();

    void setUpdateEnabled(boolean updateEnabled);

    @Override
    void hideProgress();
}
