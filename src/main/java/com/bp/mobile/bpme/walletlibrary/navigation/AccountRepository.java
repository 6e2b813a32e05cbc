/*
 * Card data and side actions the account list presenter relies on. It covers cached and streamed
 * cards, updating and deleting cards, the add-card block and refresh flag, alerts for failed
 * deletes, and one-shot API calls for the add-card flow.
 */
package com.bp.mobile.bpme.walletlibrary.navigation;

import android.content.Context;

import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface AccountRepository {

    List<PaymentCard> getCards();

    Observable<List<PaymentCard>> getCardsObservable();

    /**
     * The presenter passes card type, user id, current date-time and HTTP status code, in that
     * order, after the context.
     */
    void showAlertWithButtons(Context context, String title, String description, String identifier, String date);

    void showAlert(Context context, String title, String description, String identifier);

    boolean isAddCardBlocked();

    void setRefreshNeeded();

    void clearPendingCard();

    void updateCard(PaymentCard card);

    Single<Boolean> deleteCard(PaymentCard card);

    Single<ApiResponse> observeCardEvents();

    Single<ApiResponse> observeCardChanges();

    Single<ApiResponse> startAddCard(Context context);

}
