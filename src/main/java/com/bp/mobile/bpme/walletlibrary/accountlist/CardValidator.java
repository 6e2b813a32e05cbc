package com.bp.mobile.bpme.walletlibrary.accountlist;

import android.content.Context;

import f.a.q;

/**
 * The presenter treats a true result as a completed delete, and false or an error as a failure.
 */
public interface CardValidator {
    q<Boolean> canDeleteCard(Context context, String uri);
}
