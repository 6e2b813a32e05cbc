/*
 * Open mutable transaction record tying together device, site, detail, token and event data;
 * strings default empty, other fields null.
 */
package com.bp.mobile.bpme.commonlibrary.model

open class Transaction(
    var metaData: CustomerDevice? = null,
    var transactionMetaData: SiteAcceptanceInfo? = null,
    var transactionStatus: String? = "",
    var transactionDetail: TransactionDetails? = null,
    var checkoutToken: CheckoutToken? = null,
    var paydiantReferenceId: String? = "",
    var externalEvents: List<ExternalEventData>? = null
)
