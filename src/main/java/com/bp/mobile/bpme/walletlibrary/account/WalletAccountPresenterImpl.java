/*
 * Drives the wallet account screen: it reads session, feature and card state, partly through
 * singletons and partly through a WalletAccountSource, and turns it into calls on
 * WalletAccountView. Network and storage work runs as RxJava streams subscribed on the io
 * scheduler, with results handled on the main thread, and each subscription is added to the base
 * presenter's disposables. Past purchases come from ReceiptListManager and end as one message
 * chosen by showPastPurchasesMessage. Car washes flow from the CarWashStore through expiry and
 * user filters, are saved back to the store and to the source, then select the loaded, empty or
 * failed state.
 */
package com.bp.mobile.bpme.walletlibrary.account;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags;
import com.bp.mobile.bpme.commonlibrary.core.CarWashStore;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.model.TransactionReceipt;
import com.bp.mobile.bpme.commonlibrary.state.ValidityStatus;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.CardIconMapper;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.DateHelper;
import com.bp.mobile.bpme.commonlibrary.utils.TaggedConsumer;
import com.bp.mobile.bpme.commonlibrary.utils.ValueHolder;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.appsflyer.AppsFlyerTracker;
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.notifications.SnackbarEvent;
import com.bp.mobile.bpme.commonlibrary.utils.notifications.SnackbarEvents;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.commonlibrary.utils.state.ThreeDsUtil;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.PaymentError;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.walletlibrary.DrawableRes;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.cards.ReceiptListManager;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;
import com.bp.mobile.bpme.walletlibrary.accountlist.AccountListFragment;
import com.bp.mobile.bpme.walletlibrary.navigation.WalletListFragment;
import com.bp.mobile.bpme.walletlibrary.nocard.NoCardPresenter;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class WalletAccountPresenterImpl extends BasePresenter<WalletAccountView> implements WalletAccountPresenter {

    private static final String TAG = NoCardPresenter.class.getName();
    /**
     * Used for string resources and passed to the session, analytics and feedback calls that take
     * a Context.
     */
    protected Context context;
    /**
     * Kept from the constructor; every view call in this class goes through this field.
     */
    protected WalletAccountView view;
    /**
     * Supplies the selected card, login state, user id, account events and snackbar eligibility,
     * and receives the filtered car wash list.
     */
    private WalletAccountSource source;
    private SchedulerProvider schedulers;

    public WalletAccountPresenterImpl(Context context, WalletAccountView view, WalletAccountSource source, SchedulerProvider schedulers) {
        this.context = context;
        this.view = view;
        this.source = source;
        this.schedulers = schedulers;
    }

    @Override
    public void onHidden() {
        view.hideRewards();
    }

    @Override
    public void checkPaymentAccount() {
        // The account lookup runs only until the card manager reports loyalty as checked; after
        // that the method does nothing, so progress is not shown again.
        if (!WalletCardManager.getInstance().isLoyaltyChecked()) {
            view.showProgress();

            // Work runs on io and the callbacks reach the view on the main thread.
            getDisposables().add(source.observeEvents()
                    .observeOn(schedulers.mainThread())
                    .subscribeOn(schedulers.io())
                    .subscribe(new Consumer<ApiResponse>() {
                        @Override
                        public void accept(ApiResponse receivedEvent) {
                            // A payment instruments result ends loading and shows the card title,
                            // with the no-payment text as the fallback used when the selected card
                            // has no nickname.
                            if (receivedEvent instanceof PaymentResult.PaymentInstruments) {
                                Logger.formatMessage(TAG, receivedEvent.toString());
                                view.hideLoadingIndicator();
                                showCardTitle(context.getResources().getString(StringResources.account_wallet_account_no_payment_text));
                            }  else if (receivedEvent instanceof PaymentError.HttpError) {
                                view.showLoadError();
                                view.hideLoadingIndicator();
                                PaymentError.HttpError httpError = (PaymentError.HttpError) receivedEvent;
                                Logger.debug(TAG, httpError.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // A stream failure is handled like an HTTP error, with the throwable's
                            // message logged.
                            view.showLoadError();
                            view.hideLoadingIndicator();
                            Logger.debug(TAG, throwable.getMessage());
                        }
                    }));
        }
    }

    @Override
    public void clearMessage() {
        view.clearMessage();
    }

    @Override
    public void showSnackbar() {
        // Shown only when the source reports the accounts toast is pending and no system snackbar
        // is displayed.
        if (source.shouldShowSnackbar()) {
            view.showSnackbar();
        }
    }

    @Override
    public void updateAddPaymentPrompt() {
        // Prompts are considered only while card data capture is enabled.
        if (ThreeDsUtil.INSTANCE.isCardDataCaptureEnabled()) {
            PaymentCard card = source.getSelectedCard();
            // A card qualifies when it exists, is not expired and is neither a Fuel nor an IDEAL
            // account type; a null card stops the check here before its status is read.
            boolean isSupported = (card != null && !card.getCreditCardStatus().equals(ValidityStatus.EXPIRED)) &&
                    !CardUtils.hasAccountTypeUri(card, "paydiant:payment-account-management.accounttype#Fuel") &&
                    !CardUtils.hasAccountTypeUri(card, "paydiant:payment-account-management.accounttype#IDEAL");
            // Short-circuits so isAccountAdded is asked only about a qualifying card.
            boolean isAdded = isSupported && SessionManager.getInstance().getUserAccount().isAccountAdded(card);

            // Only a qualifying card that is not yet added gets a prompt; isThreeDs2Mandatory
            // being true selects the payment prompt, otherwise the add-card prompt.
            if (isSupported && !isAdded) {
                if (ThreeDsUtil.INSTANCE.isThreeDs2Mandatory()) {
                    view.showPaymentPrompt();
                } else {
                    view.showAddCardPrompt();
                }
            }
        }
    }

    @Override
    public void updateCardIcon() {
        // Reads the current account from the session directly rather than through the source.
        PaymentCard card = SessionManager.getInstance().getUserAccount().getCurrentAccount(context);
        // -1 marks no icon: only a non-negative resource id from the mapper reaches the view, and
        // with no card the view is not called at all.
        int iconRes = -1;
        if (card != null) {
            // PayPalDiscover accounts are mapped by their network type URI, every other card by
            // its card type.
            if (isPayPalDiscover(card)) {
                iconRes = CardIconMapper.getPayPalDiscoverIconRes(card.getPaymentAccountData().getPaymentNetworkTypeUri());

            } else {
                iconRes = CardIconMapper.getCardIconRes(card.getCardType());
            }

            if (iconRes > -1) {
                view.showCardTypeIcon(iconRes);
            }
        }
    }

    @Override
    public void observeSnackbarEvents() {
        // Follows system snackbar events so this screen's own snackbar gives way to them.
        getDisposables().add(SnackbarEvents.INSTANCE.getEvents()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new Consumer<SnackbarEvent>() {
                    @Override
                    public void accept(SnackbarEvent event) {
                        switch (event) {
                            // A system snackbar appearing hides this screen's snackbar.
                            case SYSTEM_SNACKBAR_DISPLAYED:
                                view.hideSnackbar();
                                break;
                            // Once the system snackbar is removed, this screen's snackbar returns
                            // only if the source still allows it; any other event value is
                            // ignored.
                            case SYSTEM_SNACKBAR_REMOVED:
                                if (source.shouldShowSnackbar()) {
                                    view.showSnackbar();
                                }
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors are only logged, and under RxJava they end the subscription.
                        Logger.formatMessage(TAG, "Error getting event");
                    }
                }));
    }

    @Override
    public void showRewardLabel(String label) {
        // A null label falls back to a fixed text chosen by feature: the booking feature gives the
        // no-reward text, otherwise a wash handler gives the no-freebees text, and with neither
        // nothing is shown.
        if (label == null){
            if (SessionManager.getInstance().getBookingFeature() != null){
                view.showRewardLabel(context.getString(StringResources.account_wallet_account_no_reward_text));
            } else if (SessionManager.getInstance().getWashHandler() != null){
                view.showRewardLabel(context.getString(StringResources.account_wallet_account_no_freebees_text));
            }
        } else {
            // With the booking feature present its fixed reward text replaces the given label;
            // only without it is the label shown as passed.
            if (SessionManager.getInstance().getBookingFeature() != null){
                view.showRewardLabel(context.getString(StringResources.account_wallet_account_reward_text));
            } else {
                view.showRewardLabel(label);
            }
        }
    }

    /**
     * Compares the network type URI case-insensitively, so any casing of the PayPalDiscover URI
     * matches; missing account data or a missing URI gives false.
     */
    public  boolean isPayPalDiscover(PaymentCard card) {
        if (card.getPaymentAccountData() != null &&
                card.getPaymentAccountData().getPaymentNetworkTypeUri() != null) {
            return card.getPaymentAccountData().getPaymentNetworkTypeUri().equalsIgnoreCase("paydiant:payment-account-management.networktype#PayPalDiscover");
        }
        return false;
    }


    @Override
    public void onRewardsClicked() {
        // The booking feature takes precedence over the wash handler; in both branches an empty
        // loyalty number leads to enrollment, otherwise a rewards event is tracked and the rewards
        // screen opens. With neither feature present nothing happens.
        if (SessionManager.getInstance().getBookingFeature() != null){
            if(SessionManager.getInstance().getCarWashFeature().getLoyaltyNumber().contentEquals("")){
                view.showFragment(SessionManager.getInstance().getBookingFeature().getEnrollmentFragment(), true, DrawableRes.gradient_background);
            } else {
                AppsFlyerTracker.trackEvent("af_rewards",  context, true);
                view.showFragment(SessionManager.getInstance().getBookingFeature().getRewardsFragment(), true, DrawableRes.gradient_background);
            }
        } else if(SessionManager.getInstance().getWashHandler() != null){
            if(SessionManager.getInstance().getCarWashFeature().getLoyaltyNumber().contentEquals("")){
                // Enrollment here is started by the wash handler itself rather than by showing a
                // fragment.
                SessionManager.getInstance().getWashHandler().startEnrollment(context);
            } else {
                AppsFlyerTracker.trackEvent("af_rewards",  context, true);
                view.showFragment(AccountListFragment.newInstance(), true, DrawableRes.gradient_background);
            }
        }

    }

    @Override
    public void showWalletFragment(boolean wipeout) {
        // The feedback event is engaged only when wipeout is false; the wallet list opens either
        // way.
        if (!wipeout) {
            ApptentiveFeedback.engage("bpme_test_event", context);
        }
        view.showFragment(WalletListFragment.newInstance(false), true, DrawableRes.gradient_background);
    }

    @Override
    public void loadPastPurchases() {
        // A null entry in the list must not be counted as a purchase,
        // so the last element is dropped before sizes are used.
        boolean containsNult = (ReceiptListManager.getInstance().getConsents() != null) && ReceiptListManager.getInstance().getConsents().contains(null);

        if (containsNult) {
            ReceiptListManager.getInstance().getConsents().remove(ReceiptListManager.getInstance().getConsents().size() - 1);
        }

        // A logged-in user gets a fresh receipt load; otherwise the cached list is used as it
        // stands.
        if (source.isLoggedIn()) {
            // The loading message and indicator are shown and the past purchases entry is hidden
            // before the request starts.
            showLoadingPastPurchases();
            view.showPastPurchasesLoading();
            view.setPastPurchasesVisible(false);
            Logger.formatMessage(TAG, "Past purchases still loading");
            getDisposables().add(ReceiptListManager.getInstance().loadReceipts()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .subscribe(new TaggedConsumer<ValueHolder<List<TransactionReceipt>>>(TAG) {
                        @Override
                        public void accept(ValueHolder<List<TransactionReceipt>> success) {
                            super.accept(success);
                            // A holder without a value counts as a failure, the same as a stream
                            // error.
                            if (success.getValue() != null) {
                                Logger.formatMessage(TAG, "Past purchases now loaded");
                                view.hidePastPurchasesLoading();
                                // The count picks the message; for example three receipts give the
                                // view-past-purchases text and make the entry visible.
                                showPastPurchasesMessage(success.getValue().size());
                            } else {
                                onPastPurchasesLoadFailed();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            onPastPurchasesLoadFailed();
                        }
                    }));
        } else {
            view.hidePastPurchasesLoading();
            // A missing cached list is reported as the error case by passing -1.
            List<TransactionReceipt> receipts = ReceiptListManager.getInstance().getConsents();
            if (receipts != null) {
                showPastPurchasesMessage(receipts.size());
            } else {
                showPastPurchasesMessage(-1);
            }
        }
    }

    /**
     * Shared by the empty-holder and error paths, so both end in the same error message.
     */
    private void onPastPurchasesLoadFailed() {
        Logger.formatMessage(TAG, "Past purchases failed to load");
        view.hidePastPurchasesLoading();
        showPastPurchasesMessage(-1);
    }

    private void showLoadingPastPurchases() {
        showMessage(context.getResources().getString(StringResources.wallet_account_loading_past_purchases));
    }

    /**
     * numReceipts uses -1 for a load error, 0 for none and a positive count for existing
     * purchases: -1 gives the error text, 0 the no-purchases text, and 5 the view text with the
     * entry made visible.
     */
    private void showPastPurchasesMessage(int numReceipts) {
        String message;
        // Visibility is reset first, so the entry stays visible only for a positive count.
        view.setPastPurchasesVisible(false);
        if (numReceipts == -1) {
            message = context.getResources().getString(StringResources.wallet_account_error_loading_past_purchases);
        } else {
            if (numReceipts > 0) {
                message = context.getResources().getString(StringResources.wallet_account_view_past_purchases);
                view.setPastPurchasesVisible(true);

            } else {
                message = context.getResources().getString(StringResources.wallet_account_no_past_purchases);
            }
        }
        showMessage(message);
    }

    private void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void loadCarWashes() {
        // Nothing is loaded or shown while the car wash feature flag is off.
        if (FeatureFlags.getInstance().isCarWashEnabled()) {
            view.showLoadingPlaceholder();
            view.showCarWashesLoading();
            // Without a store the section goes to its fallback state and the source's list is
            // cleared with null.
            CarWashStore store = SessionManager.getInstance().getCarWashStore();
            if (store != null) {
                // Each list from the store is filtered by expiry and saved back, split into single
                // vouchers, kept only for the current user, and collected by toList once the
                // stream completes, so the view is updated once with the whole result.
                getDisposables().add(store
                        .getAll()
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.mainThread())
                        .map(filterValidCarWashes())
                        .flatMap(flattenPurchases())
                        .filter(filterByUserId())
                        .toList()
                        .subscribe(new Consumer<List<CarWashVoucher>>() {
                            @Override
                            public void accept(List<CarWashVoucher> carWashes) {
                                // An empty result still arrives here and selects the empty state.
                                onPurchasesLoaded(carWashes);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Any failure in the chain arrives here, including an exception
                                // thrown inside the map or filter steps.
                                showLoadFailure();
                            }
                        }));

            } else {
                showFallbackState();
            }
        }
    }

    /**
     * Keeps vouchers whose expiration date is not before today and persists that list to the store
     * before the user filter runs.
     */
    private Function<List<CarWashVoucher>, List<CarWashVoucher>> filterValidCarWashes() {
        return new Function<List<CarWashVoucher>, List<CarWashVoucher>>() {
            @Override
            public List<CarWashVoucher> apply(List<CarWashVoucher> carWashes) {
                List<CarWashVoucher> validCarWashes = new ArrayList<>();
                for (CarWashVoucher carWash : carWashes) {
                    // The expiration text is reparsed from its long pattern into M/d/yy and then
                    // into milliseconds; the short pattern has no time fields, so only the
                    // calendar date takes part in the check.
                    if (DateHelper.isNotBeforeToday(
                            DateHelper.parseTimestampMillis(
                                    DateHelper.parseAndFormatEnglish(carWash.getCarWashExpirationDate(), "EEE MMM dd HH:mm:ss zzz yyyy", "M/d/yy"), "M/d/yy"))) {
                        validCarWashes.add(carWash);
                    }
                }
                // The store receives every unexpired voucher for all users, not only the current
                // user's.
                saveCarWashes(validCarWashes);
                return validCarWashes;
            }
        };
    }

    private Function<List<CarWashVoucher>, Observable<CarWashVoucher>> flattenPurchases() {
        return new Function<List<CarWashVoucher>, Observable<CarWashVoucher>>() {
            @Override
            public Observable<CarWashVoucher> apply(List<CarWashVoucher> carWashes) {
                return Observable.fromIterable(carWashes);
            }
        };
    }

    /**
     * Hands the final list to the source before choosing the loaded or empty state.
     */
    private void onPurchasesLoaded(List<CarWashVoucher> carWashes) {
        view.hidePastPurchases();
        source.saveCarWashes(carWashes);
        if (carWashes.isEmpty()) {
            showEmptyState();
        } else {
            showPurchases();
        }
    }

    private Predicate<CarWashVoucher> filterByUserId() {
        return new Predicate<CarWashVoucher>() {
            @Override
            public boolean test(CarWashVoucher carWash) {
                // Compares each voucher's user id with the source's current id; a voucher with a
                // null id makes equals throw, which sends the whole chain to its error handler.
                return carWash.getSalesforceUserId().equals(source.getSalesforceUserId());
            }
        };
    }

    /**
     * Saving runs on io; completion and failure are only logged and do not change the view.
     */
    private void saveCarWashes(List<CarWashVoucher> carWashes) {
        // Called only from filterValidCarWashes, which runs only inside the pipeline that
        // loadCarWashes starts after finding a store.
        getDisposables().add(SessionManager.getInstance().getCarWashStore().saveAll(carWashes)
                .subscribeOn(schedulers.io())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        Logger.formatMessage(TAG, "Car Wash list successfully saved");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.debug(TAG, "error trying to save CarWashDetails list ");
                    }
                })
        );
    }

    private void showPurchases() {
        view.showPastPurchasesPlaceholder();
        view.showCarWashes();
        view.setLoading(true);
    }

    /**
     * Used when no store exists: clears the source's list with null and hides the car wash and
     * past purchase elements.
     */
    private void showFallbackState() {
        source.saveCarWashes(null);
        view.setLoading(false);
        view.hideCarWashesLoading();
        view.hidePastPurchases();
        view.hideCarWashes();
    }

    /**
     * Unlike the fallback state, this shows the past purchases error instead of only hiding the
     * section.
     */
    private void showLoadFailure() {
        source.saveCarWashes(null);
        view.hidePastPurchases();
        view.hideCarWashesLoading();
        view.showPastPurchasesError();
        view.setLoading(false);
    }

    /**
     * Hides the car wash section after an empty result; the source has already received the empty
     * list.
     */
    private void showEmptyState() {
        view.hideCarWashes();
        view.hideCarWashesLoading();
        view.setLoading(false);
    }

    @Override
    public void showCardTitle(String defaultTitle) {
        // The nickname decides the path: a null card becomes an empty name, so defaultTitle is
        // shown and the status is never read; with a name, status text replaces it when the card
        // is expired or expiring soon.
        boolean showDefaultTitle = false;
        // If a card is selected, display its nickname or its status.
        PaymentCard card = source.getSelectedCard();
        String cardName = (card != null) ? card.getNickname() : "";
        if (cardName.length() > 0) {
            ValidityStatus status = card.getCreditCardStatus();
            // If the card has expired, show 'Expired'.
            if (status.equals(ValidityStatus.EXPIRED)) {
                view.showCardStatus(context.getString(StringResources.wallet_account_expired));
                // If the card will expire soon, then show 'Expires soon'.
            } else if (status.equals(ValidityStatus.EXPIRES_SOON)) {
                view.showCardStatus(context.getString(StringResources.wallet_account_expires_soon));
                // Otherwise display the card's name.
            } else {
                view.showCardNickname(cardName);
            }
        } else {
            showDefaultTitle = true;
        }
        // Otherwise show the default card title provided.
        if (showDefaultTitle) {
            view.showCardNickname(defaultTitle);
        }
    }

    @Override
    public void showFragment(Fragment fragment, boolean addToBackStack, int animation) {
        view.showFragment(fragment, addToBackStack, animation);
    }
}
