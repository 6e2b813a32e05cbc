/*
 * Posts an AllOffersRequest to the offers endpoint and returns the response as a Single, with no
 * caching or mapping.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.data

import com.bp.mobile.bpme.rewardsmanagerlibrary.api.OffersApi
import com.bp.mobile.bpme.rewardsmanagerlibrary.api.ApiClientFactory
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.AllOffersRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.AllOffersResponse
import io.reactivex.Single

internal class AllOffersService {
    /**
     * A new OffersApi client is built through ApiClientFactory on each call, with only the
     * interface and base URL as arguments.
     */
    fun fetchAllOffers(allOffersBodyRequest: AllOffersRequest): Single<AllOffersResponse> {
        return ApiClientFactory.createService(
            OffersApi::class.java,
            "https://rewards-api.example/loyality-xapi/v1/"
        )
            .getAllOffers( allOffersBodyRequest)
    }
}
