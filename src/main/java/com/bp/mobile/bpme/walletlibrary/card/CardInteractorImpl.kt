/*
 * Classifies card numbers into network type strings through an ordered chain of validator rules,
 * builds add-card requests and forwards remote calls to PaymentServiceGateway.CardRepository.
 * buildPaymentRequest calls buildRequestWithNonce, which starts from buildCardFields and appends
 * nonce and Kount entries; both builders are open so subclasses can change the fields. addCard
 * sends an analytics event named after the network type before returning the account observable.
 */
package com.bp.mobile.bpme.walletlibrary.card

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.utils.AdditionalInformation
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager
import com.bp.mobile.bpme.api.PaymentServiceGateway
import com.bp.mobile.bpme.payment.AccountNetworkInfo
import com.bp.mobile.bpme.payment.AdditionalData
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.payment.PaymentError
import com.bp.mobile.bpme.walletlibrary.R
import com.bp.mobile.bpme.walletlibrary.status.CardField
import com.bp.mobile.bpme.walletlibrary.rules.CardValidator
import com.bp.mobile.bpme.walletlibrary.rules.amex.AmexCardRule
import com.bp.mobile.bpme.walletlibrary.rules.range.PrefixRangeCardRule
import com.bp.mobile.bpme.walletlibrary.rules.multibin.Prefix4CardRule
import io.reactivex.Single
import io.reactivex.functions.Action

open class CardInteractorImpl(
        val context: Context
) : CardInteractor {

    override fun fetchCardRequests(): Single<ApiResponse> = PaymentServiceGateway.CardRepository.fetchCardRequests()

    /**
     * Strips whitespace, then needs at least four characters; Prefix4CardRule, AmexCardRule and
     * PrefixRangeCardRule are tried in that order and the first accepting rule wins. Short or
     * unmatched input gives an empty string, e.g. "12 3" strips to "123" and returns before any
     * rule runs.
     */
    override fun getNetworkType(cardNumberWithWhiteSpaces: String): String {
        var networkType = ""
        val cardNumber = CardUtils.stripWhitespace(cardNumberWithWhiteSpaces)
        if (cardNumber != "" && cardNumber.length > 3) {
            val cardValidator = CardValidator()
            cardValidator.setRule(Prefix4CardRule())
            if (cardValidator.isAccepted(cardNumber)) {
                networkType = "Credit_Visa"
            } else {
                cardValidator.setRule(AmexCardRule())
                if (cardValidator.isAccepted(cardNumber)) {
                    networkType = "Credit_AMEX"
                } else {
                    cardValidator.setRule(PrefixRangeCardRule())
                    if (cardValidator.isAccepted(cardNumber)) {
                        networkType = "Credit_Master"
                    }
                }
            }
        }
        return networkType
    }

    override fun addFuelCard(addFuelCardRequest: AccountNetworkInfo): Single<ApiResponse> = PaymentServiceGateway.CardRepository.addFuelCard(addFuelCardRequest)

    override fun buildPaymentRequest(creditCard: PaymentCard,
                                     requiredCardFields: Set<String>,
                                     deviceData: String, nonce: String): AccountNetworkInfo {
        val addFuelCardRequest = AccountNetworkInfo()

        addFuelCardRequest.account = buildRequestWithNonce(creditCard, requiredCardFields, deviceData, nonce)
        // Uses the raw card number, since getNetworkType strips whitespace itself.
        addFuelCardRequest.networkType = getNetworkType(creditCard.cardNumber)
        return addFuelCardRequest
    }

    /**
     * Adds an entry only for each CardField value present in requiredCardFields, nickname before
     * zip code; an empty set gives an empty list. Keys are the resource entry names of the R.id
     * values.
     */
    open fun buildCardFields(creditCard: PaymentCard, requiredCardFields: Set<String>): MutableList<AdditionalData> {
        val cardFields = mutableListOf<AdditionalData>()

        if (requiredCardFields.contains(CardField.NICKNAME.value)) {
            val storeNumberField = AdditionalData()
            storeNumberField.key = context.resources.getResourceEntryName(R.id.NICK_NAME)
            // A blank nickname falls back to the last four characters of the card number, e.g.
            // "4000123456789010" gives "9010"; fewer than four characters make substring throw.
            storeNumberField.value = if (creditCard.nickname == "") creditCard.cardNumber.substring(creditCard.cardNumber.length - 4) else creditCard.nickname
            cardFields.add(storeNumberField)
        }

        if (requiredCardFields.contains(CardField.ZIPCODE.value)) {

            val vendorCodeField = AdditionalData()
            vendorCodeField.key = context.resources.getResourceEntryName(R.id.ZIP_CODE)
            vendorCodeField.value = creditCard.postalCode
            cardFields.add(vendorCodeField)
        }
        return cardFields
    }

    private fun buildRequestWithNonce(creditCard: PaymentCard, requiredCardFields: Set<String>, deviceData: String, nonce: String): MutableList<AdditionalData> {
        // List order is card fields, then the payment method nonce, then the Kount session entry.
        val paydiantData = buildCardFields(creditCard, requiredCardFields)
        paydiantData.add(AdditionalData(CardField.PAYMENTMETHODNONCE.value, nonce))
        paydiantData.add(buildKountSession(deviceData))
        return paydiantData
    }

    /**
     * Returns true iff the first error attached to [e] carries the duplicate card error code on an HTTP 400.
     */
    override fun isDuplicateCard(e: PaymentError.HttpError): Boolean {
        // A missing error list, or an empty one where firstOrNull gives null, falls through to
        // false; only the first error is inspected.
        if (e.errorResponse?.errors != null) {
            e.errorResponse!!.errors!!.firstOrNull()?.let { errorDetails ->
                return e.code == 400 && errorDetails.code == 797.toString()
            }
        }

        return false
    }

    override fun addCard(creditCard: PaymentCard): Single<Any> {
        // The event is sent when addCard is called, not on subscription, and is named with an
        // empty string when the network type is unknown.
        trackCardNetwork(context, creditCard)

        // Loads the wallet and refreshes it when a counter updater is set
        return MainAPI.getInstance().userAccount.observeAccount(context)
                .doAfterTerminate(Action {
                    MainAPI.getInstance().counterUpdater?.let {
                        MainAPI.getInstance().userAccount.refreshToken(context)
                    }
                })

    }

    private fun trackCardNetwork(context: Context, creditCard: PaymentCard) {
        TrackingManager.getInstance().trackEvent(context, getNetworkType(creditCard.cardNumber))
    }

    /**
     * Device data is encoded with AdditionalInformation.encode and sent under KOUNT_SESSION_ID.
     */
    open fun buildKountSession(deviceData: String) = AdditionalData("KOUNT_SESSION_ID", AdditionalInformation.encode(deviceData))

    companion object
}
