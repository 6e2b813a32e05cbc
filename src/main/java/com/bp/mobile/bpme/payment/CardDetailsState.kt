/*
 * Holds card field entries, which must be assigned before reading, since lateinit throws
 * otherwise.
 */
package com.bp.mobile.bpme.payment

class CardDetailsState {
    lateinit var cardDetails: List<CardFieldEntry>
}
