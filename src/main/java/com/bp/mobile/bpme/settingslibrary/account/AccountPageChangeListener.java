/*
 * Page-change listener for a ViewPager whose three callbacks all have empty bodies, so attaching
 * it changes nothing about paging.
 */
package com.bp.mobile.bpme.settingslibrary.account;

import androidx.viewpager.widget.ViewPager;

public class AccountPageChangeListener implements ViewPager.OnPageChangeListener {
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
