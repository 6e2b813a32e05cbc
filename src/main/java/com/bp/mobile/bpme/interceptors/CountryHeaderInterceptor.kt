/*
 * Checks each outgoing request for a Retrofit Invocation tag and, when the called interface method
 * has a CountryRestriction whose countries include "bpmeusa", passes the request builder to
 * applyCountryHeaders before proceeding.
 */
package com.bp.mobile.bpme.interceptors

import com.bp.mobile.bpme.cardinal.annotation.CountryRestriction
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

class CountryHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()

        // Only requests built by Retrofit carry this tag; any other request skips the annotation
        // check and proceeds unchanged.
        val invocation = original.tag(Invocation::class.java)
        if (invocation != null) {
            val annotation = invocation.method().getAnnotation(CountryRestriction::class.java)

            if (annotation != null && annotation.countries.contains("bpmeusa")) {
                applyCountryHeaders(builder)
            }
        }

        return chain.proceed(builder.build())
    }

    private fun applyCountryHeaders(builder: Request.Builder) {
        // Intentionally adds no headers.
    }
}
