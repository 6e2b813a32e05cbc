/*
 * Retrofit endpoint that sends a TransactionHistoryRequest as the body of a POST to the relative
 * path transactionhistory and emits the response as an Observable.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.transactions

import com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory.TransactionHistoryRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory.TransactionHistoryResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

internal interface TransactionHistoryService {
    @POST("transactionhistory")
    fun getTransactionHistory(@Body request: TransactionHistoryRequest): Observable<TransactionHistoryResponse>
}
