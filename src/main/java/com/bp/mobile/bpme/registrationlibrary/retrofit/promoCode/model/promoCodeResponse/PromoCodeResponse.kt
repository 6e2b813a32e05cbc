/*
 * Holds an optional message and an optional error, both defaulting to null.
 */
package com.bp.mobile.bpme.registrationlibrary.retrofit.promoCode.model.promoCodeResponse

data class PromoCodeResponse (
    var message : String? = null,
    var error : Error? = null
)
