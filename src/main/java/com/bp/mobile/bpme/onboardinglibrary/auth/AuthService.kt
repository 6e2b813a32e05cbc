/*
 * Declares the identity provider's OAuth token and user info calls, on paths relative to the base
 * URL. The three token calls post form fields built by the caller, such as OAuthParams' maps. They
 * differ in reply type and in being reactive or blocking.
 */
package com.bp.mobile.bpme.onboardinglibrary.auth

import com.bp.mobile.bpme.commonlibrary.model.AuthTokenResponse
import com.bp.mobile.bpme.commonlibrary.model.TokenResponse
import com.bp.mobile.bpme.commonlibrary.model.UserInfo
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/** The identity provider's OAuth endpoints. */
interface AuthService {
    @FormUrlEncoded
    @POST("services/oauth2/token")
    fun exchangeAuthCode(@FieldMap params: Map<String, String>): Single<TokenResponse>

    @FormUrlEncoded
    @POST("services/oauth2/token")
    fun refreshToken(@FieldMap params: Map<String, String>): Single<AuthTokenResponse>

    /**
     * Returns a plain Call, for callers that must run the refresh with execute() rather than
     * subscribe.
     */
    @FormUrlEncoded
    @POST("services/oauth2/token")
    fun refreshTokenCall(@FieldMap params: Map<String, String>): Call<AuthTokenResponse>

    /**
     * The header is sent exactly as given, so the caller supplies the whole value, including any
     * scheme prefix.
     */
    @GET("services/oauth2/userinfo")
    fun getUserInfo(@Header("Authorization") bearer: String): Single<UserInfo>
}
