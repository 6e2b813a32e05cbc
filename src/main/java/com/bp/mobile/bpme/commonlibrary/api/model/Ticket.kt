/*
 * Ticket subtotal, defaulting to 0.0, with optional fuel ticket details.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

class Ticket (
    var subTotal: Double = 0.0,
    var fuelTicketDetail: FuelTicketDetail? = null
)
