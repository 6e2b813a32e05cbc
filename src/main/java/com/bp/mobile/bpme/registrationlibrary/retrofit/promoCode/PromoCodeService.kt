/*
 * Declares the two promo code POST calls that Retrofit implements when PromoCodeGenerator creates
 * this service. Each call sends its request object as the body, at a path relative to the
 * generator's base URL.
 */
package com.bp.mobile.bpme.registrationlibrary.retrofit.promoCode

import com.bp.mobile.bpme.registrationlibrary.retrofit.promoCode.model.promoCodeRegistration.PromoCodeRegistrationRequest
import com.bp.mobile.bpme.registrationlibrary.retrofit.promoCode.model.promoCodeResponse.PromoCodeResponse
import com.bp.mobile.bpme.registrationlibrary.retrofit.promoCode.model.promoCodeValidate.PromoCodeValidateRequest
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PromoCodeService{
    /**
     * Wrapping the result in Response gives callers the HTTP status and headers alongside the
     * parsed PromoCodeResponse.
     */
    @POST("promoCode/validate")
    fun validatePromoCode(@Body body: PromoCodeValidateRequest): Single<Response<PromoCodeResponse>>

    @POST("promoCode/registration")
    fun addPromoCodeToRegistration(@Body body: PromoCodeRegistrationRequest): Single<Response<PromoCodeResponse>>

}
