/*
 * Maps the layout names of the wallet screens and rows to R.layout ids, listed alphabetically.
 * Each constant equals its R field, so a renamed or deleted layout breaks compilation here rather
 * than at an inflate call.
 */
package com.bp.mobile.bpme.walletlibrary;

/** Layout ids of the wallet screens and rows. The values are the app's resource ids. */
public final class LayoutRes {
    public static final int car_wash_item = R.layout.car_wash_item;
    public static final int fragment_account_add_card = R.layout.fragment_account_add_card;
    public static final int fragment_edit_fuel_card_expiry_date = R.layout.fragment_edit_fuel_card_expiry_date;
    public static final int fragment_list_car_wash = R.layout.fragment_list_car_wash;
    public static final int fragment_validate_otp_card = R.layout.fragment_validate_otp_card;
    public static final int fragment_verify_card = R.layout.fragment_verify_card;
    public static final int fragment_wallet_account = R.layout.fragment_wallet_account;
    /**
     * Screen layout of the accounts list; its row is wallet_list_accounts_row.
     */
    public static final int fragment_wallet_list_accounts = R.layout.fragment_wallet_list_accounts;
    public static final int fragment_wallet_no_card = R.layout.fragment_wallet_no_card;
    public static final int load_more_items_indicator = R.layout.load_more_items_indicator;
    public static final int past_purchases_list_row = R.layout.past_purchases_list_row;
    /**
     * Summary rows come in one-line and two-line variants, and the code that inflates them picks
     * which one to use.
     */
    public static final int transaction_summary_row_one_line = R.layout.transaction_summary_row_one_line;
    public static final int transaction_summary_row_two_lines = R.layout.transaction_summary_row_two_lines;
    /**
     * The receipt screen, with view_receipt_row as its row.
     */
    public static final int view_receipt_fragment = R.layout.view_receipt_fragment;
    public static final int view_receipt_row = R.layout.view_receipt_row;
    public static final int wallet_list_accounts_row = R.layout.wallet_list_accounts_row;
}
