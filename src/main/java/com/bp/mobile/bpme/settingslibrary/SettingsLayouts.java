package com.bp.mobile.bpme.settingslibrary;

import com.bp.mobile.bpme.us.R;

/** Layout ids of the account and settings screens. The values are the app's resource ids. */
public final class SettingsLayouts {
    public static final int fragment_account = R.layout.fragment_account;
    public static final int fragment_account_details = R.layout.fragment_account_details;
    public static final int settings_layout = R.layout.settings_layout;
}
