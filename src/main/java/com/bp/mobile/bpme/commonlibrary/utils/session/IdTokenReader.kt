package com.bp.mobile.bpme.commonlibrary.utils.session

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.model.JwtToken
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper

class IdTokenReader {
  companion object {
    /** The reader itself, for callers that ask for an instance. */
    @JvmField
    val instance = this


    /**
     * The "id_token" preference is parsed again on every call, so a replaced token is seen at
     * once.
     */
    private fun parseIdToken(context: Context): JwtToken? =
            JwtToken.from(PreferenceHelper.getString(context, "id_token"))

    // The user id is the last non-empty path segment of the token subject
    fun getUserId(context: Context): String =
            parseIdToken(context)?.run {
                // Example: sub "a/b/123/" splits to ["a", "b", "123", ""], the trailing empty
                // entry is dropped, and the result is "123".
                this.payload.sub
                        .split("/")
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                        .let { it[it.size - 1] }
            } ?: ""

    /**
     * These getters return "" instead of null when no token parses or the claim is absent.
     */
    fun getEmail(context: Context): String = parseIdToken(context)?.payload?.email ?: ""

    fun getGivenName(context: Context): String = parseIdToken(context)?.payload?.givenName ?: ""

    fun getFamilyName(context: Context): String = parseIdToken(context)?.payload?.familyName ?: ""

    fun getPhone(context: Context): String = parseIdToken(context)?.payload?.customAttributes?.phone ?: ""

    // The subject's last segment is the Salesforce user id.
    fun getSalesforceId(context: Context): String = getUserId(context)
  }
}
