/*
 * Declares the PATCH that updates one contact record; its body is serialized by the Gson of
 * whichever Retrofit creates it, such as ExclusionApiFactory's.
 */
package com.bp.mobile.bpme.onboardinglibrary.auth

import com.bp.mobile.bpme.commonlibrary.model.SalesforceContact
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.Path

/** Updates the user's contact record. */
interface ContactService {
    /**
     * userId fills the path segment and is URL-encoded.
     */
    @PATCH("v1/contacts/{userId}")
    fun updateContact(@Path("userId") userId: String, @Header("Authorization") bearer: String, @Body contact: SalesforceContact): Completable
}
