/*
 * Presenter for a PayPal account list screen. Each public action starts an RxJava chain on the
 * interactor, runs it on the io scheduler, handles the result on the main thread and passes it to
 * the view. Linking takes two steps: addPayPalAccount gets an access token for the view, and
 * linkPayPal later submits a nonce, then reloads cards and updates the Discover-credit flag. Every
 * subscription except refresh's goes into the inherited disposables; refresh keeps its single
 * status subscription in disposables6, which detachView clears. The interactor's isIdle result
 * decides whether the already-linked and link-error messages are shown.
 */
package com.bp.mobile.bpme.walletlibrary.navigation;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.core.UserAccount;
import com.bp.mobile.bpme.commonlibrary.model.GetLinkedCardsResponse;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.model.PaymentInstrumentDetails;
import com.bp.mobile.bpme.commonlibrary.state.EnrolmentStatus;
import com.bp.mobile.bpme.commonlibrary.state.FastLinkStatus;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.payment.SupportedTenderType;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.addcard.AddCardSession;
import com.bp.mobile.bpme.walletlibrary.card.ScreenTracker;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;

import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Objects;

public class PayPalAccountPresenter extends AccountListPresenterImpl<PayPalAccountView> implements WalletListPresenter {

    /**
     * Same instance passed to super; every interactor call in this class goes through it, except
     * getCards in loadCards2, which uses the inherited repository.
     */
    private WalletListInteractor repository2;
    /**
     * Holds only the refresh status subscription; it is cleared at the start of each refresh, so
     * at most one is live, and again in detachView.
     */
    CompositeDisposable disposables6 = new CompositeDisposable();

    public PayPalAccountPresenter(Context context, PayPalAccountView view, WalletListInteractor repository, SchedulerProvider schedulers) {
        super(context, view, repository, schedulers);
        this.repository2 = repository;
    }

