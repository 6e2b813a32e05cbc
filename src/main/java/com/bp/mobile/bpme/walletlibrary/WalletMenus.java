/*
 * Names integer identifiers for the app's menu resources, one constant per menu, such as the
 * add-card, delete and wallet-list menus. Each value is a fixed int literal that is not read from
 * anything at runtime.
 */
package com.bp.mobile.bpme.walletlibrary;

public final class WalletMenus {
    public static final int apptentive_message_center=0x7f0d0001;
    public static final int bottom_navigation_menu=0x7f0d0002;
    public static final int car_usage_menu=0x7f0d0003;
    public static final int drawer_actions=0x7f0d0004;
    public static final int drawer_footer_actions=0x7f0d0005;
    public static final int menu_add_card=0x7f0d0006;
    public static final int menu_close_screen=0x7f0d0007;
    public static final int menu_delete=0x7f0d0008;
    public static final int menu_edit_account=0x7f0d0009;
    public static final int menu_loyalty_list=0x7f0d000a;
    public static final int menu_preorder=0x7f0d000b;
    public static final int menu_wallet_list=0x7f0d000e;
    public static final int person_titles=0x7f0d000f;
}
