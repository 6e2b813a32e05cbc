/*
 * Implements CardinalRepository by reading order values from the PayForFuelState singleton and the
 * current account from SessionManager. Each network step is handed to
 * PaymentServiceGateway.INSTANCE, and its Single is returned unchanged. The stored Context is used
 * for the account lookup and for resolving the fill-my-tank string; initCardinalSDK uses the
 * context passed to it instead. After pre-authorization, handleAuthResult copies the response's
 * authentication values into the state's field-error map.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fuelpayment;

import android.app.Activity;
import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.utils.CurrencyUtils;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.api.PaymentServiceGateway;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.OrderRequest;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.payment.PreAuthorizeRequest;

import io.reactivex.Single;

import java.util.HashMap;

public class CardinalRepositoryImpl implements CardinalRepository{
    /**
     * Held for the object's lifetime and read by getSdkConfig and getAmountText.
     */
    Context context;

    public CardinalRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public PaymentCard getSdkConfig() {
        return  SessionManager.getInstance().getUserAccount().getCurrentAccount(context);
    }

    @Override
    public String getAmountText() {
        // Returns the currency symbol for the state's reference only when an amount is set and
        // differs from the fill-my-tank text. For example, an amount of "50" yields the symbol,
        // while a null amount or the fill-my-tank label yields "".
        return PayForFuelState.getInstance().getAmount() != null &&
                !PayForFuelState.getInstance().getAmount()
                        .contentEquals(context.getString(PayForFuelStringIds.pff_fill_my_tank)) ? CurrencyUtils.getCurrencySymbol(PayForFuelState.getInstance().getReference()) : "";
    }

    @Override
    public Single<ApiResponse> ccaContinue(Activity activity, String acsUrl, String payload) {
        return  PaymentServiceGateway.INSTANCE.continueCardinalAuthentication(activity, acsUrl, payload);
    }

    @Override
    public String getPaymentToken() {
        // Reads the formatted amount from PayForFuelState; no gateway call is made here.
        return  PayForFuelState.getInstance().getFormattedAmount();
    }

    @Override
    public String getOrderReference() {
        return  PayForFuelState.getInstance().getSiteName();
    }

    @Override
    public String getBillingReference() {
        return  PayForFuelState.getInstance().getOdometerReading();
    }

    @Override
    public Single<ApiResponse> initCardinalSDK(Context context, String jsToken) {
        return   PaymentServiceGateway.INSTANCE.initCardinalSdk(context, jsToken);
    }

    @Override
    public Single<ApiResponse> requestPayment(OrderRequest orderRequest) {
        return  PaymentServiceGateway.INSTANCE.generateCardinalToken(orderRequest);
    }

    @Override
    public Single<ApiResponse> requestPaymentToken(PreAuthorizeRequest authorizeRequest) {
        return   PaymentServiceGateway.INSTANCE.getPreAuthorize(authorizeRequest);
    }

    @Override
    public void setSessionToken(String token) {

        // The token is kept in the state's receipt-number slot.
        PayForFuelState.getInstance().setReceiptNumber(token);
    }

    @Override
    public void handleAuthResult(ApiResponse apiResponse) {
        // The cast throws ClassCastException unless the response is a PaymentResult.PreAuthorize,
        // so callers must pass only pre-authorization results.
        PaymentResult.PreAuthorize result = (PaymentResult.PreAuthorize)apiResponse;

        // Each of these five values must be non-null, since isEmpty is called on it directly
        // below.
        String cavv = result.getResponse().getCavv();
        String dsTransactionId = result.getResponse().getThreeDSTransactionId();
        String eciFlag = result.getResponse().getEciFlag();
        String xid = result.getResponse().getXid();
        String threeDsVersion = result.getResponse().getTreeDSVersion();

        // Only non-empty values are added, each under a fixed key. For example, a cavv of "abc"
        // with the other four empty gives {CAVV=abc}.
        HashMap<String, String> errors = new HashMap<>();
        if (!cavv.isEmpty()) {
            errors.put("CAVV", cavv);
        }
        if (!dsTransactionId.isEmpty()) {
            errors.put("THREE_DS_SERVER_TRANSACTION_ID", dsTransactionId);
        }
        if (!eciFlag.isEmpty()) {
            errors.put("ECI_FLAG", eciFlag);
        }
        if (!xid.isEmpty()) {
            errors.put("XID", xid);
        }
        if (!threeDsVersion.isEmpty()) {
            errors.put("THREE_DS_VERSION", threeDsVersion);
        }

        // The map, which is empty when all five values are empty, is handed to setFieldErrors on
        // every call.
        PayForFuelState.getInstance().setFieldErrors(errors);
    }
}
