/*
 * Retrofit declaration that posts a start-challenge request to the promo acknowledgement path,
 * resolved against the Retrofit base URL.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.api.challenge

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.StartChallengeRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.StartChallengeResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PromoAcknowledgementApi {

    /**
     * With the RxJava 2 adapter, a non-2xx reply makes the Single fail with HttpException instead
     * of emitting a body.
     */
    @POST("promoacknowledgement")
    fun acknowledgePromo(
        @Body request: StartChallengeRequest
    ): Single<StartChallengeResponse>
}
