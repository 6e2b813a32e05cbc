/*
 * Passes two lambdas to `Field$device`.write, one building a Vnrcip and one a Vnrcr from the same
 * ID and token; write decides which result comes back.
 */
package com.bp.mobile.bpme.commonlibrary.api.loyaltyapi.model.requestandregister

import o.`Field$device`

object RequestVnrFactory {
    fun getRequestVnr(customerID: String, token: String): RequestVnrGeneral =
        `Field$device`.write(
            { RequestVnrGeneral.Vnrcip(customerID, token) },
            { RequestVnrGeneral.Vnrcr(customerID, token) }
        )
}
