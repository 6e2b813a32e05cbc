/*
 * Declares the asynchronous Cardinal operations: setup with a context and org unit ID, and
 * authentication of a transaction from an activity with a JWT, each returning a Single<Result>.
 */
package com.bp.mobile.bpme.mbasslibrary.cardinal

import android.app.Activity
import android.content.Context
import com.bp.mobile.bpme.mbasslibrary.model.Result
import io.reactivex.Single

interface CardinalService {
    fun initialize(context: Context, orgUnitID : String): Single<Result>

    /**
     * To authenticate Cardinal
     */
    fun authenticate(activity: Activity, jwtToken: String, transactionId: String): Single<Result>
}
