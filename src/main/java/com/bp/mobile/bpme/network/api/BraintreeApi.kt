/*
 * Exposes one BraintreeService, created on first read from this object's own base-class Retrofit
 * client.
 */
package com.bp.mobile.bpme.network.api

import com.bp.mobile.bpme.network.service.BraintreeService

object BraintreeApi : BaseApiService<BraintreeService>() {

    val braintreeService: BraintreeService by lazy {
        createService(
            BraintreeService::class.java
        )
    }
}
