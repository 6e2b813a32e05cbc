/*
 * Lists OTP delivery methods; SMS holds the lowercase string "sms" as its value.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

enum class OtpMethod(val value: String) {
    SMS("sms");
}
