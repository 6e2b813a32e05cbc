/*
 * Mutable holder of a site's store location, accepted payment tenders and location string.
 */
package com.bp.mobile.bpme.commonlibrary.model

class SiteAcceptanceInfo(
    var acceptanceLocation: StoreLocation? = null,
    var supportedPaymentTenders: List<PaymentMethodSelection>? = null,
    var siteLocation: String? = ""
)
