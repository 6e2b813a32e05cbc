/*
 * Contract for the card-payment steps of the fuel order. Some methods read order values or account
 * configuration. Others return Singles for SDK start-up, payment token generation,
 * pre-authorization and challenge continuation. The last two write back a session token and the
 * authentication result.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fuelpayment;

import android.app.Activity;
import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.OrderRequest;
import com.bp.mobile.bpme.payment.PreAuthorizeRequest;

import io.reactivex.Single;

public interface CardinalRepository {
    PaymentCard getSdkConfig();

    String getAmountText();

    Single<ApiResponse> ccaContinue(Activity activity, String acsUrl, String payload);

    String getPaymentToken();

    String getOrderReference();

    String getBillingReference();

    Single<ApiResponse> initCardinalSDK(Context context, String jsToken);

    Single<ApiResponse> requestPayment(OrderRequest orderRequest);

    Single<ApiResponse> requestPaymentToken(PreAuthorizeRequest authorizeRequest);

    void setSessionToken(String token);

    void handleAuthResult(ApiResponse apiResponse);
}
