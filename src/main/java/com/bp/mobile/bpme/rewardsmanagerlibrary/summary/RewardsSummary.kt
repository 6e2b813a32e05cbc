/*
 * Totals reward values: only rewards in currency "copg" whose sponsor is allowed for the active bp
 * card type are summed.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.summary

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.utils.BpCardStateStore
import com.bp.mobile.bpme.commonlibrary.utils.BpCardType
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Reward

object RewardsSummary {
    fun sumActiveRewards(activeRewards: MutableList<Reward>, context: Context) : Double {
        val filtered = activeRewards.filter {
            // Allowed sponsors are looked up again for every reward. With a BP_VISA card, copg
            // rewards of 1.5 from "bpme" and 2.0 from "bpme credit card plcc" give 1.5.
            it.currency == "copg" &&
                    matchesSponsor(it, RewardsSummary.getAllowedSponsors(context))
        }
        return filtered.sumByDouble{it.value}
    }

    private fun matchesSponsor(it: Reward, allowedSponsors: Set<String>): Boolean {
        return allowedSponsors.contains(it.sponsor)
    }

    /**
     * @return the set of allowed sponsors for the active bp card type.
     */
    fun getAllowedSponsors(context: Context) : Set<String> {
        when (BpCardStateStore.getActiveBpCardType((context))) {
            BpCardType.BP_VISA -> return setOf("bpme", "bpme credit card visa")
            BpCardType.BP_GASOLINE -> return setOf("bpme", "bpme credit card plcc")
            else -> {}
        }
        // Any other card type, or none, allows only "bpme".
        return setOf("bpme")
    }
}
