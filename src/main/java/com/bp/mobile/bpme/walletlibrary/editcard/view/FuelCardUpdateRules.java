/*
 * Defines what the presenter needs from its rules: TPIN and expiry date completeness and validity
 * checks, a changed flag set through setChanged and read through hasChanges, and building and
 * sending the update request as a Single of ApiResponse.
 */
package com.bp.mobile.bpme.walletlibrary.editcard.view;

import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.CardDetailsState;
import com.bp.mobile.bpme.commonlibrary.model.TpinCreditCard;

import io.reactivex.Single;

public interface FuelCardUpdateRules {

    boolean isTpinValid(String tpin);

    boolean isTpinComplete(String pin);

    boolean isExpiryDateComplete(String expiryDate);

    void setChanged(boolean isChanged);

    boolean isExpiryDateValid(String expiryDate);

    CardDetailsState buildUpdateRequest(TpinCreditCard fuelCard);

    Single<ApiResponse> submitUpdate(String paymentAccountId, CardDetailsState request);

    boolean hasChanges();
}
