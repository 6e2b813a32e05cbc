/*
 * Lets callers initialise the Cardinal SDK and continue a challenge as Singles, without touching
 * the SDK directly.
 */
package com.bp.mobile.bpme.cardinal

import android.app.Activity
import android.content.Context
import com.bp.mobile.bpme.payment.ApiResponse
import io.reactivex.Single

interface CardinalService {

    fun initCardinalSDK(context: Context, serverJwt: String): Single<ApiResponse>

    fun ccaContinue(context: Activity, transactionId: String, payload: String): Single<ApiResponse>
}
