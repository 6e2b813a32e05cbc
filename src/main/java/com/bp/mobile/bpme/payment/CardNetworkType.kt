/*
 * Maps six card network kinds to fixed string identifiers held in value; match on value, since
 * enum names differ from those strings.
 */
package com.bp.mobile.bpme.payment

enum class CardNetworkType(val value: String) {
    FUEL_CARD_NETWORK_TYPE("Fuel_BPPlus"),
    FREEBEES_CARD_NETWORK_TYPE("Loyalty_FreeBeesLoyalty"),
    IDEAL_CARD_NETWORK_TYPE("IDEAL_IDEAL"),
    REWARD_CARD_NETWORK_TYPE("Loyalty_PBPOINTS"),
    PAY_PAL_NETWORK_TYPE("Credit_PayPalDiscover"),
    US_LOYALTY("Loyalty_Driver")
}
