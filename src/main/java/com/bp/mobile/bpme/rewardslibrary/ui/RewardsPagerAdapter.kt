/*
 * Supplies the three rewards tabs: My Rewards, Progress (EarnRewardsFragment) and History.
 * getItem, getPageTitle and getCount must stay in step by position. Each fragment created receives
 * the same TutorialListener. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is
 * moved to the resumed state.
 */
package com.bp.mobile.bpme.rewardslibrary.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bp.mobile.bpme.R
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.commonlibrary.ui.tutorial.ListenerHolder
import com.bp.mobile.bpme.commonlibrary.ui.tutorial.TutorialListener
import com.bp.mobile.bpme.rewardslibrary.ui.earnrewards.EarnRewardsFragment
import com.bp.mobile.bpme.rewardslibrary.ui.history.HistoryFragment
import com.bp.mobile.bpme.rewardslibrary.ui.myrewards.MyRewardsFragment

class RewardsPagerAdapter(private val context: Context, fm: FragmentManager, private val tutorialListener: TutorialListener) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        var fragment: BaseFragment<*>?
        val listener: ListenerHolder
        when (position) {
            0 -> {
                fragment = MyRewardsFragment()
                listener = fragment
            }
            1 -> {
                fragment = EarnRewardsFragment()
                listener = fragment
            }
            else -> {
                fragment = HistoryFragment()
                listener = fragment
            }
        }
        // fragment is assigned in every branch, so this block runs for each call.
        fragment?.let {
            listener.setTutorialListener(tutorialListener)
        }

        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.offers_my_rewards_label)
            1 -> context.getString(R.string.offers_progress_label)
            else -> context.getString(R.string.offers_history_label)
        }
    }

    /**
     * Must equal the number of tabs that getItem and getPageTitle distinguish.
     */
    override fun getCount() = 3
}
