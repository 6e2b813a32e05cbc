/*
 * Maps each contact method to the lowercase string value sent for it.
 */
package com.bp.mobile.bpme.walletlibrary.cardentry.verify

internal enum class ContactMethod(val value: String) {
    SMS("sms"),
    PHONE_CALL("phonecall")
}
