package com.bp.mobile.bpme.payment

// Data class for the response
data class RefreshCustomerCardBalancesResponse(
    val messageHeader: MessageHeader,
    val status: StatusResponse,
    val configurationDetails: List<Any>,
    val accountBalances: List<Any>,
)
