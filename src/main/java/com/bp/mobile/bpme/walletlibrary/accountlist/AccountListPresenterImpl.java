/*
 * Connects the account-list view to the session's wash handler and WalletCardManager. Title,
 * add-card navigation, card number and image all depend on the wash handler and quietly do nothing
 * when it is null. deleteCard shows loading, asks the CardValidator on the io scheduler and
 * handles the answer on the main thread. A true result clears card data and updates the view;
 * false or an error shows a failure toast. Both paths hide loading and call
 * ListenerHelper.updateListener(true), the counterpart of the adapter's updateListener(false) made
 * before deletion.
 */
package com.bp.mobile.bpme.walletlibrary.accountlist;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.LoyaltyCard;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.ListenerHelper;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;

class AccountListPresenterImpl extends BasePresenter<AccountListView> implements AccountListPresenter {

    /**
     * Used to resolve strings and drawables.
     */
    private Context context;
    private AccountListView view;
    private CardValidator cardValidator;
    private SchedulerProvider schedulers;

    AccountListPresenterImpl(Context context,
                             AccountListView view,
                             CardValidator cardValidator,
                             SchedulerProvider schedulers) {
        this.context = context;
        this.view = view;
        this.cardValidator = cardValidator;
        this.schedulers = schedulers;
    }

    /**
     * Shared by a false validator result and a thrown error.
     */
    private void onDeleteFailed() {
        view.hideLoading();
        view.showToast(context.getString(StringResources.card_deleted_failed_message));
        ListenerHelper.updateListener(true);
    }

    /**
     * Order matters: card data is cleared before onCardDeleted, so the view's empty-state check
     * sees the account gone; refreshList then notifies the adapter of the removed row.
     */
    private void onDeleteSucceeded(LoyaltyCard card) {
        WalletCardManager.getInstance().clearCardData(context);
        view.showToast(context.getString(StringResources.card_deleted_successfully_message));
        view.onCardDeleted(card);
        view.refreshList();
        view.hideLoading();
        ListenerHelper.updateListener(true);
    }

    @Override
    public void addCard() {
        if (SessionManager.getInstance().getWashHandler() == null) {
            return;
        }
        view.openAddCardScreen();
    }

    @Override
    public void loadTitle() {
        if (SessionManager.getInstance().getWashHandler() == null) {
            return;
        }
        view.setTitle(SessionManager.getInstance().getWashHandler().getLabel(context));
    }

    @Override
    public void loadLoyaltyImage(LoyaltyCard card) {
        if (SessionManager.getInstance().getWashHandler() == null) {
            return;
        }
        // The drawable comes from the wash handler's loyalty image resource id.
        card.setLoyaltyImage(ContextCompat.getDrawable(context, SessionManager.getInstance().getWashHandler().getLoyaltyImageRes()));
    }

    @Override
    public void setFreebeesCardNumber(LoyaltyCard card) {
        if (SessionManager.getInstance().getWashHandler() == null) {
            return;
        }
        // The card number shown is a fixed string resource, not a real card number.
        card.setCardNumber(context.getResources().getString(StringResources.account_freebees_listitem));
    }


    @Override
    public void deleteCard(final LoyaltyCard card) {
        // Loading stays visible until onDeleteSucceeded or onDeleteFailed runs.
        view.showLoading();
        // The validator call runs on the io scheduler and its result on the main thread, because
        // the callbacks touch views; the subscription is kept in the presenter's disposables.
        getDisposables().add(cardValidator.canDeleteCard(context,
                card.getCardUri())
                .observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.io())
                .subscribe(canDelete -> {
                    if (canDelete) {
                        onDeleteSucceeded(card);
                    } else {
                        onDeleteFailed();
                    }
                }, throwable -> onDeleteFailed()));
    }
}
