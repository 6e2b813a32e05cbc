package com.bp.mobile.bpme.onboardinglibrary.auth

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.model.AuthTokenResponse

/**
 * The last refreshed token response, kept for the running process so that calls in a row do not
 * each refresh the token.
 */
object TokenCache {

    private var cached: AuthTokenResponse? = null

    @JvmStatic
    fun load(context: Context): AuthTokenResponse? = cached

    @JvmStatic
    fun save(context: Context, response: AuthTokenResponse) {
        cached = response
    }

    @JvmStatic
    fun clear(context: Context) {
        cached = null
    }
}
