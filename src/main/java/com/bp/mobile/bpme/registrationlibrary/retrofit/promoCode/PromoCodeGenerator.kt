/*
 * Builds a PromoCodeService: an OkHttp client with two interceptors backs a Retrofit instance that
 * adapts calls through RxCallAdapterFactory and converts bodies with a Gson-backed factory. Every
 * call creates a new client and Retrofit instance, so no state is shared between services.
 */
package com.bp.mobile.bpme.registrationlibrary.retrofit.promoCode

import android.content.Context
import com.google.gson.Gson
import o.AuthInterceptor
import o.GsonConverterFactory
import o.NetworkInterceptor
import o.RxCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object PromoCodeGenerator {
    @JvmStatic
    fun getPromoCodeService(context: Context): PromoCodeService {
        val httpBuilder = OkHttpClient.Builder()
        // OkHttp runs these in the order added, so NetworkInterceptor sees each request before
        // AuthInterceptor.
        httpBuilder.addInterceptor(NetworkInterceptor())
        httpBuilder.addInterceptor(AuthInterceptor(context))

        val promoCodeBuilder = Retrofit.Builder()
                .addCallAdapterFactory(RxCallAdapterFactory(null))
                .addConverterFactory(GsonConverterFactory(Gson()))
                .client(httpBuilder.build())
                .baseUrl("https://promo-api.example/promoengine/proxy/v1/")
                .build()
        return promoCodeBuilder.create(PromoCodeService::class.java)
    }
}
