/*
 * Gets the wallet Braintree token response from PaymentServiceGateway and builds the four consent
 * requests for the terms screen. getConsentRequests must run with a non-null context before
 * anything reads userConsentsService, since that call creates the ConsentManager.
 */
package com.bp.mobile.bpme.onboardinglibrary.paypal.terms

import android.content.Context
import com.bp.mobile.bpme.api.PaymentServiceGateway
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.commonlibrary.core.ConsentManager
import com.bp.mobile.bpme.commonlibrary.api.model.RequestData
import io.reactivex.Single

class ConsentDataSourceImpl : ConsentDataSource {

    override fun observeConsents(): Single<ApiResponse> {
        return PaymentServiceGateway.generateWalletBraintreeToken();
    }

    /**
     * Returns null for a null context. Otherwise each call starts from a new ConsentManager,
     * queues the two loyalty consents and then the two terms consents, and returns the built
     * batch.
     */
    override fun getConsentRequests(context: Context?): ArrayList<RequestData>? {
        var consentRequests: ArrayList<RequestData>? = null
        if (context != null) {
            userConsentsService = ConsentManager(context)
            addLoyaltyConsents()
            addTermsConsents()
            // The cast needs the batch's requestData to be an ArrayList; any other list type
            // throws.
            consentRequests = userConsentsService.buildRequestBatch(
                context
            ).requestData as ArrayList<RequestData>
        }
        return consentRequests
    }

    private fun requestConsent(
        consentName: String,
        attributeValues: List<String>?
    ) {
        userConsentsService.addPendingConsent(
            consentName,
            true,
            null,
            attributeValues
        )
    }

    private fun addLoyaltyConsents() {
        requestConsent("General Loyalty", null)
        requestConsent("Personal Loyalty", null)
    }

    private fun addTermsConsents() {
        requestConsent("Terms and Conditions", null)
        requestConsent("Privacy Policy", null)
    }

    /**
     * Reading this before getConsentRequests has run with a non-null context throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userConsentsService: ConsentManager
}
