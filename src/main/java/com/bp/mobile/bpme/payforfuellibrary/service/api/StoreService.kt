package com.bp.mobile.bpme.payforfuellibrary.service.api

import com.bp.mobile.bpme.payforfuellibrary.model.stores.CheckInStoresRequest
import com.bp.mobile.bpme.payforfuellibrary.model.stores.CheckInStoresResponse
import com.bp.mobile.bpme.payforfuellibrary.model.stores.StoresRequest
import com.bp.mobile.bpme.payforfuellibrary.model.stores.StoresResponse

import f.a.q

import retrofit2.x.a_2
import retrofit2.x.m

/**
 * Contains list of functions which reads data from web End Points.
 *
 */
interface StoreService {

    @m("CheckinStore")
    fun checkinStore(@a_2 request: CheckInStoresRequest): q<CheckInStoresResponse>

    /**
     * Unlike checkinStore, this returns the stores as a list rather than a single response object.
     */
    @m("Stores")
    fun getStores(@a_2 request: StoresRequest): q<List<StoresResponse>>
}
