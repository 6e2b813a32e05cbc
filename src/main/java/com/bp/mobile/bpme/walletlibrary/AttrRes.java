package com.bp.mobile.bpme.walletlibrary;

/** Theme attribute ids the wallet views use. The values are the app's resource ids. */
public final class AttrRes {
    public static final int radioButtonStyle = R.attr.radioButtonStyle;
}
