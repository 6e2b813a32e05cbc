/*
 * Open base class holding a nullable total paid that defaults to 0.00.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

open class TransactionAmountSummary(
    var totalAmountPaid: Double? = 0.00
)
