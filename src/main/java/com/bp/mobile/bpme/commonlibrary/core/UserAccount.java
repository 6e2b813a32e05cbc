/*
 * Payment card account contract: the current account and card list, token and session handling,
 * and RxJava streams of accounts, enrolment status and FastLink status events.
 * CarWashFeature.isEnabled reads getCurrentAccount from the instance registered in SessionManager,
 * so a null result there counts as having no payment card.
 */
package com.bp.mobile.bpme.commonlibrary.core;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.model.PaymentInstrumentDetails;
import com.bp.mobile.bpme.commonlibrary.state.EnrolmentStatus;
import com.bp.mobile.bpme.commonlibrary.state.FastLinkStatus;

import java.util.List;

public interface UserAccount {

    io.reactivex.Observable<List<PaymentCard>> observeAccounts();

    void init(Context context);

    void addAccount(Context context, PaymentCard paymentCard);

    void addAccounts(Context context, List<PaymentCard> paymentCards);

    List<PaymentCard> getAccounts();

    void logout();

    void updateAccount(Context context, boolean enforceSelection, boolean forceSelection);

    void setAccountListener(EnrolmentStatus status);

    void setActive(boolean activeState);

    void clearAccount();

    boolean isAccountAdded(PaymentCard paymentCard);

    boolean hasAccounts(List<PaymentCard> paymentCards);

    PaymentCard getCurrentAccount(Context context);

    /**
     * observeToken, observeAccount and getAccountByName use the raw io.reactivex.Single type, so callers must
     * cast the emitted value themselves.
     */
    io.reactivex.Single observeToken(Context context);

    void refreshToken(Context context);

    void clearToken(Context context);

    String getAccountId(Context context);

    io.reactivex.Observable<EnrolmentStatus> observeSession();

    /**
     * A PublishSubject gives new subscribers only events emitted after they subscribe, unlike a
     * BehaviorSubject.
     */
    io.reactivex.subjects.PublishSubject<FastLinkStatus> observeEvents();

    void setBookings(List<PaymentInstrumentDetails> validFueladdictAccount);

    io.reactivex.Single observeAccount(Context context);

    io.reactivex.Observable<FastLinkStatus> observeRefresh();

    /**
     * Typed as Single<Boolean>, so unlike the raw Single methods it needs no cast.
     */
    io.reactivex.Single<Boolean> observeAccountState(Context context, PaymentCard currentAccount);

    io.reactivex.Single getAccountByName(String displayName);

    boolean isAccountSelected(Context context, PaymentCard paymentCard);

    int getAccountCount();

    void storeValue(String accountId, Object plusId);

    /**
     * With the wildcard Single<?>, the caller still has to cast the emitted value.
     */
    io.reactivex.Single<?> loadCards(Context context);

    void clearUserData(Context context);

    void setCards(List<PaymentCard> cards);

    void saveCards(Context context, List<PaymentCard> cards);

    void resetSelection();

    /** The card chosen for payment: the current account. */
    default PaymentCard getPaymentCard(Context context) {
        // Implementations get this from getCurrentAccount, so overriding getCurrentAccount changes
        // both results.
        return getCurrentAccount(context);
    }
}
