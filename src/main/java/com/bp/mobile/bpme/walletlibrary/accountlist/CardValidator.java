/*
 * Decides asynchronously, as a Single, whether the card at a URI may be deleted.
 */
package com.bp.mobile.bpme.walletlibrary.accountlist;

import android.content.Context;

import io.reactivex.Single;

public interface CardValidator {
    Single<Boolean> canDeleteCard(Context context, String uri);
}
