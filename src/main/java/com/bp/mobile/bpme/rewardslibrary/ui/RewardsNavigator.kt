/*
 * Acts as MainAPI's counter updater, but it navigates instead of counting. updateCount opens a
 * RewardsFragment on the requested tab through the session listener.
 */
package com.bp.mobile.bpme.rewardslibrary.ui

import android.content.Context
import com.bp.mobile.bpme.R
import com.bp.mobile.bpme.commonlibrary.core.CounterUpdater
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.rewardslibrary.ui.rewardsstatus.RewardsFragment

object RewardsNavigator : CounterUpdater {
    override fun updateCount(context: Context, tabIndex: Int) {
        // The listener is fetched on every call, not cached, so it reflects the current session.
        val listener = MainAPI.getInstance().getSessionListener()
        listener.showFragmentWithBackStack(RewardsFragment.newInstance(tabIndex), true, true, R.drawable.gradient_background)
    }

}
