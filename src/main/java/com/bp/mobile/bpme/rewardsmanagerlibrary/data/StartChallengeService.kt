/*
 * Starts a challenge by posting the StartChallengeRequest through a PromoAcknowledgementApi client
 * built on each call. It then unwraps the startChallengeResponse field, so callers get a Single of
 * PromoAcknowledgement instead of the wrapper.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.data

import com.bp.mobile.bpme.commonlibrary.model.PromoAcknowledgement
import com.bp.mobile.bpme.rewardsmanagerlibrary.api.ApiClientFactory
import com.bp.mobile.bpme.rewardsmanagerlibrary.api.challenge.PromoAcknowledgementApi
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.StartChallengeRequest
import io.reactivex.Single

internal class StartChallengeService {
    /**
     * Errors from the request pass through unchanged, because flatMap runs only on success.
     */
    fun startChallenge(startChallengeRequest: StartChallengeRequest): Single<PromoAcknowledgement> {
        return ApiClientFactory.createService(
            PromoAcknowledgementApi::class.java,
            "https://rewards-api.example/loyality-xapi/v1/",
            true,
            2L
        )
            .acknowledgePromo(startChallengeRequest)
            .flatMap { Single.just<PromoAcknowledgement>(it.startChallengeResponse) }
    }
}
