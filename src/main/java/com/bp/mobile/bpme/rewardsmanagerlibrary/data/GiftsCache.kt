/*
 * Caches the Reward list. giftsSubject is a one-shot snapshot of the stored list, not a live
 * stream.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.data

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Reward
import io.reactivex.Observable

internal class GiftsCache : CachedValue<List<Reward>>() {
    val giftsSubject: Observable<List<Reward>>
        get() = asObservable()
}
