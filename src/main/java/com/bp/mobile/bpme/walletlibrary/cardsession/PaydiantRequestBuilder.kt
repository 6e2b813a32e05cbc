/*
 * Builds the two enrollment steps as PaydiantEnrollment objects: an OTP generation request
 * carrying the encrypted phone number, and an OTP verification request. Both take their
 * correlation id from the FuelCardSession card number, read at the time of the call.
 */
package com.bp.mobile.bpme.walletlibrary.cardsession

import com.bp.mobile.bpme.payment.AdditionalData
import com.bp.mobile.bpme.payment.PaydiantEnrollment

/**
 * Responsible for building the requests for PayDiant
 */
object PaydiantRequestBuilder {

    fun buildEnrollRequest(phoneNum: String,
                           preferredDelivery: String,
                           encryptFunc: (String) -> String): PaydiantEnrollment {
        val enrollDataList = ArrayList<AdditionalData>()

        // Only the phone number passes through encryptFunc; the delivery preference and fixed
        // entries are sent as given.
        enrollDataList.add(createParameter("PHONE_NUM", encryptFunc(phoneNum)))
        enrollDataList.add(createParameter("PREFERRED_DELIVERY", preferredDelivery))
        enrollDataList.add(createParameter("PAYDIANT_NEXT_STEP_IDENTIFIER", "GENERATEOTP"))
        enrollDataList.add(createParameter("WALLET_CUSTOM_DATA", "145"))

        val correlationId = FuelCardSession.getInstance().cardNumber
        return PaydiantEnrollment(correlationId, enrollDataList)
    }

    fun buildOtpRequest(otpCode: String): PaydiantEnrollment {
        val map = ArrayList<AdditionalData>()

        // The OTP code is sent as given, paired with the VERIFYOTP step identifier.
        map.add(createParameter("OTPCODE", otpCode))
        map.add(createParameter("PAYDIANT_NEXT_STEP_IDENTIFIER", "VERIFYOTP"))
        map.add(createParameter("WALLET_CUSTOM_DATA", "145"))

        val correlationId = FuelCardSession.getInstance().cardNumber
        return PaydiantEnrollment(correlationId, map)
    }

    private fun createParameter(key: String, value: String): AdditionalData {
        val data = AdditionalData()
        data.key = key
        data.value = value
        return data
    }

}
