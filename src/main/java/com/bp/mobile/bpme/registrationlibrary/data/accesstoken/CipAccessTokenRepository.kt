/*
 * Supplies access tokens from the currently signed-in FRUser and caches them in TokenPreferences.
 * The Single-returning methods defer their work to subscription time and fail with NoCurrentUser
 * when no user or token is available. getBPmeAccessTokenSingle also stores the token through
 * saveToken, but the blocking refresh path does not. revokeToken revokes the session, then logs
 * the user out and broadcasts that the session was cleared, whether the revoke succeeds or fails.
 */
package com.bp.mobile.bpme.registrationlibrary.data.accesstoken

import com.bp.mobile.bpme.commonlibrary.api.model.BPmeAccessToken
import com.bp.mobile.bpme.commonlibrary.api.model.CodeResponse
import io.reactivex.Single
import o.AccessTokenMapper
import o.AccessTokenSource
import o.ConfigurationService
import o.LogoutTracker
import o.ResultCallback
import o.SessionBroadcaster
import o.TokenPreferences
import org.forgerock.android.auth.FRUser

object CipAccessTokenRepository : AccessTokenSource {

    /**
     * defer makes each subscription read the current user afresh rather than once when the Single
     * is built; params is not used.
     */
    override fun getBPmeAccessTokenSingle(params: Map<String, String>?): Single<BPmeAccessToken> =
        Single.defer { fetchBPmeAccessToken() }

    /**
     * The chain falls through to NoCurrentUser when either the user or its token is null;
     * saveToken runs before Single.just, so the token is stored before any subscriber receives it.
     */
    private fun fetchBPmeAccessToken(): Single<BPmeAccessToken> = FRUser.getCurrentUser()
        ?.getAccessToken()
        ?.let { AccessTokenMapper.convertAccessTokenResponseToInternalClass(it) }
        ?.also { saveToken(it) }
        ?.let { Single.just(it) }
        ?: Single.error(NoCurrentUser)

    /**
     * Returns null rather than failing when there is no user or token, and writes nothing to
     * preferences.
     */
    override fun getBPmeAccessTokenForRefreshTokenBlocking(): BPmeAccessToken? {
        return FRUser.getCurrentUser()?.getAccessToken()
                ?.let { accessToken -> AccessTokenMapper.convertAccessTokenResponseToInternalClass(accessToken) }
    }

    /**
     * Does nothing when no user is signed in; otherwise logout and the session-cleared broadcast
     * follow the revoke callback either way, and only the tracked event differs.
     */
    override fun revokeToken() {
        FRUser.getCurrentUser()?.let { user ->
            user.revoke(object : ResultCallback<Void> {
                override fun onSuccess(result: Void?) {
                    LogoutTracker.logOutSuccess()
                    logOut(user)
                }

                override fun onException(e: Exception?) {
                    LogoutTracker.logOutError()
                    logOut(user)
                }
            })
        }
    }

    private fun logOut(user: FRUser) {
        user.logout()
        SessionBroadcaster.notifySessionCleared()
    }

    override fun getTokensForAuthCodeSingle(params: String?): Single<CodeResponse> =
        Single.defer { fetchTokensForAuthCode() }

    /**
     * Stores only the access and refresh token strings, not the full token object that saveToken
     * writes, then wraps the same two values in a CodeResponse.
     */
    private fun fetchTokensForAuthCode(): Single<CodeResponse> {
        return FRUser.getCurrentUser()?.getAccessToken()
            ?.also {
                // Lazily create the shared configuration on first use
                val configuration = ConfigurationService.instance
                    ?: ConfigurationService().also { created -> ConfigurationService.instance = created }
                configuration.contextProvider.context().let { context ->
                    TokenPreferences.putString(
                        context,
                        "login_bp_me_access_token",
                        it.value
                    )
                    TokenPreferences.putString(
                        context,
                        "login_bp_me_refresh_token",
                        it.refreshToken
                    )
                }
            }
            ?.let { CodeResponse(it.value, it.refreshToken) }
            ?.let { Single.just(it) }
            ?: Single.error(NoCurrentUser)
    }

    /**
     * Writes five entries under fixed keys; the id token is stored under both id_token and
     * jwt_access_token.
     */
    override fun saveToken(token: BPmeAccessToken) {
        // Lazily create the shared configuration on first use
        val configuration = ConfigurationService.instance
            ?: ConfigurationService().also { ConfigurationService.instance = it }
        configuration.contextProvider.context().let { context ->
            TokenPreferences.putObject(
                context,
                "login_bp_me_access_token_response",
                token
            )
            TokenPreferences.putString(
                context,
                "login_bp_me_access_token",
                token.accessToken
            )
            TokenPreferences.putString(
                context,
                "login_bp_me_refresh_token",
                token.refreshToken
            )
            TokenPreferences.putString(
                context,
                "id_token",
                token.idToken
            )
            TokenPreferences.putString(
                context,
                "jwt_access_token",
                token.idToken
            )
        }
    }

}
