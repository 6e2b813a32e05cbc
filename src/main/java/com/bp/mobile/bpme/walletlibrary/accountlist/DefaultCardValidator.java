/*
 * Default validator: it delegates to WalletCardManager.removeCardIfDeleted, and the presenter
 * treats its Boolean as whether the deletion succeeded.
 */
package com.bp.mobile.bpme.walletlibrary.accountlist;

import android.content.Context;

import io.reactivex.Single;

import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;

class DefaultCardValidator implements CardValidator {
    @Override
    public Single<Boolean> canDeleteCard(Context context, String uri) {
        return WalletCardManager.getInstance().removeCardIfDeleted(context, uri);
    }
}
