package com.bp.mobile.bpme.commonlibrary.core;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.model.PaymentInstrumentDetails;
import com.bp.mobile.bpme.commonlibrary.state.EnrolmentStatus;
import com.bp.mobile.bpme.commonlibrary.state.FastLinkStatus;

import java.util.List;

/**
 * Account contract registered once through SessionManager.setUserAccount; a second registration
 * returns false and the first account stays.
 */
public interface UserAccount {

    f.a.k_2<List<PaymentCard>> observeAccounts();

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
     * observeToken, observeAccount and getAccountByName use the raw f.a.q type, so callers must
     * cast the emitted value themselves.
     */
    f.a.q observeToken(Context context);

    void refreshToken(Context context);

    void clearToken(Context context);

    String getAccountId(Context context);

    f.a.k_2<EnrolmentStatus> observeSession();

    f.a.c0.b_2<FastLinkStatus> observeEvents();

    void setBookings(List<PaymentInstrumentDetails> validFueladdictAccount);

    f.a.q observeAccount(Context context);

    f.a.k_2<FastLinkStatus> observeRefresh();

    f.a.q<Boolean> observeAccountState(Context context, PaymentCard currentAccount);

    f.a.q getAccountByName(String displayName);

    boolean isAccountSelected(Context context, PaymentCard paymentCard);

    int getAccountCount();

    void storeValue(String accountId, Object plusId);
}
