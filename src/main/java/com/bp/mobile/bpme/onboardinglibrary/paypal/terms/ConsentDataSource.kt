/*
 * Supplies the terms screen with a Single carrying a payment API response and with the batch of
 * consent requests to send.
 */
package com.bp.mobile.bpme.onboardinglibrary.paypal.terms

import android.content.Context
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.commonlibrary.api.model.RequestData
import io.reactivex.Single

interface ConsentDataSource {

    fun observeConsents(): Single<ApiResponse>

    fun getConsentRequests(context: Context?): ArrayList<RequestData>?
}
