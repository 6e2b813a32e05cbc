/*
 * Converts a payment-layer metadata response into the common library's Transaction model by
 * copying fields into newly built model objects. mapItem builds the parts from the bottom up:
 * device, partner and store, then tenders, amounts, ticket, payment results, checkout token and
 * events. Only after all of them exist does it assign them to the Transaction, so each child
 * object is ready before its parent refers to it. The current and previous payment results go
 * through mapPaymentResult, and that helper and the pre-auth results share mapPaymentInstrument.
 * Key-value entries with nullable values are handled two ways: some are forced with !! and throw
 * on null, while others fall back to an empty string.
 */
package com.bp.mobile.bpme.mapping

import com.bp.mobile.bpme.commonlibrary.model.AcceptancePartner
import com.bp.mobile.bpme.commonlibrary.model.AdditionalData
import com.bp.mobile.bpme.commonlibrary.model.CheckoutToken
import com.bp.mobile.bpme.commonlibrary.model.CustomerDevice
import com.bp.mobile.bpme.commonlibrary.model.ExternalEventData
import com.bp.mobile.bpme.commonlibrary.model.FuelTicketDetail
import com.bp.mobile.bpme.commonlibrary.model.PaymentInstrument
import com.bp.mobile.bpme.commonlibrary.model.PaymentMethodSelection
import com.bp.mobile.bpme.commonlibrary.model.PosTicket
import com.bp.mobile.bpme.commonlibrary.model.ProcessedPreAuthPaymentResult
import com.bp.mobile.bpme.commonlibrary.model.ReceiptEntry
import com.bp.mobile.bpme.commonlibrary.model.SiteAcceptanceInfo
import com.bp.mobile.bpme.commonlibrary.model.StoreLocation
import com.bp.mobile.bpme.commonlibrary.model.TenderType
import com.bp.mobile.bpme.commonlibrary.model.Transaction
import com.bp.mobile.bpme.commonlibrary.model.TransactionAmountSummary
import com.bp.mobile.bpme.commonlibrary.model.TransactionDetails
import com.bp.mobile.bpme.commonlibrary.model.TransactionKeyValue
import com.bp.mobile.bpme.payment.RetrieveMetadataResponse
import com.bp.mobile.bpme.payment2.PaymentResult

/**
 * Maps a RetrieveMetadataResponse to a Transaction. It holds no fields, so no data is carried from
 * one mapItem call to the next.
 */
class TransactionMetadataMapper : ListMapper<RetrieveMetadataResponse, Transaction>() {