    /**
     * Runs after a successful link. It calls startAddCard; on success it clears the session credit
     * card, hides loading, shows the inherited repository's cards and recomputes the Discover flag
     * from WalletCardManager's payment accounts. Any error only hides loading and shows the
     * retrieve-cards error.
     */
    private void loadCards2() {

        final Disposable disposable = repository2.startAddCard(context)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse response) {
                        // Clearing the session card here matches the error path of linkPayPal, so
                        // both outcomes leave no card in AddCardSession.
                        AddCardSession.setCreditCard(null);
                        view.hideLoading();
                        ((PayPalAccountView) view).showCards(repository.getCards());
                        setPayPalDiscoverCredit(WalletCardManager.getInstance().getPaymentAccounts());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.hideLoading();
                        view.showRetrieveCardsError();
                    }
                });

        // Kept in the inherited container, not disposables6, so clearing in refresh does not
        // cancel it.
        getDisposables().add(disposable);
    }

    /**
     * Subscribes to observeLinkedStatus only to hide loading once it finishes, whether it emits or
     * fails; the emitted Boolean is ignored. It is called after unlink success, fast-link success
     * and a successful removal in deleteLinkedCard.
     */
    private void onDeleteFailed() {
        Disposable disposable = repository2.observeLinkedStatus()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result1) {
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.hideLoading();
                    }
                });
        getDisposables().add(disposable);
    }

    /**
     * Finds the first tender type whose network type name is exactly "PayPal", logs its network
     * type URI as a screen and its account type URI as an event, then stops. An empty list or no
     * match logs nothing. It returns true in every case, so the chain in addPayPalAccount always
     * moves on.
     */
    private Boolean disablePayPalNetwork(List<SupportedTenderType> supportedTenderTypes) {
        for (SupportedTenderType supportedTenderTypes1 : supportedTenderTypes) {
            // Entries with a null name are skipped, so contentEquals is never called on null.
            if (supportedTenderTypes1.getPaymentNetworkTypeName() != null) {
                if (supportedTenderTypes1.getPaymentNetworkTypeName().contentEquals("PayPal")) {
                    ScreenTracker.getInstance().logScreen(supportedTenderTypes1.getPaymentNetworkTypeUri());
                    ScreenTracker.getInstance().logEvent(supportedTenderTypes1.getPaymentAccountTypeUri());
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Sets the view's loading flag to whether any payment account's card key equals
     * "PayPalDiscover_Credit"; a null or empty list gives false. The loop does not stop at a
     * match, so with two accounts where only the first matches, both are keyed and the flag is
     * true.
     */
    private void setPayPalDiscoverCredit(List<PaymentInstrumentDetails> paymentAccounts) {
        boolean hasDiscover = false;
        if(paymentAccounts !=null && !paymentAccounts.isEmpty()) {
            for (PaymentInstrumentDetails paymentAccount : paymentAccounts) {
                if(AccountListPresenterImpl.buildCardKey(paymentAccount).contentEquals("PayPalDiscover_Credit")) {
                    hasDiscover = true;
                }
            }
            view.setLoading(context, hasDiscover);
        } else {
            view.setLoading(context, false);
        }
    }

    /**
     * Redraws the list from WalletCardManager's accounts and updates the Discover flag. It then
     * reports enrolment success to the session user when the interactor finds a loyalty account
     * among the payment accounts, and enrolment error otherwise.
     */
    @Override
    protected void refreshCards() {
        ((PayPalAccountView) view).showCards(WalletCardManager.getInstance().getAccounts());
        setPayPalDiscoverCredit(WalletCardManager.getInstance().getPaymentAccounts());
        if (repository2.hasLoyaltyAccount(WalletCardManager.getInstance().getPaymentAccounts())) {
            notifyEnrollmentStatus(EnrolmentStatus.ENROLMENT_SUCCESS);
        } else {
            notifyEnrollmentStatus(EnrolmentStatus.ENROLMENT_ERROR);
        }
    }

    /**
     * Chain: the observeCardChanges response is cast to GetTenderTypes and its list is passed to
     * disablePayPalNetwork for logging. Then observeCardEvents runs, its response is cast to
     * GenerateBraintreeToken, and the access token goes to the view. A response of another type
     * makes the cast throw inside map, which RxJava sends to the error consumer like any request
     * failure: loading is hidden and the PayPal error string is shown.
     */
    @Override
    public void addPayPalAccount() {

        view.hideProgress();
        final Disposable disposable = repository2.observeCardChanges()
                .map(new Function<ApiResponse, List<SupportedTenderType>>() {
                    @Override
                    public List<SupportedTenderType> apply(ApiResponse response) {
                        return ((PaymentResult.GetTenderTypes) response).getResponse();
                    }
                })
                .map(new Function<List<SupportedTenderType>, Boolean>() {
                    @Override
                    public Boolean apply(List<SupportedTenderType> supportedTenderTypes) {
                        return disablePayPalNetwork(supportedTenderTypes);
                    }
                })
                .flatMap(new Function<Boolean, SingleSource<ApiResponse>>() {
                    @Override
                    public SingleSource<ApiResponse> apply(Boolean aBoolean) {
                        return repository2.observeCardEvents();
                    }
                })
                .map(new Function<ApiResponse, String>() {
                    @Override
                    public String apply(ApiResponse response) {
                        return ((PaymentResult.GenerateBraintreeToken) response).getResponse().getAccessToken();
                    }
                })
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String response) {
                        view.showAccessToken(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.hideLoading();
                        view.showErrorMessage(context.getResources().getString(StringResources.wallet_account_pay_pal_error));
                    }
                });

        getDisposables().add(disposable);
    }

    /**
     * Subscribes to observeWallet and hides loading on success or failure; the response itself is
     * not read.
     */
    @Override
    public void loadCards() {

        view.hideProgress();
        final Disposable disposable = repository2.observeWallet().subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new Consumer<GetLinkedCardsResponse>() {
                    @Override
                    public void accept(GetLinkedCardsResponse response) {
                        view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.hideLoading();
                    }
                });
        getDisposables().add(disposable);
    }

    /**
     * Clears the pending card before sending the nonce through fetchAccount. The cast to
     * PayPalAccountAdded sends a response of any other type to the error path. On success it hands
     * off to loadCards2; on failure it clears the session credit card, hides loading and shows the
     * PayPal error.
     */
    @Override
    public void linkPayPal(String nonce) {

        view.hideProgress();

        repository2.clearPendingCard();

        final Disposable disposable = repository2.fetchAccount(nonce)
                .map(new Function<ApiResponse, PaymentResult.PayPalAccountAdded>() {
                    @Override
                    public PaymentResult.PayPalAccountAdded apply(ApiResponse apiResponse) {
                        return (PaymentResult.PayPalAccountAdded)apiResponse;
                    }
                })
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse apiResponse) {
                        loadCards2();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        AddCardSession.setCreditCard(null);
                        view.hideLoading();
                        view.showErrorMessage(context.getResources().getString(StringResources.wallet_account_pay_pal_error));
                    }
                });

        getDisposables().add(disposable);
    }

    /**
     * Runs only when the session has a user account; otherwise it does nothing. Clearing
     * disposables6 first drops any earlier status subscription, so repeated calls do not stack
     * listeners. FAST_LINK_IN_PROGRESS is the only status that shows the link result as true;
     * every other status, and any error, shows false.
     */
    @Override
    public void refresh() {
        if (SessionManager.getInstance().getUserAccount() != null) {
            disposables6.clear();
            disposables6.add(SessionManager.getInstance().getUserAccount().observeRefresh()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .subscribe(new Consumer<FastLinkStatus>() {
                        @Override
                        public void accept(FastLinkStatus result) {
                            switch (result) {
                                case FAST_LINK_IN_PROGRESS:
                                    view.showLinkResult(true);
                                    break;
                                case FAST_LINK_ALREADY_LINKED:
                                    // The already-linked and error messages appear only while the
                                    // interactor reports idle; showLinkResult(false) runs either
                                    // way.
                                    if (repository2.isIdle()) {
                                        view.showAlreadyLinked();
                                    }
                                    view.showLinkResult(false);
                                    break;
                                case FAST_LINK_ERROR:
                                    if (repository2.isIdle()) {
                                        view.showLinkError();
                                    }
                                    view.showLinkResult(false);
                                    break;
                                // Unlink success and fast-link success both start the
                                // linked-status subscription, which hides loading when it ends.
                                case UNLINK_SUCCESS:
                                    onDeleteFailed();
                                    view.showLinkResult(false);
                                    break;
                                case UNLINK_ERROR:
                                    view.showUnlinkError();
                                    view.showLinkResult(false);
                                    break;
                                case FAST_LINK_SUCCESS:
                                    view.showLinkResult(false);
                                    onDeleteFailed();
                                    break;
                                default:
                                    view.showLinkResult(false);
                                    break;
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            if (repository2.isIdle()) {
                                view.showLinkError();
                            }
                            view.showLinkResult(false);
                        }
                    }));
        }
    }
    /**
     * Passes the status to the session user account and is skipped when there is no user account.
     */
    private void notifyEnrollmentStatus(EnrolmentStatus enrolmentStatus) {
        UserAccount userAccount = SessionManager.getInstance().getUserAccount();
        if (userAccount != null) {
            userAccount.setAccountListener(enrolmentStatus);
        }
    }
    /**
     * Removes the linked account by the card's loyalty number. A true result shows the success
     * message if showToasts is set, starts the linked-status subscription and calls the
     * one-argument deleteCard inherited by this class, which is distinct from the two-argument
     * override below. A false result or an error shows the link failure and hides loading.
     */
    @Override
    public void deleteLinkedCard(final PaymentCard card, final boolean showToasts) {
        view.hideProgress();
        final String loyaltyNumber = CardUtils.getLoyaltyNumber(card);
        final Disposable disposable = repository2.removeLinkedAccount(loyaltyNumber)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        if(result) {
                            if(showToasts) {
                                view.showLinkedSuccess();
                            }
                            onDeleteFailed();
                            deleteCard(card);
                        } else {
                            view.showLinkFailure();
                            view.hideLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.hideLoading();
                        view.showLinkFailure();
                    }
                });
        getDisposables().add(disposable);
    }

    /**
     * Sets the Discover flag from the given cards. It falls back to refreshCards when the list is
     * null or empty, or has no card whose type URI holds the Loyalty type. Example: a Loyalty card
     * plus a Discover credit card sets loading to true and skips the refresh; a lone Discover card
     * sets true and then refreshCards recomputes the flag from WalletCardManager. A null type URI
     * makes requireNonNull throw.
     */
    @Override
    public void updateCards(List<PaymentCard> paymentAccounts) {
        boolean hasDiscover = false;
        boolean payPalAccountAdded = false;
        if(paymentAccounts !=null && !paymentAccounts.isEmpty()) {
            for (PaymentCard paymentAccount : paymentAccounts) {
                // hasDiscover compares the whole key to "PayPalDiscover_Credit".
                // payPalAccountAdded only needs the type URI to contain the Loyalty account type.
                if(AccountListPresenterImpl.buildCardKey(paymentAccount.getPaymentAccountData()).contentEquals("PayPalDiscover_Credit")) {
                    hasDiscover = true;
                }
                if(Objects.requireNonNull(paymentAccount.getPaymentAccountData().getPaymentAccountTypeUri()).contains("paydiant:payment-account-management.accounttype#Loyalty")) {
                    payPalAccountAdded = true;
                }
            }
            view.setLoading(context, hasDiscover);
            if(!payPalAccountAdded) {
                refreshCards();
            }
        } else {
            view.setLoading(context, false);
            refreshCards();
        }
    }

    @Override
    public void setPresenterLoading(boolean setLoading) {
        repository2.setBusy(setLoading);
    }

    /**
     * A card of type "Credit_PayPalDiscover" opens the account editor even if it is fast-linked,
     * because that check comes first. Other fast-link cards go to the account screen, and all
     * remaining cards open the editor.
     */
    @Override
    public void deleteCard(PaymentCard account, boolean showToasts) {
        if(Objects.equals(account.getCardType(), "Credit_PayPalDiscover")) {
            view.openAccountEditor(account, showToasts);
        } else if(repository2.isFastLink(account)) {
            view.navigateToAccount(account, showToasts);
        } else {
            view.openAccountEditor(account, showToasts);
        }
    }

    /**
     * disposables6 is not in the inherited container, so the refresh subscription needs its own
     * clear here.
     */
    @Override
    public void detachView() {
        super.detachView();
        disposables6.clear();
    }
}
