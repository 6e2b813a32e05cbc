package com.bp.mobile.bpme.mbasslibrary.model

/**
 * Carries the token as an unparsed string; nothing here checks its format.
 */
data class TokenValidationRequest(
    /**
        The JWT to validate.
     **/
    val validationJwt: String
)
