/*
 * Names the fuel events that an external event can carry.
 */
package com.bp.mobile.bpme.payment

enum class FuelEventType {
    FUEL_PUMP_ACTIVATED,
    FUEL_START,
    FUEL_END,
    FUEL_CANCELED,
    FUEL_RECEIPT_RECEIVED
}
