/*
 * Presenter for the account list that reads and changes cards through an AccountRepository and
 * drives an AccountListView. The constructor subscribes to the repository's card stream, and each
 * emitted list reruns onResume. onResume either refreshes, when add-card is blocked, or shows the
 * repository's cached cards. Delete and add-card requests run on the io scheduler and report on
 * the main thread, and each of their outcomes hides loading. Delete outcomes also call
 * ListenerHelper.updateListener(true). refreshCards has to come from a subclass.
 */
package com.bp.mobile.bpme.walletlibrary.navigation;

import android.content.Context;

import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.model.PaymentInstrumentDetails;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.DateHelper;
import com.bp.mobile.bpme.commonlibrary.utils.ListenerHelper;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader;
import com.bp.mobile.bpme.commonlibrary.utils.state2.FeatureToggle;
import com.bp.mobile.bpme.walletlibrary.StringResources;

import io.reactivex.functions.Consumer;

import retrofit2.HttpException;

import java.util.List;
import java.util.Objects;

public class AccountListPresenterImpl<F extends AccountListView> extends BasePresenter<F>
        implements AccountListPresenter {

    protected AccountRepository repository;

    protected Context context;

    protected SchedulerProvider schedulers;

    /**
     * The view given to the constructor; every callback in this class reports through this field.
     */
    protected F view;

    public AccountListPresenterImpl(Context context, F view, AccountRepository repository, SchedulerProvider schedulers) {
        super();
        this.context = context;
        this.view = view;
        this.repository = repository;
        this.schedulers = schedulers;
        // Subscribing in the constructor means card updates reach the view for the presenter's
        // whole life; the subscription is kept in the base presenter's disposables.
        this.loadCards();
    }

    private void loadCards() {
        getDisposables().add(repository.getCardsObservable()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new Consumer<List<PaymentCard>>() {
                    @Override
                    public void accept(List<PaymentCard> cards) {
                        // The emitted list itself is not used; onResume reads the cards from the
                        // repository again.
                        onResume();
                    }
                }));
    }

    private void onDeleteFailed() {
        view.hideLoading();
        view.showToast(context.getResources().getString(StringResources.wallet_account_payment_method_deleted_failed));
        // The listener is updated after a failure as well as after a success.
        ListenerHelper.updateListener(true);
    }

    private void onDeleteSucceeded() {
        view.showToast(context.getResources().getString(StringResources.wallet_account_payment_method_deleted_successfully));
        // Shows the repository's current list, resets every row, hides loading, then starts a
        // refresh.
        view.showCards(repository.getCards());
        view.notifyCardsReset();
        view.hideLoading();
        refreshCards();
        ListenerHelper.updateListener(true);
    }

    @Override
    public void onAddCardResult() {
        view.hideProgress();
        getDisposables().add(repository.observeCardChanges()
                .observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.io())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse apiResponse) {
                        // Only a GetTenderTypes response opens add card; any other response or an
                        // error just hides loading.
                        if (apiResponse instanceof PaymentResult.GetTenderTypes) {
                            view.openAddCard();
                        }
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.hideLoading();
                    }
                }));
    }

    @Override
    public void onResume() {
        // In the repository implementation, add-card is blocked while the feature toggle is on or
        // loyalty is not yet checked. Turning the toggle off after the refresh lets the next
        // resume show the cached cards, unless loyalty is still unchecked. A swipe turns the
        // toggle back on.
        if (repository.isAddCardBlocked()) {
            refreshCards();
            FeatureToggle.getInstance().setEnabled(false);
        } else {
            view.showCards(repository.getCards());
        }
    }

    @Override
    public void onCardUpdated(PaymentCard card, int accountPosition) {
        repository.updateCard(card);
        // -1 stands for no specific row, so the whole list is reset instead of the rows being
        // notified as changed.
        if (accountPosition == -1) {
            view.notifyCardsReset();
        } else {
            view.notifyCardsChanged();
        }
    }

    @Override
    public void deleteCard(final PaymentCard card) {
        view.hideProgress();
        getDisposables().add(repository.deleteCard(card)
                .observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // A false result counts as a failed delete, but it goes through
                        // onDeleteFailed rather than the error path, so no alert is raised.
                        if (aBoolean) {
                            onDeleteSucceeded();
                        } else {
                            onDeleteFailed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleDeleteError(throwable, card);
                    }
                }));
    }

    private void handleDeleteError(Throwable throwable, PaymentCard card) {
        // Only HTTP failures raise an alert. A card with the Fuel account-type URI gets showAlert
        // with the user id, the current date-time and the HTTP status code. Otherwise, a card with
        // a non-empty type gets showAlertWithButtons with that type first. Other errors go
        // straight to the failure toast.
        if (throwable instanceof HttpException) {
            if (CardUtils.hasAccountTypeUri(card, "paydiant:payment-account-management.accounttype#Fuel")) {
                repository.showAlert(context, IdTokenReader.instance.getUserId(context), DateHelper.currentFormattedDateTime(), String.valueOf(((HttpException) throwable).code()));
            } else if (!CardUtils.getCardType(card).isEmpty()) {
                repository.showAlertWithButtons(context, CardUtils.getCardType(card), IdTokenReader.instance.getUserId(context), DateHelper.currentFormattedDateTime(), String.valueOf(((HttpException) throwable).code()));
            }
        }
        view.hideLoading();
        view.showToast(context.getResources().getString(StringResources.wallet_account_payment_method_deleted_failed));
        ListenerHelper.updateListener(true);
    }

    @Override
    public void onCardSwiped(final PaymentCard card, int position) {
        // Does not delete or change the card; it only marks the cards for refresh, which the next
        // onResume acts on.
        repository.setRefreshNeeded();
    }

    /**
     * Joins the text after the first '#' of the network-type URI and of the account-type URI. For
     * example "a#Net" and "b#Acct" give "Net_Acct". A URI with no '#' throws
     * ArrayIndexOutOfBoundsException, and a null account-type URI throws NullPointerException.
     */
    static String buildCardKey(PaymentInstrumentDetails details) {
        String cardType = details.getPaymentNetworkTypeUri().split("#")[1];
        String accountType = Objects.requireNonNull(details.getPaymentAccountTypeUri()).split("#")[1];
        return cardType + "_" + accountType;
    }

    // Must be overridden; the base implementation always throws.
    protected void refreshCards() {
        throw null;
    }
}
