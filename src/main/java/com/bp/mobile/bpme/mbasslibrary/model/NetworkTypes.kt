/*
 * Ties each network type constant to the string code it carries.
 */
package com.bp.mobile.bpme.mbasslibrary.model

/**
 * Each constant's code comes from its constructor argument and is read through value.
 */
enum class NetworkTypes(val value: String) {
    FUEL_CARD_NETWORK_TYPE(value = "Fuel_BPPlus"),
    FREEBEES_CARD_NETWORK_TYPE(value = "Loyalty_FreeBeesLoyalty"),
    IDEAL_CARD_NETWORK_TYPE(value = "IDEAL_IDEAL"),
    REWARD_CARD_NETWORK_TYPE(value = "Loyalty_PBPOINTS"),
    PAY_PAL_NETWORK_TYPE(value = "Credit_PayPalDiscover"),
    US_LOYALTY(value = "Loyalty_Driver")
}
