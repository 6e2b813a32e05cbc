/*
 * RxJava predicate that passes a nearby store only when its externalId differs from the current
 * StationContext externalId.
 */
package com.bp.mobile.bpme.dashboardlibrary.home

import com.bp.mobile.bpme.commonlibrary.model.StationContext
import com.bp.mobile.bpme.mbasslibrary.model.store.StoreResponse
import io.reactivex.functions.Predicate

/* Ignore stores matching the current station */
internal object NewStoreFilter : Predicate<StoreResponse> {
    override fun test(t: StoreResponse): Boolean {
        return t.externalId != StationContext.externalId
    }
}
