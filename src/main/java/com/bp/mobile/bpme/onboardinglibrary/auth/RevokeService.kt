/*
 * Declares the form-encoded revoke call; the Completable completes on success and carries no reply
 * body.
 */
package com.bp.mobile.bpme.onboardinglibrary.auth

import io.reactivex.Completable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Revokes a refresh token at logout. */
interface RevokeService {
    @FormUrlEncoded
    @POST("services/oauth2/revoke")
    fun revokeToken(@FieldMap params: Map<String, String>): Completable
}
