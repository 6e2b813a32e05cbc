/*
 * Supplies the data behind card editing. It reads cards from the WalletCardManager singleton,
 * checks email, phone and postcode values, and builds update requests that are sent through
 * PaymentServiceGateway. The request's field values come from the ProfileDataHolder singleton, not
 * from the card passed in. The card supplies only its paymentAccountURI, which addresses the
 * update.
 */
package com.bp.mobile.bpme.walletlibrary.editcard.additional

import android.content.Context
import android.util.Patterns
import com.bp.mobile.bpme.api.PaymentServiceGateway
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.utils.ValidationUtils
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.payment.CardDetailsRequest
import com.bp.mobile.bpme.payment.PaymentFieldKey
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager
import io.reactivex.Single

/**
 * Default implementation for the card data interactor interface to support card editing.
 */
open class DefaultCardDataInteractor(context: Context) : CardDataInteractor {

    /**
     * Rebuilt on every read, so each request captures the holder's current values as nine
     * key/value entries in a fixed order.
     */
    private val paymentFieldKeysList: MutableList<PaymentFieldKey?>
        get() {
            // The list allows null elements, but only non-null entries are added to it.
            val cardDetailsList = mutableListOf<PaymentFieldKey?>()
            val nickName = PaymentFieldKey()
            nickName.key = "NICK_NAME"
            nickName.value = ProfileDataHolder.instance.nickName
            cardDetailsList.add(nickName)

            val firstName = PaymentFieldKey()
            firstName.key = "FIRST_NAME"
            firstName.value = ProfileDataHolder.instance.firstName
            cardDetailsList.add(firstName)

            val lastName = PaymentFieldKey()
            lastName.key = "LAST_NAME"
            lastName.value = ProfileDataHolder.instance.lastName
            cardDetailsList.add(lastName)

            val addressLine1 = PaymentFieldKey()
            addressLine1.key = "ADDRESS_LINE1"
            addressLine1.value = ProfileDataHolder.instance.addressLine1
            cardDetailsList.add(addressLine1)

            val city = PaymentFieldKey()
            city.key = "CITY"
            city.value = ProfileDataHolder.instance.city
            cardDetailsList.add(city)

            val zipCode = PaymentFieldKey()
            zipCode.key = "ZIP_CODE"
            zipCode.value = ProfileDataHolder.instance.zipCode
            cardDetailsList.add(zipCode)

            val country = PaymentFieldKey()
            country.key = "COUNTRY"
            country.value = ProfileDataHolder.instance.country
            cardDetailsList.add(country)

            val billingPhone = PaymentFieldKey()
            billingPhone.key = "BILLING_PHONE"
            billingPhone.value = ProfileDataHolder.instance.billingPhone
            cardDetailsList.add(billingPhone)

            val billingEmail = PaymentFieldKey()
            billingEmail.key = "BILLING_EMAIL"
            billingEmail.value = ProfileDataHolder.instance.billingEmail
            cardDetailsList.add(billingEmail)
            return cardDetailsList
        }

    override fun getCardAt(index: Int): PaymentCard? {
        val cardManager = WalletCardManager.getInstance()
        if (cardManager != null) {
            val cards = cardManager.getAccounts()
            // Returns null when the manager or its account list is null or empty; otherwise it
            // indexes directly, so the index must lie within the list.
            if (cards != null && cards.isNotEmpty()) {
                return cards[index]
            }
        }
        return null
    }

    override fun isValidEmail(email: String): Boolean {
        // An empty string is rejected before the pattern is tried.
        return if (email.isNotEmpty()) Patterns.EMAIL_ADDRESS.matcher(email)
            .matches() else false
    }

    override fun isValidPhone(phoneNumber: String): Boolean {
        // As with email, an empty value fails before ValidationUtils is consulted.
        return if (phoneNumber.isNotEmpty()) ValidationUtils.isValidPhone(phoneNumber) else false
    }

    override fun createUpdateRequest(): CardDetailsRequest {
        val updateCardRequest = CardDetailsRequest()
        // The property getter runs here, taking a fresh snapshot of ProfileDataHolder.
        updateCardRequest.cardDetails = this.paymentFieldKeysList
        return updateCardRequest
    }

    override fun getPaymentAccountUri(creditCard: PaymentCard): String {
        return creditCard.paymentAccountURI
    }

    override fun updateCard(paymentAccountURI: String, updateFuelCardRequest: CardDetailsRequest): Single<ApiResponse> {
        // Returns the gateway's Single unsubscribed; the presenter chooses the schedulers and
        // subscribes.
        return PaymentServiceGateway.updatePaymentCard(paymentAccountURI, updateFuelCardRequest)
    }

    override fun isValidPostcode(postalCode: String): Boolean {
        return if (postalCode.isNotEmpty()) ValidationUtils.isValidPostcode(postalCode) else false
    }
}
