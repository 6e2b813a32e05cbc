/*
 * Key/value entry for a card field, with key names for the card number, expiry date, nickname and
 * TPIN.
 */
package com.bp.mobile.bpme.payment

class CardFieldEntry {
    lateinit var key: String
    lateinit var value: String

    companion object{
        const val CARD_NUMBER = "CARD_NUMBER"
        const val EXPIRY_DATE = "EXPIRY_DATE"
        const val NICK_NAME = "NICK_NAME"
        const val TPIN = "TPIN"
        /**
         * Plain val rather than const because its value is read from an enum entry at runtime.
         */
        val FUEL_CARD_NETWORK_TYPE = CardNetworkType.FUEL_CARD_NETWORK_TYPE.value
    }
}
