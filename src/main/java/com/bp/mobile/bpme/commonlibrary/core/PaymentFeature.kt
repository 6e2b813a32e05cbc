/*
 * Contract for a payment feature: it supplies a fragment and answers availability, balance,
 * support and eligibility queries asynchronously as RxJava Single results, with clear and reset
 * hooks.
 */
package com.bp.mobile.bpme.commonlibrary.core

import android.content.Context
import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.commonlibrary.model.GetLinkedCardsResponse
import com.bp.mobile.bpme.commonlibrary.model.LoyaltyId
import io.reactivex.Completable
import io.reactivex.Single

interface PaymentFeature {

    fun getFragment(): Fragment

    fun checkAvailable(context: Context): Single<Boolean>

    fun checkAvailableFor(context: Context, transactionShortId: String): Single<Boolean>

    fun getBalance(cardUri: String): Single<Double>

    fun checkSupported(cardUri: String, mopType: String): Single<Boolean>

    fun clear()

    fun reset()

    fun observeToasts(context: Context): Single<GetLinkedCardsResponse>

    fun isEligible(idProvider: LoyaltyId): Single<Boolean>

    fun isDismissed(idProvider: LoyaltyId): Single<Boolean>

    /**
     * Unlike the queries, removal yields only a Completable, so callers learn success or failure
     * but get no value.
     */
    fun removeInstrument(idProvider: LoyaltyId): Completable
}