    /**
     * Creates a new Transaction on each call. If the response has no
     * retrieveMobileTransactionMetadataRequest, the let block is skipped and the Transaction is
     * returned with only the defaults its constructor sets.
     */
    override fun mapItem(from: RetrieveMetadataResponse): Transaction {
        val transaction = Transaction()
        val transactionMetaData = from.retrieveMobileTransactionMetadataRequest

        // Inside this block the nested objects of the request are read without null checks, so
        // they must all be present once the request itself is non-null.
        transactionMetaData?.let {
            val customerDevice = CustomerDevice().apply {
                customerUri = it.metaData.customerUri
                deviceUniqueId = it.metaData.deviceUniqueId
                deviceUri = it.metaData.deviceUri
            }

            // Built before the store location because StoreLocation keeps a reference to this
            // partner object.
            val acceptancePartner = AcceptancePartner().apply {
                logoUrl = it.transactionMetaData.acceptanceLocation.acceptancePartner.logoUrl
                name = it.transactionMetaData.acceptanceLocation.acceptancePartner.name
                partnerUri = it.transactionMetaData.acceptanceLocation.acceptancePartner.partnerUri
                uri = it.transactionMetaData.acceptanceLocation.acceptancePartner.uri
            }

            val storeLocation = StoreLocation().apply {
                uri = it.transactionMetaData.acceptanceLocation.uri
                this.acceptancePartner = acceptancePartner
                address1 = it.transactionMetaData.acceptanceLocation.address1
                city = it.transactionMetaData.acceptanceLocation.city
                country = it.transactionMetaData.acceptanceLocation.country
                name = it.transactionMetaData.acceptanceLocation.name
                state = it.transactionMetaData.acceptanceLocation.state
                storeCode = it.transactionMetaData.acceptanceLocation.storeCode
                zipCode = it.transactionMetaData.acceptanceLocation.zipCode
            }

            // Each supported tender becomes a PaymentMethodSelection that pairs a copied
            // TenderType with its split-payment flag. The list order is kept, and an empty list
            // gives an empty selection list.
            val supportedPaymentTenders = it.transactionMetaData.supportedPaymentTenders.map { payment ->
                PaymentMethodSelection(
                    TenderType().apply {
                        accountTypeName = payment.tenderType.accountTypeName
                        accountTypeUri = payment.tenderType.accountTypeUri
                        networkTypeName = payment.tenderType.networkTypeName
                        networkTypeUri = payment.tenderType.networkTypeUri
                    },
                    payment.splitPaymentEnabled
                )
            }

            // Groups the store, its tenders and the site location; siteLocation is assigned as the
            // same object, not copied.
            val siteAcceptanceInfo = SiteAcceptanceInfo().apply {
                acceptanceLocation = storeLocation
                this.supportedPaymentTenders = supportedPaymentTenders
                siteLocation = it.transactionMetaData.siteLocation
            }

            // Only the status name string is kept, not the status object itself.
            val status = it.transactionStatus.name

            val amountSummary = TransactionAmountSummary().apply {
                totalTaxAmount = it.transactionDetail.transactionAmountSummary.totalTaxAmount
                transactionAmount = it.transactionDetail.transactionAmountSummary.transactionAmount
                transactionPointsAmount = it.transactionDetail.transactionAmountSummary.transactionPointsAmount
                totalAmountDue = it.transactionDetail.transactionAmountSummary.totalAmountDue
                totalAmountPaid = it.transactionDetail.transactionAmountSummary.totalAmountPaid
                totalPointsDue = it.transactionDetail.transactionAmountSummary.totalPointsDue
                totalPointsPaid = it.transactionDetail.transactionAmountSummary.totalPointsPaid
                totalTipAmount = it.transactionDetail.transactionAmountSummary.totalTipAmount
                totalOfferDiscountAmount = it.transactionDetail.transactionAmountSummary.totalOfferDiscountAmount
            }

            // Each fuel entry's value is forced with !!, so one null value throws
            // NullPointerException and ends the whole mapItem call. The external-event and
            // instrument entries further down fall back to an empty string instead.
            val fuelAdditionalDataList = it.transactionDetail.ticket.fuelTicketDetail.additionalData.map { item ->
                AdditionalData(item.key, item.value!!)
            }

            val fuelDetail = FuelTicketDetail().apply {
                additionalData = fuelAdditionalDataList
                fixedAmount = it.transactionDetail.ticket.fuelTicketDetail.fixedAmount
                printReceipt = it.transactionDetail.ticket.fuelTicketDetail.printReceipt
                pumpNumber = it.transactionDetail.ticket.fuelTicketDetail.pumpNumber
            }

            val posTicket = PosTicket().apply {
                // toMutableList copies the line items into a new list, so adding or removing items
                // on the ticket does not change the response's list. The item objects themselves
                // are shared.
                lineItems = it.transactionDetail.ticket.lineItems.toMutableList()
                ticketType = it.transactionDetail.ticket.ticketType
                cashierId = it.transactionDetail.ticket.cashierId
                cashierName = it.transactionDetail.ticket.cashierName
                checkNumber = it.transactionDetail.ticket.checkNumber
                tableNumber = it.transactionDetail.ticket.tableNumber
                discountAmount = it.transactionDetail.ticket.discountAmount
                discountedAmount = it.transactionDetail.ticket.discountedAmount
                merchantTransactionRefId = it.transactionDetail.ticket.merchantTransactionRefId
                taxAmount = it.transactionDetail.ticket.taxAmount
                originalAmountLessTaxes = it.transactionDetail.ticket.originalAmountLessTaxes
                amount = it.transactionDetail.ticket.amount
                subTotal = it.transactionDetail.ticket.subTotal
                terminalId = it.transactionDetail.ticket.terminalId
                totalTicketTipAmount = it.transactionDetail.ticket.totalTicketTipAmount
                otherTransactionTypeDescription = it.transactionDetail.ticket.otherTransactionTypeDescription
                transactionSubType = it.transactionDetail.ticket.transactionSubType
                // Attaches the fuel detail built above, which is why that detail must be created
                // before this block.
                fuelTicketDetail = fuelDetail

                surcharge = it.transactionDetail.ticket.surcharge
                checkRevision = it.transactionDetail.ticket.checkRevision
                amountPoints = it.transactionDetail.ticket.amountPoints
                calculateTipAmount = it.transactionDetail.ticket.calculateTipAmount
                includedGratuity = it.transactionDetail.ticket.includedGratuity
            }

            // Pre-auth results are collected in order into a new list. Their additionalData and
            // metadata are assigned as they are rather than converted entry by entry, so no !!
            // check runs on them here.
            val processedPreAuthPaymentResults: ArrayList< ProcessedPreAuthPaymentResult> = ArrayList()
            it.transactionDetail.processedPreAuthPaymentResults.forEach { item ->
                val result = ProcessedPreAuthPaymentResult().apply {
                    // Uses the same instrument conversion as mapPaymentResult.
                    paymentInstrument = mapPaymentInstrument(item.paymentInstrument)
                    currencyCode = item.currencyCode
                    paidOrRefundAmount = item.paidOrRefundAmount
                    paidOrRefundTime = item.paidOrRefundTime
                    paydiantReferenceId = item.paydiantReferenceId
                    paymentStatus = item.paymentStatus
                    paymentStatusCode = item.paymentStatusCode
                    currencyCode = item.currencyCode
                    externalPaymentStatusCode = item.externalPaymentStatusCode
                    externalPaymentStatusDescription = item.externalPaymentStatusDescription
                    paymentTransactionUri = item.paymentTransactionUri
                    additionalData = item.additionalData
                    mobileReceivedPaymentProcessedMetaData = item.mobileReceivedPaymentProcessedMetaData
                }
                processedPreAuthPaymentResults.add(result)
            }
            // Each list from the response is copied with toMutableList. The current and previous
            // payment results go through the helpers below, which throw if any of their key-value
            // entries has a null value.
            val transactionDetails = TransactionDetails().apply {
                transactionAmountSummary = amountSummary
                ticket = posTicket
                redeemedOffers = it.transactionDetail.redeemedOffers.toMutableList()
                loyaltyAccrualActivities = it.transactionDetail.loyaltyAccrualActivities.toMutableList()
                posRequestedPayments = it.transactionDetail.posRequestedPayments.toMutableList()
                posUtilizedOffers = it.transactionDetail.posUtilizedOffers.toMutableList()
                currentPaymentResult = mapPaymentResult(it.transactionDetail.currentPaymentResult)
                previousPaymentResults = mapPreviousPaymentResults(it.transactionDetail.previousPaymentResults)
                posRequestMobileTender = it.transactionDetail.posRequestMobileTender
                this.processedPreAuthPaymentResults = processedPreAuthPaymentResults
                cashAccessDepositProperties = it.transactionDetail.cashAccessDepositProperties
            }

            val checkoutToken = CheckoutToken().apply {
                checkoutTokenType = it.checkoutToken.checkoutTokenType
                checkoutTokenValue = it.checkoutToken.checkoutTokenValue
            }

            // A null externalEvents list leaves this list empty rather than null, so the
            // Transaction gets a list whenever the request is present.
            val externalEvents = ArrayList<ExternalEventData>()
            it.externalEvents?.forEach { item ->
                val externalEventData = ExternalEventData().apply {
                    // A null value becomes an empty string; for example, an entry with key "pump"
                    // and value null maps to ReceiptEntry("pump", "").
                    additionalData = item.additionalData.map { additionalData ->
                        ReceiptEntry(additionalData.key, additionalData.value ?: "")
                    }.toMutableList()
                    // Only the event type's name string is stored.
                    externalEventType = item.externalEventType.name
                }
                externalEvents.add(externalEventData)
            }

            // All parts are assigned here at the end, so if any step above throws, this call hands
            // back no partly filled Transaction.
            transaction.apply {
                metaData = customerDevice
                this.transactionMetaData = siteAcceptanceInfo
                transactionStatus = status
                this.transactionDetail = transactionDetails
                this.checkoutToken = checkoutToken
                paydiantReferenceId = it.paydiantReferenceId
                this.externalEvents = externalEvents
            }
        }

        return transaction
    }

