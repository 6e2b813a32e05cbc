/*
 * Gives a single StoreLocatorService, created on first read from a client using the default
 * JwtAuthInterceptor.
 */
package com.bp.mobile.bpme.network.api

import com.bp.mobile.bpme.network.service.StoreLocatorService

object StoreLocatorApi : BaseApiService<StoreLocatorService>() {

    val storeLocatorService: StoreLocatorService by lazy {
        createService(
            StoreLocatorService::class.java
        )
    }
}
