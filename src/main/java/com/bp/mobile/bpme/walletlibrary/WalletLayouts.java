package com.bp.mobile.bpme.walletlibrary;

/** Layout ids of the wallet list screen. The values are the app's resource ids. */
public final class WalletLayouts {
    public static final int fragment_wallet_list_accounts = R.layout.fragment_wallet_list_accounts;
    public static final int wallet_list_accounts_row = R.layout.wallet_list_accounts_row;
}
