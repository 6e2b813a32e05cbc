/*
 * Optional acceptance location plus an optional list of supported payment tender options.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import o.PaymentTenderOption

class TransactionMetaData(
    var acceptanceLocation: AcceptanceLocation? = null,
    var supportedPaymentTenders: List<PaymentTenderOption>? = null
)
