/*
 * Exposes one TenderTypesService, made lazily by the base class and sent through the default
 * JwtAuthInterceptor.
 */
package com.bp.mobile.bpme.network.api

import com.bp.mobile.bpme.network.service.TenderTypesService

object TenderTypesApi : BaseApiService<TenderTypesService>() {

    val tenderTypesService: TenderTypesService by lazy {
        createService(
            TenderTypesService::class.java
        )
    }
}
