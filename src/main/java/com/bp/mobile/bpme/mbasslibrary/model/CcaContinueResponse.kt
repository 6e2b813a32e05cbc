/*
 * Pairs an action code with a server token that may be null.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class CcaContinueResponse(
    val actionCode: ActionCode3DS,
    val serverJWT: String?
)
