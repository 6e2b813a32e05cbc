/*
 * Converts a ReceiptDetailsResponse into the app's TransactionReceipt model, copying it field by
 * field. mapItem builds the store location and wraps it in a PartnerMerchant. It then turns each
 * payment result into a PaymentTransaction, with its instrument and its account type and network.
 * Next it copies the fuel pump details and customer links, and finally assigns everything to the
 * receipt. Through ListMapper, mapList runs mapItem over a whole list inside an Observable and
 * emits the mapped list.
 */
package com.bp.mobile.bpme.mapping

import com.bp.mobile.bpme.payment.ReceiptDetailsResponse
import com.bp.mobile.bpme.commonlibrary.core.model.ExtendedPaymentTenderData
import com.bp.mobile.bpme.commonlibrary.model.FuelPumpDetails
import com.bp.mobile.bpme.commonlibrary.core.model.LoyaltyRecipt
import com.bp.mobile.bpme.commonlibrary.core.model.Offer
import com.bp.mobile.bpme.commonlibrary.model.PartnerLink
import com.bp.mobile.bpme.commonlibrary.model.PartnerMerchant
import com.bp.mobile.bpme.commonlibrary.model.PaymentAccount
import com.bp.mobile.bpme.commonlibrary.model.PaymentAccountNetworkType
import com.bp.mobile.bpme.commonlibrary.model.PaymentAccountType
import com.bp.mobile.bpme.commonlibrary.model.PaymentInstrument2
import com.bp.mobile.bpme.commonlibrary.model.PaymentTransaction
import com.bp.mobile.bpme.commonlibrary.model.ReceiptEntry
import com.bp.mobile.bpme.commonlibrary.model.StoreLocation2
import com.bp.mobile.bpme.commonlibrary.model.TransactionKeyValue
import com.bp.mobile.bpme.commonlibrary.model.TransactionReceipt

/**
 * The class has no state, so one instance can map any number of receipts. mapList returns one
 * TransactionReceipt per response, in the same order.
 */
