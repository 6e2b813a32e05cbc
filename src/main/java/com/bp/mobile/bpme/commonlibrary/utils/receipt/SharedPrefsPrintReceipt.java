/*
 * Keeps the print-receipt flag through PreferenceHelper under the key pref_print_receipt, so both
 * methods share one stored value. What an unset key returns is up to PreferenceHelper.
 */
package com.bp.mobile.bpme.commonlibrary.utils.receipt;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;

public class SharedPrefsPrintReceipt implements PrintReceiptPreference {

    private Context context;

    public SharedPrefsPrintReceipt(Context context) {
        this.context = context;
    }

    @Override
    public boolean isPrintReceipt() {
        return PreferenceHelper.getBoolean(context, "pref_print_receipt");
    }

    @Override
    public void setPrintReceipt(boolean isPrintReceipt) {
        PreferenceHelper.putBoolean(context, "pref_print_receipt", isPrintReceipt);
    }
}
