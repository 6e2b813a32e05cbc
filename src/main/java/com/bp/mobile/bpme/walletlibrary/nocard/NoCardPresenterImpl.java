/*
 * Drives the no-card screen from two sources. loadCreditCards subscribes to the user account's
 * card stream on the io scheduler and handles each list on the main thread: it hides loading and,
 * when the list is not null, refreshes WalletCardManager. The subscription is kept in the base
 * presenter's disposables. routeByCardState reads WalletCardManager's current state synchronously
 * and decides between refreshing the account and showing the shimmer.
 */
package com.bp.mobile.bpme.walletlibrary.nocard;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.LoggingConsumer;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;

import io.reactivex.functions.Consumer;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NoCardPresenterImpl extends BasePresenter<NoCardView> implements NoCardPresenter {

    /**
     * The tag uses the interface's name, not the implementation's.
     */
    private static final String TAG = NoCardPresenter.class.getName();

    private Context context;
    private NoCardView view;

    NoCardPresenterImpl(Context mContext, NoCardView view) {
        context = mContext;
        this.view = view;
    }

    @Override
    public void loadCreditCards() {
        getDisposables().add(SessionManager.getInstance().getUserAccount().observeAccounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoggingConsumer<List<PaymentCard>>(TAG) {
                    @Override
                    public void accept(final List<PaymentCard> paymentCards) {
                        super.accept(paymentCards);
                        view.hideLoading();
                        // A null list only hides loading. An empty list still triggers the
                        // WalletCardManager refresh.
                        if (paymentCards != null) {
                            Logger.formatMessage(TAG, "Credit card list now loaded");
                            WalletCardManager.getInstance().updateAccount(context, false, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {
                        Logger.formatMessage(TAG, "error retrieving Credit card list");
                        view.hideLoading();
                    }
                }));
    }

    @Override
    public void routeByCardState() {
        // The login button is hidden on every call, even when routing goes no further.
        view.hideLoginButton();
        final boolean complete = WalletCardManager.getInstance().isLoyaltyChecked();
        List<PaymentCard> cardList = WalletCardManager.getInstance().getAccounts();

        // Until loyalty has been checked, nothing is routed. With cards present the user account
        // is refreshed; with a null or empty list the shimmer is shown.
        if(complete) {
            Logger.formatMessage(TAG, "Credit card list loaded");
            if (cardList != null && !cardList.isEmpty()) {
                SessionManager.getInstance().getUserAccount().updateAccount(context, false, false);
            } else {
                showNoCardState();
            }
        }
    }

    private void showNoCardState() {
        view.hideLoading();
        view.showLoadingShimmer();
    }
}
