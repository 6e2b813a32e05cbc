/*
 * Mutable string pair with shared key constants; not a data class, so equality is by reference.
 */
package com.bp.mobile.bpme.payment

class KeyValue(
  var key: String,
  var value: String,
) {
  companion object {
    const val DEVICE_DATA = "DEVICE_DATA"
    const val IS_AAC_SUPPORTED = "IS_AAC_SUPPORTED"
    const val NICK_NAME = "NICK_NAME"
    const val NICK_NAME_VALUE = "PayPal"
    const val PAYMENT_METHOD_NONCE = "PAYMENT_METHOD_NONCE"
  }
}
