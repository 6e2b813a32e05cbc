/*
 * Builds Retrofit proxies for the library's endpoint interfaces, such as StoreService. Each
 * createService call assembles a new OkHttp client carrying the header interceptor, then a
 * Retrofit instance that returns RxJava2 types, parses bodies with Gson, and uses a base URL
 * resolved from the endpoint name.
 */
package com.bp.mobile.bpme.payforfuellibrary.service.api

import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.utils.OkHttpUtils
import com.bp.mobile.bpme.commonlibrary.utils.ServerUrls
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger

import java.io.IOException
import java.net.HttpURLConnection

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Creates Service objects Instance fro reading data from Web End Points and Converts data into require format
 * which Java readable obtained from Services.
 *
 */
internal object ServiceFactory {
    /**
     * Nothing is cached: every call builds a fresh client and Retrofit instance, which the
     * returned proxy keeps.
     */
    fun <T> createService(clazz: Class<T>, endPoint: String): T {
        val okHttpClientBuilder = OkHttpClient.Builder()
        OkHttpUtils.configure(okHttpClientBuilder, false)
        okHttpClientBuilder.addInterceptor(HeaderInterceptor())
        val builder = Retrofit.Builder()
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        builder.addConverterFactory(GsonConverterFactory.create())
        // Relative paths in service annotations, such as Stores, are appended to this resolved
        // base URL.
        builder.baseUrl(ServerUrls.resolve(endPoint))
        builder.client(okHttpClientBuilder.build())
        return builder.build().create(clazz)
    }

    /**
     * Adds the client credentials to every request and tracks responses that are not 200, 201 or 202.
     */
    private class HeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request().newBuilder()
                    .addHeader("x-client-id",
                            "YOUR_CLIENT_ID")
                    .addHeader("x-client-secret",
                            "YOUR_CLIENT_SECRET")
                    .build()

            // The request is sent first; tracking only inspects the finished response, which is
            // returned unchanged whatever its status.
            val response = chain.proceed(request)
            try {
                // Example: a 404 is reported with code "404" and a label like "POST" plus the full
                // URL.
                if (HttpURLConnection.HTTP_OK != response.code && HttpURLConnection.HTTP_CREATED != response.code && HttpURLConnection.HTTP_ACCEPTED != response.code)
                    TrackingManager.getInstance().trackChange(MainAPI.getInstance().paymentSource.context, Integer.toString(response.code), request.method + " " + request.url.toString())
            } catch (ex: Exception) {
                // Any tracking exception is logged and swallowed so it never replaces the network
                // response.
                Logger.debug("ServiceFactory_PFF", "ServiceFactory Error code::" + ex.message)
            }

            return response
        }
    }
}
