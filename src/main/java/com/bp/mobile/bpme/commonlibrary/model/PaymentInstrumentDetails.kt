/*
 * Holds a payment account's state and dates, and exposes card, billing and loyalty details as
 * read-only properties that each look up a fixed key in the additionalData list. Nothing is
 * cached: every property read rescans the list, so changes to additionalData show up on the next
 * read.
 */
package com.bp.mobile.bpme.commonlibrary.model

data class PaymentInstrumentDetails(
    var accountBalance: AccountBalanceObject? = null,
    var accountUri: String = "",
    var balanceUpdates: Boolean = false,
    var createDate: Long = 0L,
    var displayWarning: Boolean = false,
    var modifiedDate: Long = 0L,
    var paymentAccountState: String = "",
    var paymentAccountTypeUri: String? = null,
    var paymentNetworkTypeUri: String = "",
    var verificationStatus: String = "",
    var additionalData: List<AdditionalData>? = null
) {
    /**
     * Returns the value of the first entry whose key equals the given key; a null list, no
     * matching entry or a null value all give an empty string, so callers cannot tell an absent
     * value from a blank one.
     */
    fun getAdditionalData(key: String): String {
        // The return inside forEach is a non-local return from the function, so the scan stops at
        // the first match and later duplicates are ignored.
        additionalData?.forEach { additionalData ->
            if (additionalData.key == key) {
                return additionalData.value ?: ""
            }
        }
        return ""
    }

    val exposedIin: String
        get() = getAdditionalData("EXPOSED_IIN")

    val pinType: String
        get() = getAdditionalData("PIN_TYPE")

    val kountSessionId: String
        get() = getAdditionalData("KOUNT_SESSION_ID")

    val maskedCardNumber: String
        get() = getAdditionalData("MASKED_CARD_NUMBER")

    val uniqueCardId: String
        get() = getAdditionalData("UNIQUE_CARD_ID")

    val alternateId: String
        get() = getAdditionalData("ALTERNATE_ID")

    val imagePath: String
        get() = getAdditionalData("IMAGE_PATH")

    val expiryDate: String
        get() = getAdditionalData("EXPIRY_DATE")

    val firstName: String
        get() = getAdditionalData("FIRST_NAME")

    val lastName: String
        get() = getAdditionalData("LAST_NAME")

    val addressLine1: String
        get() = getAdditionalData("ADDRESS_LINE1")

    val city: String
        get() = getAdditionalData("CITY")

    val state: String
        get() = getAdditionalData("STATE")

    val country: String
        get() = getAdditionalData("COUNTRY")

    val zipCode: String
        get() = getAdditionalData("ZIP_CODE")

    val managementInfo: String
        get() = getAdditionalData("MANAGEMENT_INFO")

    val billingPhone: String
        get() = getAdditionalData("BILLING_PHONE")

    val billingEmail: String
        get() = getAdditionalData("BILLING_EMAIL")

    val loyaltyCardNumber: String
        get() = getAdditionalData("LOYALTY_CARD_NUMBER")

    val nickName: String
        get() = getAdditionalData("NICK_NAME")

    val loyaltyNumber: String
        get() = getAdditionalData("LOYALTY_NUMBER")
}
