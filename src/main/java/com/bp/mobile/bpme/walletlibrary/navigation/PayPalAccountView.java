/*
 * Callbacks the PayPal account presenter calls on its screen: access tokens, link and unlink
 * results, error and success messages, the loading flag, and navigation to an account editor or
 * account screen.
 */
package com.bp.mobile.bpme.walletlibrary.navigation;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;

public interface PayPalAccountView extends AccountListView {

    void showAccessToken(String token);

    void showErrorMessage(String message);

    void showUnlinkError();

    void showLinkError();

    void openAccountEditor(PaymentCard account, boolean showToasts);

    void showLinkResult(Boolean result);

    void navigateToAccount(PaymentCard account, boolean showToasts);

    void setLoading(Context context, boolean finishedLoading);

    void showAlreadyLinked();

    void showLinkFailure();

    void showLinkedSuccess();
}
