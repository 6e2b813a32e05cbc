/*
 * Holds one card detail as a key/value pair whose keys are the string constants below, and exposes
 * card network type strings read from NetworkTypes, where the ideal type is private and reached
 * only through idealCardNetworkType().
 */
package com.bp.mobile.bpme.mbasslibrary.model

class UnverifiedCardDetails {
    /**
     * Both properties are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var key: String
    lateinit var value: String

    companion object {
        val REWARD_CARD_NETWORK_TYPE = NetworkTypes.REWARD_CARD_NETWORK_TYPE.value
        private val IDEAL_CARD_NETWORK_TYPE = NetworkTypes.IDEAL_CARD_NETWORK_TYPE.value
        val FREEBEES_CARD_NETWORK_TYPE = NetworkTypes.FREEBEES_CARD_NETWORK_TYPE.value

        @Suppress("MemberVisibilityCanBePrivate")
        const val CARD_NUMBER = "CARD_NUMBER"
        const val NICK_NAME = "NICK_NAME"
        const val LOYALTY_NUMBER = "LOYALTY_NUMBER"
        const val LOYALTY_CARD_NUMBER = "LOYALTY_CARD_NUMBER"
        const val CURRENCY_CODE = "CURRENCY_CODE"

        fun idealCardNetworkType(): String {
            return IDEAL_CARD_NETWORK_TYPE
        }
    }
}
