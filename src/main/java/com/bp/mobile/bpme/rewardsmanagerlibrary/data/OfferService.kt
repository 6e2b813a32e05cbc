/*
 * Fetches offers as an Observable of Reward lists. It posts the OfferRequest through a freshly
 * built OffersService client, drops responses whose status is false, and unwraps the rewards list
 * from each response it keeps.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.data

import com.bp.mobile.bpme.rewardsmanagerlibrary.api.ApiClientFactory
import com.bp.mobile.bpme.rewardsmanagerlibrary.offers2.OffersService
import com.bp.mobile.bpme.rewardsmanagerlibrary.offers.OfferRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.offers.Reward
import io.reactivex.Observable

internal class OfferService {
    /**
     * When the status is false nothing is emitted and the stream simply completes, so subscribers
     * see no list rather than an error.
     */
    fun fetchOffers(offerRequest: OfferRequest): Observable<List<Reward>> {
        return ApiClientFactory.createService(
            OffersService::class.java,
            "https://rewards-api.example/loyality-xapi/v1/",
            true,
            2L
        )
            .getOffers(offerRequest)
            .filter { it.offerResponse?.status!! }
            .flatMap { Observable.just<List<Reward>>(it.offerResponse?.rewards) }
    }
}
