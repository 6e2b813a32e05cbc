/*
 * Declares the store endpoints as Retrofit POST calls, each sending its request object as the body
 * and delivering one parsed result through a Single.
 */
package com.bp.mobile.bpme.payforfuellibrary.service.api

import com.bp.mobile.bpme.payforfuellibrary.model.stores.CheckInStoresRequest
import com.bp.mobile.bpme.payforfuellibrary.model.stores.CheckInStoresResponse
import com.bp.mobile.bpme.payforfuellibrary.model.stores.StoresRequest
import com.bp.mobile.bpme.payforfuellibrary.model.stores.StoresResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Contains list of functions which reads data from web End Points.
 *
 */
interface StoreService {

    @POST("CheckinStore")
    fun checkinStore(@Body request: CheckInStoresRequest): Single<CheckInStoresResponse>

    /**
     * The result is a list, so the body must be a JSON array.
     */
    @POST("Stores")
    fun getStores(@Body request: StoresRequest): Single<List<StoresResponse>>
}
