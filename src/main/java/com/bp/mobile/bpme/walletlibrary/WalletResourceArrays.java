/*
 * Names fixed integer identifiers for array resources: product and state lists, country names with
 * their codes, and fuel-card error codes with matching descriptions.
 */
package com.bp.mobile.bpme.walletlibrary;

public final class WalletResourceArrays {
    public static final int product=0x7f030014;
    public static final int state_list=0x7f030017;
    public static final int list_of_country_names=0x7f03000f;
    public static final int fuel_card_error_codes=0x7f03000c;
    public static final int fuel_card_error_description=0x7f03000d;
    public static final int list_of_country_codes=0x7f03000e;
}
