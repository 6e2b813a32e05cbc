/*
 * Caches Challenge lists. offersSubject returns the live subject, which reset replaces, so read
 * the property again after a reset.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.data

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.Challenge
import io.reactivex.subjects.BehaviorSubject

internal class OffersCache : CachedValue<List<Challenge>>() {
    val offersSubject: BehaviorSubject<List<Challenge>>
        get() = subject
}
