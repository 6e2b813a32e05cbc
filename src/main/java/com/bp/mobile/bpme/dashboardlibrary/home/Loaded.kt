/*
 * Rewards result carrying the loaded progress bar details paired with their reward list.
 */
package com.bp.mobile.bpme.dashboardlibrary.home

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Reward

class Loaded(val data: Pair<ProgressbarDetails, List<Reward>>) :
    RewardsResult()
