/*
 * Creates the sign-up API, cached per resolved base URL: each generator builds its Retrofit client
 * and RegisterApi proxy once, in its constructor. getInstance is the only way to get a generator
 * and is synchronized over the shared map.
 */
package com.bp.mobile.bpme.onboardinglibrary.auth

import com.bp.mobile.bpme.commonlibrary.utils.ServerUrls
import com.bp.mobile.bpme.onboardinglibrary.api.register.RegisterRequest
import com.bp.mobile.bpme.onboardinglibrary.api.response.RegisterResponse
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The accounts service (sign-up), one Retrofit per base URL (through ServerUrls).
 */
class SalesforceServiceGenerator private constructor(baseUrl: String) {

    interface RegisterApi {
        /**
         * Posts the request as JSON, with the RegisterRequest's data sent under "data".
         */
        @POST("v1/register")
        fun getRegisterResponse(@Body request: RegisterRequest): Single<RegisterResponse>
    }

    val registerApi: RegisterApi = Retrofit.Builder()
        .baseUrl(ServerUrls.resolve(baseUrl))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(RegisterApi::class.java)

    companion object {
        // Keyed by the resolved URL, so raw URLs that resolve to the same value share one
        // generator.
        private val generators = HashMap<String, SalesforceServiceGenerator>()

        @JvmStatic
        @Synchronized
        fun getInstance(baseUrl: String): SalesforceServiceGenerator =
            generators.getOrPut(ServerUrls.resolve(baseUrl)) { SalesforceServiceGenerator(baseUrl) }
    }
}
