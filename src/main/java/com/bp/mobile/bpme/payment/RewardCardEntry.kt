/*
 * Key/value entry for reward or loyalty card fields. The companion holds five key names and the
 * network type values for the ideal, reward and freebees cards.
 */
package com.bp.mobile.bpme.payment

class RewardCardEntry {
    lateinit var key: String
    lateinit var value: String

    companion object{
        const val CARD_NUMBER = "CARD_NUMBER"
        const val CURRENCY_CODE = "CURRENCY_CODE"
        const val LOYALTY_CARD_NUMBER = "LOYALTY_CARD_NUMBER"
        const val LOYALTY_NUMBER = "LOYALTY_NUMBER"
        const val NICK_NAME = "NICK_NAME"
        /**
         * Plain vals rather than const because each one is read from a CardNetworkType entry at
         * runtime.
         */
        val IDEAL_CARD_NETWORK_TYPE = CardNetworkType.IDEAL_CARD_NETWORK_TYPE.value
        val REWARD_CARD_NETWORK_TYPE = CardNetworkType.REWARD_CARD_NETWORK_TYPE.value
        val FREEBEES_CARD_NETWORK_TYPE = CardNetworkType.FREEBEES_CARD_NETWORK_TYPE.value
    }
}
