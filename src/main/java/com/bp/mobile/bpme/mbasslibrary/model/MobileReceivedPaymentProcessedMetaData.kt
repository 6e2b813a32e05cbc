/*
 * A mutable key-value pair of payment-processed metadata.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class MobileReceivedPaymentProcessedMetaData(
    var key: String,
    var value: String
) {
    /**
     * Builds an instance with both fields empty.
     */
    constructor() : this("", "")
}
