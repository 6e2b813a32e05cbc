package com.bp.mobile.bpme.rewardsmanagerlibrary.challenges

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.Challenge
import f.a.k_2
import f.a.q

/**
 * Implemented by ChallengesDataSource, whose filterChallenges returns at most one challenge.
 */
internal interface ChallengesRepository {

    fun isLoggingEnabled(): Boolean

    fun getChallenges(): k_2<List<Challenge>>

    fun filterChallenges(list: List<Challenge>): List<Challenge>

    fun checkPromoCode(promoCode: String): q<Boolean>
}
