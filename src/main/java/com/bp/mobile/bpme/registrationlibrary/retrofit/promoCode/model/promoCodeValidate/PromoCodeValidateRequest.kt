/*
 * Holds one required, non-null promo code string for a validate request.
 */
package com.bp.mobile.bpme.registrationlibrary.retrofit.promoCode.model.promoCodeValidate

data class PromoCodeValidateRequest (
    var code : String
)
