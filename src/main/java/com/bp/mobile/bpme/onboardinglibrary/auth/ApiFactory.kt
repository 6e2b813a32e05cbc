/*
 * Creates a Retrofit client with Gson conversion and RxJava 2 call adapters, cached per resolved
 * base URL, and hands out the identity provider's service interfaces from it. getInstance is the
 * only way to obtain a factory.
 */
package com.bp.mobile.bpme.onboardinglibrary.auth

import com.bp.mobile.bpme.commonlibrary.utils.ServerUrls
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The identity provider's services, one Retrofit per base URL (through ServerUrls).
 */
class ApiFactory private constructor(baseUrl: String) {

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ServerUrls.resolve(baseUrl))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Each call creates a new proxy over the same Retrofit client.
     */
    fun getAuthService(): AuthService = retrofit.create(AuthService::class.java)

    fun getRevokeService(): RevokeService = retrofit.create(RevokeService::class.java)

    fun getConsentService(): ConsentService = retrofit.create(ConsentService::class.java)

    fun getPhoneVerificationApi(): PhoneVerificationApi = retrofit.create(PhoneVerificationApi::class.java)

    companion object {
        // Keyed by the resolved URL, so two raw URLs that ServerUrls resolves to the same value
        // share one factory.
        private val factories = HashMap<String, ApiFactory>()

        // Synchronized on the companion, so concurrent callers cannot both create a factory for
        // the same key.
        @JvmStatic
        @Synchronized
        fun getInstance(baseUrl: String): ApiFactory = factories.getOrPut(ServerUrls.resolve(baseUrl)) { ApiFactory(baseUrl) }
    }
}
