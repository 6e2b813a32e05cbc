/*
 * Builds each pager page through TutorialPageFragment.newInstance with its position.
 */
package com.bp.mobile.bpme.onboardinglibrary.tutorial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TutorialPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return TutorialPageFragment.newInstance(position)
    }

    // number of pages
    override fun getCount(): Int {
        // Must match the three-entry page arrays and TutorialFragment's last index of 2.
        return 3
    }
}
