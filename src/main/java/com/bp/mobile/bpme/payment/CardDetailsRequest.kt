/*
 * Holds a list of card-detail keys, which must be set before any read.
 */
package com.bp.mobile.bpme.payment

class CardDetailsRequest() {
    lateinit var cardDetails: MutableList<PaymentFieldKey?>
}
