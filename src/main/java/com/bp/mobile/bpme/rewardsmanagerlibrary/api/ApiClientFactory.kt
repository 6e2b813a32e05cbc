/*
 * Builds a Retrofit service for the requested interface on top of a fresh OkHttp client. The
 * client adds fixed client credential and JSON content-type headers to every request. Bodies are
 * parsed with Gson, and calls are returned as RxJava 2 types.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.api

import com.bp.mobile.bpme.commonlibrary.utils.OkHttpUtils
import com.bp.mobile.bpme.commonlibrary.utils.ServerUrls
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClientFactory {

    /**
     * Each call creates a new client and Retrofit instance, so nothing is shared or reused between
     * services.
     */
    fun <T> createService(
        clazz: Class<T>,
        endPoint: String,
        withTimeout: Boolean = false,
        timeoutSeconds: Long = 2L
    ): T {
        val builder = OkHttpClient.Builder()
        OkHttpUtils.configure(builder, false)
        // timeoutSeconds has no effect unless withTimeout is true; otherwise the read timeout
        // stays as configure or OkHttp left it.
        if (withTimeout) {
            builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS)
        }
        // This is added after configure, so it runs after any application interceptors that
        // configure registered.
        builder.addInterceptor(AuthHeaderInterceptor())
        val okHttpClient = builder.build()
        val retrofitBuilder = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(ServerUrls.resolve(endPoint))
            .client(okHttpClient)
            .build()
        return retrofitBuilder.create(clazz)
    }

    /**
     * addHeader appends rather than replaces, so a header already on the request stays alongside
     * the new one.
     */
    private class AuthHeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            return with(chain) {
                val request = request()
                    .newBuilder()
                    .addHeader("x-client-id", "YOUR_CLIENT_ID")
                    .addHeader("x-client-secret", "YOUR_CLIENT_SECRET")
                    .addHeader("content-type", "application/json")
                    .build()
                proceed(request)
            }
        }
    }
}
