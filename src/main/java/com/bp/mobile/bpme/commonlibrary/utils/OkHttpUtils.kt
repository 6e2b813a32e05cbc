package com.bp.mobile.bpme.commonlibrary.utils

import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The settings every feature client shares: the 60 s read timeout the API services use and, when
 * asked, a log line per call. Callers add their own interceptors after this.
 */
object OkHttpUtils {

    @JvmStatic
    fun configure(builder: OkHttpClient.Builder, logCalls: Boolean) {
        builder.readTimeout(60, TimeUnit.SECONDS)
        if (logCalls) {
            builder.addInterceptor { chain ->
                chain.proceed(chain.request()).also {
                    Logger.debug("OkHttpUtils", "%s %s -> %d", chain.request().method, chain.request().url, it.code)
                }
            }
        }
    }
}
