/*
 * A mutable key-value pair for fuel card details, with shared key constants and an accessor for
 * the fuel card network type.
 */
package com.bp.mobile.bpme.mbasslibrary.model

class FuelCardDetail {

    /**
     * Reading key or value before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var key: String
    lateinit var value: String

    companion object {
        private val FUEL_CARD_NETWORK_TYPE: String = NetworkTypes.FUEL_CARD_NETWORK_TYPE.value

        const val CARD_NUMBER = "CARD_NUMBER"
        const val PAYMENT_METHOD_NONCE = "PAYMENT_METHOD_NONCE"
        const val EXPIRY_DATE = "EXPIRY_DATE"
        const val NICK_NAME = "NICK_NAME"
        const val TPIN = "TPIN"

        fun fuelCardNetworkType(): String {
            return FUEL_CARD_NETWORK_TYPE
        }
    }
}
