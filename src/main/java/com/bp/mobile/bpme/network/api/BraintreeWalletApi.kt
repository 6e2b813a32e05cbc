/*
 * Supplies a BraintreeService through a separate Retrofit client that uses a HeaderInterceptor in
 * place of JwtAuthInterceptor.
 */
package com.bp.mobile.bpme.network.api

import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.interceptors.HeaderInterceptor
import com.bp.mobile.bpme.network.service.BraintreeService
import okhttp3.Interceptor

object BraintreeWalletApi : BaseApiService<BraintreeService>() {

    val braintreeService: BraintreeService by lazy {
        createService(
            BraintreeService::class.java
        )
    }

    /**
     * The base class calls this while building its client at construction, so MainAPI is read on
     * this object's first access.
     */
    override fun createAppInterceptor(): Interceptor {
        return HeaderInterceptor(
            MainAPI.getInstance().paymentSource.context
        )
    }

    override fun getBaseUrl() = "https://api-gateway.example/"

    override fun getPinnedHost() = "api-gateway.example"
}
