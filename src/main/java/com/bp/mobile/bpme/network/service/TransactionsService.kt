package com.bp.mobile.bpme.network.service

import com.bp.mobile.bpme.cardinal.annotation.CountryRestriction
import com.bp.mobile.bpme.payment.RetrieveMetadataResponse
import com.bp.mobile.bpme.payment2.MobileFuelTransactionRequest
import com.bp.mobile.bpme.payment2.MobileFuelTransactionResponse

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The interface that houses the REST API logic for the fuel transaction service.
 */
interface TransactionsService {

    /**
     * Creates new fuel transaction.
     *
     * @param fuelTransactionRequest [MobileFuelTransactionRequest]
     *
     * @return [MobileFuelTransactionResponse]
     */
    @CountryRestriction(countries = ["bpmeau", "bpmeuk"])
    @POST("v1/mobile-fuel-transactions")
    fun createFuelTransaction(@Body fuelTransactionRequest: MobileFuelTransactionRequest):
            Single<Response<MobileFuelTransactionResponse>>

    /**
     * Retrieves fuel transaction event details.
     *
     * @param paydiantReferenceId The Paydiant reference ID to retrieve events for.
     * @return [RetrieveMetadataResponse]
     */
    @GET("v1/mobile-fuel-transactions/{paydiantReferenceId}/events")
    fun getFuelTransactionEvents(
        @Path("paydiantReferenceId") paydiantReferenceId: String
    ): Observable<Response<RetrieveMetadataResponse>>

    /**
     * Cancels the fuel transaction.
     *
     * @param referenceId paydiant reference id of the transaction.
     * @param checkOutToken checkout token of the transaction.
     */
    @DELETE("/v1/mobile-fuel-transactions/{paydiantReferenceId}?")
    fun cancelFuelTransaction(
        @Path("paydiantReferenceId") referenceId: String,
        @Query("checkoutToken") checkOutToken: String
    ): Single<Response<Unit>>
}
