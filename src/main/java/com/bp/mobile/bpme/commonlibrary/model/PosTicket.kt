/*
 * Describes a point-of-sale ticket as a bag of mutable fields, each with a default, so any subset
 * can be filled in after construction.
 */
package com.bp.mobile.bpme.commonlibrary.model

/**
 * Amount fields mix types: discount, subtotal and amount are Double, taxAmount and terminalId are
 * Int, and tip, surcharge and points are Strings, so callers must convert before combining them.
 */
class PosTicket(
    var lineItems: List<String>? = null,

    var ticketType: String? = "",

    var cashierId: String? = "",
    var cashierName: String? = "",
    var checkNumber: String? = "",
    var tableNumber: String? = "",
    var discountAmount: Double = 0.0,
    var discountedAmount: Double = 0.0,
    var merchantTransactionRefId: String? = "",
    var taxAmount: Int = 0,
    var originalAmountLessTaxes: Double = 0.0,

    var amount: Double = 0.0,

    var subTotal: Double = 0.0,
    var terminalId: Int = 0,
    var totalTicketTipAmount: String? = "",

    var otherTransactionTypeDescription: String? = "",
    var transactionSubType: String? = "",
    var fuelTicketDetail: FuelTicketDetail? = null,
    var surcharge: String? = "",
    var checkRevision: String? = "",
    var amountPoints: String? = "",
    var calculateTipAmount: String? = "",
    var includedGratuity: String? = ""

)
