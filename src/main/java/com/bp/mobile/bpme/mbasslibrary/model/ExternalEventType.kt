/*
 * Lists five external event kinds: pump activation, fuel start, fuel end, cancellation and
 * receipt.
 */
package com.bp.mobile.bpme.mbasslibrary.model

enum class ExternalEventType {
    FUEL_PUMP_ACTIVATED,
    FUEL_START,
    FUEL_END,
    FUEL_CANCELED,
    FUEL_RECEIPT_RECEIVED
}
