/*
 * Abstracts the account data the presenter reads (selected card, login state, user id, account
 * events and snackbar eligibility) and the car wash list it hands back for storage.
 */
package com.bp.mobile.bpme.walletlibrary.account;

import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.payment.ApiResponse;

import io.reactivex.Single;

import java.util.List;

public interface WalletAccountSource {

    PaymentCard getSelectedCard();

    boolean isLoggedIn();

    String getSalesforceUserId();

    Single<ApiResponse> observeEvents();

    boolean shouldShowSnackbar();

    void saveCarWashes(List<CarWashVoucher> list);
}
