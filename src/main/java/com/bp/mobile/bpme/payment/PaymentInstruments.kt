/*
 * Holds one payment instrument in mutable fields and turns it into the common library's
 * PaymentInstrumentDetails. The conversion copies each single-valued field onto a new details
 * object, then rebuilds each additional data entry as a common library AdditionalData from its key
 * and value.
 */
package com.bp.mobile.bpme.payment

import com.bp.mobile.bpme.commonlibrary.model.AccountBalanceObject
import com.bp.mobile.bpme.commonlibrary.model.PaymentInstrumentDetails

data class PaymentInstruments(
    var accountBalance: AccountBalanceObject? = null,
    var accountUri: String = "",
    var balanceUpdates: Boolean = false,
    var createDate: Long = 0,
    var displayWarning: Boolean = false,
    var modifiedDate: Long = 0,
    var paymentAccountState: String = "",
    var paymentAccountTypeUri: String? = null,
    var paymentNetworkTypeUri: String = "",
    var verificationStatus: String = "",
    var additionalData: List<AdditionalData>? = null
) {
    fun mapToPaymentInstrumentsDetails():  PaymentInstrumentDetails{

        val instruments = PaymentInstrumentDetails().also {
            it.accountBalance = this.accountBalance
            it.accountUri = this.accountUri
            it.balanceUpdates = this.balanceUpdates
            it.createDate = this.createDate
            it.displayWarning = this.displayWarning
            it.modifiedDate = this.modifiedDate
            it.paymentAccountState = this.paymentAccountState
            it.paymentAccountTypeUri = this.paymentAccountTypeUri
            it.paymentNetworkTypeUri = this.paymentNetworkTypeUri
            it.verificationStatus = this.verificationStatus
        }

        val addDataList = arrayListOf<com.bp.mobile.bpme.commonlibrary.model.AdditionalData>()
        // When the source list is null, nothing is added and addDataList stays empty. When the
        // source list is empty, an empty list is still assigned below.
        this.additionalData?.forEach {
            addDataList.add(
                com.bp.mobile.bpme.commonlibrary.model.AdditionalData(it.key, it.value)
            )
        }

        // Additional data is only set when the source list exists
        if (this.additionalData != null) {
            // When the source list is null, the target's additionalData keeps whatever value the
            // PaymentInstrumentDetails constructor gave it.
            instruments.additionalData = addDataList
        }

        return instruments
    }
}