    /**
     * Maps each previous result in order through mapPaymentResult. An empty list gives an empty
     * list, and a null value in any result's entries throws for the whole list.
     */
    private fun mapPreviousPaymentResults(results: List<PaymentResult>): List<com.bp.mobile.bpme.commonlibrary.model.PaymentResult> {
        return results.map { mapPaymentResult(it) }
    }

    /**
     * Builds a common-library PaymentResult from a payment2 PaymentResult by copying the scalar
     * fields and converting the instrument and both key-value lists.
     */
    private fun mapPaymentResult(result: PaymentResult): com.bp.mobile.bpme.commonlibrary.model.PaymentResult {
        val paymentResult = com.bp.mobile.bpme.commonlibrary.model.PaymentResult().apply {
            paymentInstrument = mapPaymentInstrument(result.paymentInstrument)
            currencyCode = result.currencyCode
            paidOrRefundAmount = result.paidOrRefundAmount
            paidOrRefundTime = result.paidOrRefundTime
            paydiantReferenceId = result.paydiantReferenceId
            paymentStatus = result.paymentStatus
            externalPaymentStatusCode = result.externalPaymentStatusCode
            paymentStatusCode = result.paymentStatusCode
            externalPaymentStatusDescription = result.externalPaymentStatusDescription
            paymentTransactionUri = result.paymentTransactionUri
            // Both lists force each value with !!, so one null value throws NullPointerException.
            // additionalData entries become AdditionalData, and
            // mobileReceivedPaymentProcessedMetaData entries become TransactionKeyValue.
            additionalData = result.additionalData.map { additionalDataItem ->
                AdditionalData(additionalDataItem.key, additionalDataItem.value!!)
            }
            mobileReceivedPaymentProcessedMetaData = result.mobileReceivedPaymentProcessedMetaData.map { metaDataItem ->
                TransactionKeyValue(metaDataItem.key, metaDataItem.value!!)
            }
        }

        return paymentResult
    }

    /**
     * Converts a payment2 PaymentInstrument into the common model and copies its tender type into
     * a new TenderType object.
     */
    private fun mapPaymentInstrument(instrument: com.bp.mobile.bpme.payment2.PaymentInstrument): PaymentInstrument {
        val tenderType = TenderType().apply {
            accountTypeName = instrument.tenderType.accountTypeName
            accountTypeUri = instrument.tenderType.accountTypeUri
            networkTypeName = instrument.tenderType.networkTypeName
            networkTypeUri = instrument.tenderType.networkTypeUri
        }

        return PaymentInstrument().apply {
            paymentAccountUri = instrument.paymentAccountUri
            this.tenderType = tenderType
            // Here a null value falls back to an empty string instead of throwing.
            additionalData = instrument.additionalData.map { additionalDataEntry ->
                AdditionalData(additionalDataEntry.key, additionalDataEntry.value ?: "")
            }
            // Assigned as the same reference, not converted.
            extendedPaymentTenderData = instrument.extendedPaymentTenderData
        }
    }
}