class ReceiptMapper : ListMapper<ReceiptDetailsResponse, TransactionReceipt>() {
    /**
     * The code reads acceptancePartner, acceptanceLocation, paymentResults, paymentInstrument,
     * fuelReceiptProperties and customer directly without checking them. If any is absent, the
     * mapping throws, and mapList's Observable reports that as an error.
     */
    override fun mapItem(from: ReceiptDetailsResponse): TransactionReceipt {
        val receipt = TransactionReceipt()

        // The location is built first because the PartnerMerchant below holds it as its
        // acceptanceLocation. Each address and store field is copied one to one.
        val location = StoreLocation2()
        location.uri = from.acceptancePartner.acceptanceLocation.uri
        location.address1 = from.acceptancePartner.acceptanceLocation.address1
        location.address2 = from.acceptancePartner.acceptanceLocation.address2
        location.city = from.acceptancePartner.acceptanceLocation.city
        location.country = from.acceptancePartner.acceptanceLocation.country
        location.name = from.acceptancePartner.acceptanceLocation.name
        location.state = from.acceptancePartner.acceptanceLocation.state
        location.storeCode = from.acceptancePartner.acceptanceLocation.storeCode
        location.zipCode = from.acceptancePartner.acceptanceLocation.zipCode

        // The partner's own URIs, name, logo, modified time and discount label are copied as
        // given, next to the location built above.
        val partner = PartnerMerchant()
        partner.acceptanceLocation = location
        partner.logoUrl = from.acceptancePartner.logoUrl
        partner.modifiedTime = from.acceptancePartner.modifiedTime
        partner.name = from.acceptancePartner.name
        partner.partnerUri = from.acceptancePartner.partnerUri
        partner.uri = from.acceptancePartner.uri
        partner.cardSurfaceDiscountLabel = from.acceptancePartner.cardSurfaceDiscountLabel

        // Collects one PaymentTransaction per payment result, in the response's order. An empty
        // paymentResults gives the receipt an empty list, not null.
        val results = mutableListOf<PaymentTransaction>()
        from.paymentResults.forEach { paymentResult ->
            val type = PaymentAccountType()
            type.paymentAccountTypeUri = paymentResult.paymentInstrument.paymentTender.paymentAccountType.paymentAccountTypeUri
            // The type URI is always copied, but the name only when it is non-null, so a null name
            // leaves PaymentAccountType's own default in place.
            paymentResult.paymentInstrument.paymentTender.paymentAccountType.paymentAccountTypeName?.let {
                type.paymentAccountTypeName = it
            }

            val accountNetwork = PaymentAccountNetworkType()
            accountNetwork.paymentAccountNetworkTypeUri = paymentResult.paymentInstrument.paymentTender.paymentAccountNetworkType.paymentAccountNetworkTypeUri
            // The same rule applies to the network type: the URI is always copied, and the name
            // only when it is present.
            paymentResult.paymentInstrument.paymentTender.paymentAccountNetworkType.paymentAccountNetworkTypeName?.let {
                accountNetwork.paymentAccountNetworkTypeName = it
            }

            // PaymentAccount pairs the type and network built above. The instrument then holds it
            // as its paymentTender, matching the response's paymentInstrument.paymentTender
            // nesting.
            val account = PaymentAccount()
            account.paymentAccountType = type
            account.paymentAccountNetworkType = accountNetwork

            val instrument = PaymentInstrument2()
            instrument.paymentInstrumentUri = paymentResult.paymentInstrument.paymentInstrumentUri
            instrument.maskedCardNumber = paymentResult.paymentInstrument.maskedCardNumber
            // A null nickname is skipped rather than assigned, so the instrument keeps its default
            // nickname.
            paymentResult.paymentInstrument.cardNickName?.let { instrument.cardNickName = it }
            instrument.paymentTender = account
            instrument.extendedPaymentTenderData = paymentResult.paymentInstrument.extendedPaymentTenderData.map { extendedPaymentTenderData -> ExtendedPaymentTenderData() } as MutableList<ExtendedPaymentTenderData>


            // Amounts, currency, status codes and descriptions pass through without conversion.
            // The instrument built above is attached here.
            val paymentTransaction = PaymentTransaction()
            paymentTransaction.paymentInstrument = instrument
            paymentTransaction.currencyCode = paymentResult.currencyCode
            paymentTransaction.paidOrRefundAmount = paymentResult.paidOrRefundAmount
            paymentTransaction.paymentStatus = paymentResult.paymentStatus
            paymentTransaction.paymentStatusCode = paymentResult.paymentStatusCode
            paymentTransaction.externalPaymentStatusCode = paymentResult.externalPaymentStatusCode
            paymentTransaction.externalPaymentStatusDesc = paymentResult.externalPaymentStatusDesc
            paymentTransaction.paymentTransactionUri = paymentResult.paymentTransactionUri
            // Each metadata entry becomes a TransactionKeyValue with the same key and value. For
            // example, two entries give a two-element list in the same order.
            paymentTransaction.mobileReceivedPaymentProcessedMetaData = paymentResult.mobileReceivedPaymentProcessedMetaData.map {
                TransactionKeyValue(it.key, it.value)
            } as MutableList<TransactionKeyValue>
            results.add(paymentTransaction)
        }

        val fuelReceipt = FuelPumpDetails()
        // additionalData entries become ReceiptEntry key/value pairs one for one. Units pumped and
        // unit type are copied as given.
        fuelReceipt.additionalData = from.fuelReceiptProperties.additionalData.map {
            ReceiptEntry(it.key, it.value)
        } as MutableList<ReceiptEntry>
        fuelReceipt.fuelUnitsPumped = from.fuelReceiptProperties.fuelUnitsPumped
        fuelReceipt.fuelUnitType = from.fuelReceiptProperties.fuelUnitType

        // PartnerLink carries the customer's partner, issuing partner and customer URIs, and
        // becomes receipt.customer below.
        val link = PartnerLink()
        link.partnerUri = from.customer.partnerUri
        link.issuingPartnerUri = from.customer.issuingPartnerUri
        link.customerUri = from.customer.customerUri

        // Every nested object is built before this block, so the receipt is filled in one pass.
        // The remaining totals, ids, texts and time are assigned straight from the response.
        with(receipt) {
            acceptancePartner = partner
            loyaltyRecipts = from.loyaltyRecipts.map { LoyaltyRecipt() } as MutableList<LoyaltyRecipt>
            offers = from.offers.map { Offer() } as MutableList<Offer>
            paymentResults = results
            receiptType = from.receiptType
            cashierId = from.cashierId
            merchantTransactionReferenceId = from.merchantTransactionReferenceId
            paydiantReferenceId = from.paydiantReferenceId
            savings = from.savings
            subTotal = from.subTotal
            tax = from.tax
            terminalId = from.terminalId
            tipAmount = from.tipAmount
            totalAmount = from.totalAmount
            otherTransactionTypeDescription = from.otherTransactionTypeDescription
            transactionSubType = from.transactionSubType
            externalReceiptUrl = from.externalReceiptUrl
            receiptText = from.receiptText
            fuelReceiptProperties = fuelReceipt
            surcharge = from.surcharge
            includedGratuity = from.includedGratuity
            totalAmountPoints = from.totalAmountPoints
            cashAccessDepositProperties = from.cashAccessDepositProperties
            offerDiscountAmount = from.offerDiscountAmount
            receiptId = from.receiptId
            secondaryReceiptId = from.secondaryReceiptId
            originalReceiptId = from.originalReceiptId
            originalPaydiantReferenceId = from.originalPaydiantReferenceId
            customer = link
            transactionTime = from.transactionTime
        }

        // Each call builds a new TransactionReceipt. The response is only read here, never
        // written.
        return receipt
    }
}
