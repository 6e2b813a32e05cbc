package com.bp.mobile.bpme.mbasslibrary.model

/**
 * The sub-total is a Double, so cent amounts may carry rounding error.
 */
data class TicketRTMD(
    /**
        The sub-total of the transaction.
     **/
    var subTotal: Double,
    /**
        The details of a fuel ticket.
     **/
    var fuelTicketDetail: FuelTicketDetailRTMD
)
