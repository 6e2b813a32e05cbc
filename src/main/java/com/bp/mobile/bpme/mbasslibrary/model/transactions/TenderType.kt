package com.bp.mobile.bpme.mbasslibrary.model.transactions

/*
* Payment tender type, given by its account type URI and network type URI
*/
data class TenderType(
    val accountTypeURI: String?,
    val networkTypeURI: String?
)
