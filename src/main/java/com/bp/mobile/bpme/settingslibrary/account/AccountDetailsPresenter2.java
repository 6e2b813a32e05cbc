/*
 * Presenter contract for the account details screen: it relays the view's requests to an account
 * store and decides when the update button is enabled.
 */
package com.bp.mobile.bpme.settingslibrary.account;

import com.bp.mobile.bpme.commonlibrary.model.IdTokenClaims;
import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;
import com.bp.mobile.bpme.commonlibrary.utils.z0.FormField;

public interface AccountDetailsPresenter2 extends Presenter {
    void loadUser();

    IdTokenClaims getUser();

    /**
     * oldValue is the value loaded from the token, newValue the current text; the result stays in
     * the store for updateSubmitState.
     */
    void validateField(String oldValue, String newValue, FormField formField);

    void recordField(String oldValue, String newValue, FormField formField);

    void showDialog(String title, String url);

    void submitUpdate();

    void setUpdateEnabled(boolean enabled);

    void updateSubmitState();

    void refreshAccount();
}
