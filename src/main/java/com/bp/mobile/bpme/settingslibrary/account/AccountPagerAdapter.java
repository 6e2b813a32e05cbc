/*
 * Supplies the two pages of the account menu, settings options at position 0 and account details
 * after it, each with a tab title from string resources.
 */
package com.bp.mobile.bpme.settingslibrary.account;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bp.mobile.bpme.settingslibrary.SettingsStrings;
import com.bp.mobile.bpme.settingslibrary.feature.settings.SettingsFragment;

/**
 * Handles creating fragments to be displayed for the account menu
 */
public class AccountPagerAdapter extends FragmentPagerAdapter {

    /**
     * Used only to resolve page titles.
     */
    private Context context;

    public AccountPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return SettingsFragment.newInstance();
            case 1:
            // Every position other than 0 gives the details page; position 3, for example, also
            // returns it.
            default:
                return AccountDetailsFragment2.newInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(SettingsStrings.account_options);
            case 1:
            default:
                return context.getString(SettingsStrings.account_details_view_pager);
        }
    }

    @Override
    public int getCount() {
        // Must match the cases handled in the two switches above.
        return 2;
    }
}
