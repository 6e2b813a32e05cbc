/*
 * Supplies card data and service calls for the edit-card presenter: cards come from
 * WalletCardManager's account list by index, are copied into CreditCard2 with a masked number for
 * editing, and updates go to PaymentServiceGateway as a Single. It also holds the nickname and
 * card-number rules and resolves the screen title from string resources. createKeyValue is a
 * protected helper for subclasses that build request fields.
 */
package com.bp.mobile.bpme.walletlibrary.editcard

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.model.CreditCard2
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.utils.CreditCardUtils
import com.bp.mobile.bpme.api.PaymentServiceGateway
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.payment.CardDetailsRequest
import com.bp.mobile.bpme.payment.PaymentFieldKey
import com.bp.mobile.bpme.walletlibrary.R
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager
import io.reactivex.Single
import java.util.Calendar

internal abstract class DefaultEditCardInteractor(private val context: Context) : EditCardModel {

    /**
     * Returns null only when the manager or its account list is missing or empty; otherwise the
     * index must lie within the list.
     */
    override fun getCreditCard(index: Int): PaymentCard? {
        val cardManager = WalletCardManager.getInstance()
        val accounts = cardManager?.accounts
        return if (accounts != null && !accounts.isEmpty()) {
            accounts[index]
        } else {
            null
        }
    }

    override fun getFuelCard(index: Int): CreditCard2? {
        val card = getCreditCard(index)
        return card?.let { toEditableCard(it) }
    }

    /**
     * Builds a new CreditCard2 rather than changing the stored PaymentCard; only the card number
     * is masked, the other fields are copied as they are.
     */
    private fun toEditableCard(creditCard: PaymentCard): CreditCard2 {
        val emptyCard = CreditCard2()
        emptyCard.cardNumber = CreditCardUtils.getMaskedCardNumber(creditCard)
        emptyCard.expiryDate = creditCard.expiryDate
        emptyCard.nickname = creditCard.nickname
        emptyCard.creditCardUri = creditCard.creditCardUri
        return emptyCard
    }

    // A nickname is valid when it is not blank and differs from the current one.
    override fun isValidNickname(nickname: String?, currentNickname: String?): Boolean {
        if (nickname == null) {
            return false
        }
        // trim { it <= ' ' } drops spaces and control characters at both ends; for example, "  Van
        // " with current "Car" gives true, and with current "Van" gives false.
        return nickname.trim { it <= ' ' }.isNotEmpty()
                && currentNickname != nickname.trim { it <= ' ' }
    }

    override fun isValidCardNumber(number: String?): Boolean {
        return number != null && number.isNotEmpty()
    }

    override fun getStatusText(editMode: Boolean): String {
        // true selects the fuel card title, false the general edit card title.
        val stringId = when {
            editMode -> {
                R.string.edit_fuel_card_screen_title
            }
            else -> {
                R.string.edit_card_screen_title
            }
        }
        return context.getString(stringId)
    }

    override fun getCardNumber(creditCard: PaymentCard): String {
        return creditCard.paymentAccountURI
    }

    override fun updateCard(paymentAccountURI: String, updateFuelCardRequest: CardDetailsRequest)
            : Single<ApiResponse> {
        return PaymentServiceGateway
                .updatePaymentCard(paymentAccountURI, updateFuelCardRequest)
    }

    override fun parseExpiryDate(expiryDate: String): Calendar {
        return CreditCardUtils.getFullFormattedDate(expiryDate)
    }

    /**
     * Value comes first and key second, the reverse of the order in which they are set.
     */
    protected fun createKeyValue(dateValue: String, dateKey: String): PaymentFieldKey {
        val paymentFieldKey = PaymentFieldKey()
        paymentFieldKey.key = dateKey
        paymentFieldKey.value = dateValue
        return paymentFieldKey
    }

}
