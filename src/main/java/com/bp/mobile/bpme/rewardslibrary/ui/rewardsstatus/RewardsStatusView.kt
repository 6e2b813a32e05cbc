/*
 * Lets the status presenter open the rewards tutorial.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.rewardsstatus

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView

interface RewardsStatusView : MvpView {
    fun showTutorial()
}
