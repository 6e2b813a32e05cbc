/*
 * Pairs a location URI with a currency code; the no-arg form is blank.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class AcceptanceLocation(val uri: String, val currencyCode: String) {
    constructor() : this("","")
}
