/*
 * Caches the Offer list. rewardsSubject is a snapshot that emits the stored list once and then
 * completes.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.data

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Offer
import io.reactivex.Observable

internal class RewardsListCache : CachedValue<List<Offer>>() {
    val rewardsSubject: Observable<List<Offer>>
        get() = asObservable()
}
