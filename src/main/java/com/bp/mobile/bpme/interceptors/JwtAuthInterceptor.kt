/*
 * Extends HeaderInterceptor with an Authorization bearer header read from preferences. Before each
 * request it fetches a token synchronously if none is stored. After a 401 it fetches a fresh token
 * and sends the request once more, so at most two attempts go down the chain.
 */
package com.bp.mobile.bpme.interceptors

import android.content.Context
import android.text.TextUtils
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class JwtAuthInterceptor(context: Context) : HeaderInterceptor(context) {

    companion object {
        private const val JWT_ACCESS_TOKEN = "jwt_access_token"
    }

    private fun refreshTokenIfMissing() {
        if (TextUtils.isEmpty(PreferenceHelper.getString(context, JWT_ACCESS_TOKEN))) {
            MainAPI.getInstance().carWashFeature.fetchTokenBlocking(context)
                .body()?.let { saveAccessToken(it.idToken) }
        }
    }

    private fun refreshToken() {
        MainAPI.getInstance().carWashFeature.fetchTokenBlocking(context)
            .body()?.let { saveAccessToken(it.idToken) }
    }

    override fun addHeaders(builder: Request.Builder) {
        // The token is read again on each call, so a retry built after refreshToken carries the
        // newly saved value.
        super.addHeaders(builder)
        builder.addHeader(
            "Authorization",
            "Bearer " + PreferenceHelper.getString(context, JWT_ACCESS_TOKEN)
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        refreshTokenIfMissing()
        var response = proceedWithHeaders(chain)
        // OkHttp requires the first response to be closed before proceed is called again. The
        // retry rebuilds all headers from the original request, so it picks up the new token.
        if (response.code == 401) {
            response.close()
            refreshToken()
            response = proceedWithHeaders(chain)
        }
        return response
    }

    private fun saveAccessToken(token: String) {
        PreferenceHelper.setString(context, JWT_ACCESS_TOKEN, token)
    }
}
