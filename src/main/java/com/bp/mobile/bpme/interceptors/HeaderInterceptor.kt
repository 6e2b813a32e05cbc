/*
 * Adds a fixed set of client, platform, app and device headers to every outgoing request before
 * passing it down the chain. intercept hands off to proceedWithHeaders, which copies the request
 * into a builder, calls addHeaders and proceeds with the result. Both methods are open, so a
 * subclass can add more headers or run the chain more than once. The device id is created once and
 * kept through PreferenceHelper, so later requests reuse it.
 */
package com.bp.mobile.bpme.interceptors

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.UUID

open class HeaderInterceptor(protected val context: Context) : Interceptor {

    companion object {
        private const val clientIdHeader = "x-client-id"
        private const val clientSecretHeader = "x-client-secret"
        private const val correlationIdHeader = "X-Correlation-Id"
        private const val osHeader = "X-App-OS"
        private const val appVersionHeader = "X-App-Version" // Version of the app
        private const val countryHeader = "X-App-Country" // Country Code
        private const val appNameHeader = "X-App-Name" // App Name – bpme
        private const val deviceIdHeader = "X-Device-Id"
        private const val contentTypeHeader = "Content-Type"
        private const val jsonContentType = "application/json"
        private const val osName = "android"
        private const val appName = "bpme"
    }

    override fun intercept(chain: Interceptor.Chain): Response = proceedWithHeaders(chain)

    protected open fun proceedWithHeaders(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        addHeaders(requestBuilder)
        return chain.proceed(requestBuilder.build())
    }

    protected open fun addHeaders(builder: Request.Builder) {
        // A new random correlation id is made on every call, so a request sent twice through
        // proceedWithHeaders gets two different ids.
        builder.addHeader(clientIdHeader, "YOUR_CLIENT_ID")
            .addHeader(clientSecretHeader, "YOUR_CLIENT_SECRET")
            .addHeader(correlationIdHeader, UUID.randomUUID().toString())
            .addHeader(osHeader, osName)

        // The app version is read from the MainAPI singleton's paymentSource on every request, not
        // cached here.
        builder.addHeader(appVersionHeader, MainAPI.getInstance().paymentSource.appVersion)
            .addHeader(countryHeader, "us")
            .addHeader(appNameHeader, appName)
            .addHeader(contentTypeHeader, jsonContentType)
            .addHeader(deviceIdHeader, getDeviceId(context))
    }

    /**
     * An empty stored value counts as missing: a random UUID is generated, saved under
     * device_unique_id and returned. For example, the first call stores and returns a new UUID,
     * and every later call returns that same string.
     */
    private fun getDeviceId(context: Context): String {
        var deviceUniqueId: String = PreferenceHelper.getString(context, "device_unique_id")
        if (deviceUniqueId == "") {
            deviceUniqueId = UUID.randomUUID().toString()
            PreferenceHelper.setString(context, "device_unique_id", deviceUniqueId)
        }
        return deviceUniqueId
    }
}
