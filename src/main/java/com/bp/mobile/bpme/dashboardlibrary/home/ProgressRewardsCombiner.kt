package com.bp.mobile.bpme.dashboardlibrary.home

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Reward
import io.reactivex.functions.BiFunction

/* Single combiner for emitting progress bar & rewards as a single pair */
internal object ProgressRewardsCombiner : BiFunction<ProgressbarDetails, List<Reward>, Pair<ProgressbarDetails, List<Reward>>> {
    /**
     * The order matters: handleResult reads first as progress details and second as rewards.
     */
    override fun apply(t1: ProgressbarDetails, t2: List<Reward>): Pair<ProgressbarDetails, List<Reward>> {
        return Pair(t1, t2)
    }
}
