/*
 * Pairs an action result with a serverJWT string that may be null.
 */
package com.bp.mobile.bpme.payment

data class CcaContinueResponse(
    val actionCode: ActionResult,
    val serverJWT: String?
)
