/*
 * Data contract for the challenges screen: a stream of challenge lists, a filter over one list, a
 * promo-code check and a logging switch.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.challenges

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.Challenge
import io.reactivex.Observable
import io.reactivex.Single

interface ChallengesRepository {

    fun isLoggingEnabled(): Boolean

    fun getChallenges(): Observable<List<Challenge>>

    fun filterChallenges(list: List<Challenge>): List<Challenge>

    fun checkPromoCode(promoCode: String): Single<Boolean>
}
