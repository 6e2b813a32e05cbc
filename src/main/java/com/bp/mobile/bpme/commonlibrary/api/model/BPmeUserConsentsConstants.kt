/*
 * Holds string constants for consent types, delivery channels, brand communication consents and
 * terms-and-conditions consent names. Kotlin string equality is exact, so any value compared with
 * these must match their case, spacing and punctuation.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

object BPmeUserConsentsConstants {

    /**
     * Consent Types
     */
    const val CONSENT_TYPE_PRIVACY_POLICY = "Privacy Policy"
    const val CONSENT_TYPE_TERMS_AND_CONDITION = "Terms and Conditions"
    const val CONSENT_TYPE_PERSONAL_MARKETING = "Personal Marketing"
    const val CONSENT_TYPE_GENERAL_MARKETING = "General Marketing"
    const val CONSENT_TYPE_PERSONAL_LOYALTY = "Personal Loyalty"
    const val CONSENT_TYPE_GENERAL_LOYALTY = "General Loyalty"
    const val CONSENT_TYPE_PROFILING = "Profiling"
    /**
     * The value has nothing in common with the constant's name, so code matching on the text must
     * use "Track and Target".
     */
    const val CONSENT_TYPE_IDFA = "Track and Target"

    /**
     * Consent Channels
     */
    const val EMAIL_CHANNEL = "email"
    /**
     * The channel values are lowercase, unlike the capitalized type strings above.
     */
    const val SMS_CHANNEL = "sms"

    // ***********************************************
    // Brand Specific Consents
    // ***********************************************

    ///-BP-Consents-Start------
    const val BP_PRODUCT_SERVICES_COMMUNICATIONS = "BP Product & Services Communications"
    /**
     * These values contain "&" and spaces, which must be kept when they are compared or sent.
     */
    const val BP_REWARDS_COMMUNICATIONS = "BP Rewards Communications"
    const val AIRLINE_PARTNER_COMMUNICATIONS = "Airline Partner Communications"
    const val RETAIL_PARTNER_COMMUNICATIONS = "Retail Partner Communications"
    ///-BP-Consents-End------

    /**
     * Consent Names
     */
    const val CONSENT_BPRU_1RQ_TERMS_AND_CONDITIONS = "BP Rewards Unlocked T&C's-1RQ"
    /**
     * This value has spaces around the hyphen, while the entry above has none.
     */
    const val CONSENT_BPRU_NOLANS_TERMS_AND_CONDITIONS =
        "BP Rewards Unlocked T&C's - NOLANS"

    /**
     * Note the spellings "EveryDay" and "Favorites"; other strings compared with this one must use
     * them exactly.
     */
    const val EVERYDAY_FAVORITES_TERMS_AND_CONDITIONS = "EveryDay Favorites Terms and Conditions"
    const val PRICE_MATCH_TERMS_AND_CONDITIONS = "Price Match Terms and Conditions"

}
