/*
 * Wraps one mutable TenderTypeDetails value in a data class.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class TenderType(
    var tenderType: TenderTypeDetails
)
