package com.bp.mobile.bpme.mbasslibrary.model

/**
 * The amount is a Double, so it can drift slightly from exact cents.
 */
data class TransactionAmountSummaryRTMD(
    /**
        The total amount paid.
     **/
    var totalAmountPaid: Double
)
