/*
 * Checkout contract: checkout resolves to an Integer for a token and transaction id,
 * observeResults streams ResponseStatus values, and mode, amount and currency feed both
 * recordPayment and the price dialog.
 */
package com.bp.mobile.bpme.commonlibrary.core;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.model.Feedback;
import com.bp.mobile.bpme.commonlibrary.utils.z0.ResponseStatus;

public interface CheckoutManager {

    io.reactivex.Single<Integer> checkout(Context context, String token, String transId);

    void processOrder(Context context, Feedback feedback);

    io.reactivex.Observable<ResponseStatus> observeResults();

    void recordPayment(String mode, Float amount, String currency);

    void showPriceDialog(androidx.fragment.app.FragmentManager fm, String mode, Float amount, String currency);
}
