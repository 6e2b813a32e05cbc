/*
 * Passes each request through unchanged. For any response code other than 200, 201 or 202, it
 * reports the code, the HTTP method and the URL to TrackingManager. The response is returned as it
 * is in every case.
 */
package com.bp.mobile.bpme.interceptors

import android.util.Log
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager
import okhttp3.Interceptor
import okhttp3.Response

class ResponseErrorInterceptor : Interceptor {

    private val logTag = "ResponseInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response = chain
            .proceed(chain.request())
            .also {
                // Any exception from tracking is caught and logged, so reporting can never replace
                // the response with an error.
                try {
                    if (200 != it.code && 201 != it.code && 202 != it.code) {
                        val request = chain.request()
                        val sessionManager = MainAPI.getInstance()
                        TrackingManager.getInstance().trackChange(sessionManager.paymentSource.context,
                                it.code.toString(), "${request.method} ${request.url}")
                    }
                } catch (e: Exception) {
                    Log.e(logTag, "ResponseInterceptor Error code::${e.message}")
                }
            }
}
