/*
 * Caches one ProgressbarDetails. profileSubject yields the stored value once and completes,
 * without later updates.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.data

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails
import io.reactivex.Observable

internal class ResponseCache : CachedValue<ProgressbarDetails>() {
    val profileSubject: Observable<ProgressbarDetails>
        get() = asObservable()
}
