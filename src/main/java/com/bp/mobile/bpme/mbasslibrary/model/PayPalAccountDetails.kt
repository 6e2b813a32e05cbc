/*
 * Holds one mutable PayPal account key-value pair, with companion constants naming the keys.
 */
package com.bp.mobile.bpme.mbasslibrary.model

class PayPalAccountDetails(var key: String, var value: String) {
    companion object {
        const val NICK_NAME = "NICK_NAME"
        /**
         * Unlike the other constants, this is a value rather than a key.
         */
        const val NICK_NAME_VALUE = "PayPal"
        const val EMAIL_ADDRESS = "EMAIL_ADDRESS"
        const val PAYMENT_METHOD_NONCE = "PAYMENT_METHOD_NONCE"
        const val POSTAL_CODE = "POSTAL_CODE"
        const val IS_AAC_SUPPORTED = "IS_AAC_SUPPORTED"
        const val DEVICE_DATA = "DEVICE_DATA"
    }
}
