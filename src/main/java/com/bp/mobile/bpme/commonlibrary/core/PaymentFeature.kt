package com.bp.mobile.bpme.commonlibrary.core

import android.content.Context
import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.commonlibrary.model.GetLinkedCardsResponse
import com.bp.mobile.bpme.commonlibrary.model.LoyaltyId
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Results arrive as RxJava streams that callers subscribe to. removeInstrument reports only
 * completion or an error, with no value.
 */
interface PaymentFeature {

    fun getFragment(): Fragment

    fun checkAvailable(context: Context): Observable<Boolean>

    fun checkAvailableFor(context: Context, transactionShortId: String): Observable<Boolean>

    fun getBalance(cardUri: String): Observable<Double>

    fun checkSupported(cardUri: String, mopType: String): Observable<Boolean>

    fun clear()

    fun reset()

    fun observeToasts(context: Context): Observable<GetLinkedCardsResponse>

    fun isEligible(idProvider: LoyaltyId): Observable<Boolean>

    fun isDismissed(idProvider: LoyaltyId): Observable<Boolean>

    fun removeInstrument(idProvider: LoyaltyId): Completable
}
