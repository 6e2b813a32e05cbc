/*
 * Reports whether the phone is verified by parsing the stored "id_token" JWT and reading its
 * isPhoneVerified custom attribute; a token that fails to parse throws at the !!.
 */
package com.bp.mobile.bpme.onboardinglibrary.phoneutil

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.model.JwtToken
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper

open class PhoneVerificationChecker {
    open fun isPhoneVerified(context: Context): Boolean {
        val token = JwtToken.from(PreferenceHelper.getString(context, "id_token"))
        return token!!.payload.customAttributes.isPhoneVerified.toBoolean()
    }

    open fun isEnabled(): Boolean {
        return true
    }
}
