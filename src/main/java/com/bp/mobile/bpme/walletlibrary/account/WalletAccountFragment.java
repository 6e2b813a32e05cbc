/*
 * Runs the wallet account screen: a payment card row, a loyalty row, past-purchase and car-wash
 * rows, and a snackbar for an accounts toast. The view is inflated in onCreateView and bound to
 * fields in bindViews during onViewCreated, after which the presenter is asked for the card title,
 * add-payment prompt, loyalty content and card icon. The presenter answers through the
 * WalletAccountView methods, which write into the bound fields. onResume starts the card, purchase
 * and car-wash loads and the snackbar, onPause dismisses the snackbar, and onDestroy detaches the
 * presenter. Clicks on the bound rows are routed by view id in onClick to presenter navigation.
 */
package com.bp.mobile.bpme.walletlibrary.account;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.legacy.widget.Space;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.ToastMessage;
import com.bp.mobile.bpme.commonlibrary.model.ToastRegistry;
import com.bp.mobile.bpme.commonlibrary.state.AccountTab;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.AnimationType;
import com.bp.mobile.bpme.commonlibrary.utils.deeplink.DeepLinkHandler;
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;
import com.bp.mobile.bpme.commonlibrary.utils.snackbar.SnackbarHelper;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.walletlibrary.DrawableRes;
import com.bp.mobile.bpme.walletlibrary.LayoutRes;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.WalletColors;
import com.bp.mobile.bpme.walletlibrary.WalletResourceIds;
import com.bp.mobile.bpme.walletlibrary.cards.ReceiptListManager;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;
import com.bp.mobile.bpme.walletlibrary.carwash.CarWashListFragment;
import com.bp.mobile.bpme.walletlibrary.pastpurchases.PastPurchasesFragment;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class WalletAccountFragment<P extends WalletAccountPresenter> extends BaseFragment<P>
        implements View.OnClickListener, WalletAccountView {

    @NonNull
    TextView cardNumberTextView;
    @NonNull
    TextView loyaltyCardNumberTextView;
    @NonNull
    TextView loyaltyCardTextView;
    @NonNull
    ImageView loyaltyCardImageView;
    @NonNull
    ImageView creditCardImageView;
    @NonNull
    TextView statusPaymentCardsTextView;
    /**
     * Set in onCreateView; hideLoyaltyViews looks up three of its views through it, so that method
     * needs the view to have been created first.
     */
    protected View rootView;
    /**
     * Created in onCreate from the hosting activity, once per fragment instance.
     */
    protected WalletAccountSource cardStorage;
    protected TextView loyaltyInfoTextView;
    private TextView pastPurchaseTextView;
    private ImageView timeImageView;
    private TextView loyaltyTextView;
    private TextView pastPurchaseNoTextView;
    private ProgressBar pastPurchaseProgressBar;
    private Space fourthSpacer;
    private ImageView carWashImageView;
    private TextView purchasedCarWashesTextView;
    private TextView purchasedCarWashesNoTextView;
    private ProgressBar purchasedCarWashesProgressBar;
    private View fourthRowSeparator;
    private TextView carWashInfoTextView;
    private ProgressBar cardProgressBar;
    /**
     * Keeps the last snackbar shown so that hideSnackbar and the dismiss action can reach it; it
     * stays assigned after being dismissed.
     */
    private Snackbar snackbar;

    /**
     * Reads the pending accounts toast from the registry and shows nothing when the toast or its
     * message is null; the snackbar is anchored to the activity's coordinator layout, so
     * getActivity must be non-null here, which showSnackbar ensures with isAdded.
     */
    private void showAccountsSnackbar() {
        ToastMessage toastMessage = ToastRegistry.INSTANCE.getAccountsLDToast();

        if (toastMessage != null && toastMessage.getMessage() != null) {
            // LENGTH_INDEFINITE keeps it on screen until the dismiss action, hideSnackbar or
            // onPause removes it.
            snackbar = SnackbarHelper.makeStyledSnackbar(
                    getActivity().findViewById(WalletResourceIds.coordinatorLayout),
                    toastMessage.getMessage(),
                    Snackbar.LENGTH_INDEFINITE);

            // Must run after the field is assigned, because the action reads the snackbar field,
            // and before show so the action is present when the snackbar appears.
            setupDismissAction(toastMessage);

            snackbar.show();
        }
    }

    // Shows only the last four characters of the card number
    private void showMaskedCardNumber() {
        String cardNumber = WalletCardManager.getInstance().getSelectedCardId(getActivity());

        // Ids of length 0 or 1 send a null label. For "123456789" the start is max(0, 9 - 4) = 5,
        // giving "6789"; for "12" it is max(0, -2) = 0, so the whole "12" is shown.
        if (cardNumber != null && cardNumber.length() > 1) {
            // The label goes through the presenter rather than straight to the text view.
            presenter.showRewardLabel(cardNumber.substring(Math.max(0, cardNumber.length() - 4)));
        } else {
            presenter.showRewardLabel(null);
        }
    }

    /**
     * Same length rule as the masked variant, but the whole id is passed on; clearMessage uses
     * this for the booking-feature case.
     */
    private void showFullCardNumber() {
        String cardNumber = WalletCardManager.getInstance().getSelectedCardId(getActivity());

        if (cardNumber != null && cardNumber.length() > 1) {
            presenter.showRewardLabel(cardNumber);
        } else {
            presenter.showRewardLabel(null);
        }
    }

    /**
     * The flag is stored under the key that onCreate reads back, so the two strings must stay
     * identical.
     */
    public static WalletAccountFragment2 newInstance(boolean displayedFromPreorderScreen) {
        Bundle bundle = new Bundle();
        WalletAccountFragment2 f = new WalletAccountFragment2();
        bundle.putBoolean("displayedFromPreorderScreen", displayedFromPreorderScreen);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void hideRewards() {
        // Switches the loyalty row to the wash handler's label, icon and info text and shows the
        // masked number; it dereferences getWashHandler without a null check.
        loyaltyCardTextView.setText(SessionManager.getInstance().getWashHandler().getLabel(getContext()));
        loyaltyInfoTextView.setText(getString(StringResources.wallet_account_freebees_loyalty_info));
        Drawable wash_freebee = ContextCompat.getDrawable(getActivity(), SessionManager.getInstance().getWashHandler().getIconRes());
        loyaltyCardImageView.setImageDrawable(wash_freebee);
        showMaskedCardNumber();
    }

    @Override
    public void showRewardLabel(@Nullable String number) {
        loyaltyCardNumberTextView.setText(number);
    }

    @Override
    public void showPastPurchasesLoading() {
        // The progress bar is toggled only while the session listener is enabled; otherwise it
        // keeps its current visibility.
        if (SessionManager.getInstance().getSessionListener().isEnabled())
            pastPurchaseProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCarWashesLoading() {
        if (SessionManager.getInstance().getSessionListener().isEnabled())
            purchasedCarWashesProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the whole loyalty row, its separator included; onViewCreated calls this when neither a
     * booking feature nor a wash handler is present.
     */
    public void hideLoyaltyViews() {
        this.rootView.findViewById(WalletResourceIds.loyalty_text_view).setVisibility(View.GONE);
        this.loyaltyCardTextView.setVisibility(View.GONE);
        this.loyaltyCardImageView.setVisibility(View.GONE);
        this.loyaltyCardNumberTextView.setVisibility(View.GONE);
        this.rootView.findViewById(WalletResourceIds.loyalty_info_text_view).setVisibility(View.GONE);
        this.rootView.findViewById(WalletResourceIds.third_row_separator).setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        // The message is written into the past-purchase count text.
        pastPurchaseNoTextView.setText(message);
    }

    /**
     * Called on every resume, so the title and the close and gradient resources are reapplied each
     * time the screen returns.
     */
    protected void setToolbarTitle() {
        SessionManager sessionManager = SessionManager.getInstance();

        sessionManager.getSessionListener()
                .setToolbar(getString(StringResources.wallet_no_card_screen_title),
                        DrawableRes.ic_nav_close, DrawableRes.gradient_background);
    }

    @Override
    public void showSnackbar() {
        // isAdded guards the getActivity dereference in showAccountsSnackbar.
        if (isAdded()) {
            showAccountsSnackbar();
        }
    }

    @Override
    public void setPastPurchasesVisible(boolean enabled) {
        pastPurchaseTextView.setEnabled(enabled);
        pastPurchaseNoTextView.setEnabled(enabled);
        timeImageView.setEnabled(enabled);
    }

    @Override
    public void showPastPurchasesError() {
        // The error text goes into the car-wash count view.
        purchasedCarWashesNoTextView.setText(getString(StringResources.account_error_loading_purchased_carwashes));
    }

    @Override
    public void showLoadError() {
        // Skipped when the fragment is no longer attached, since getString and the dialog need a
        // host.
        if (isAdded()) {
            showAlertDialogWithCancel(
                    getString(StringResources.error_title),
                    getString(StringResources.retrieve_cards_alert_error_message), false,
                    getString(android.R.string.ok));
        }
    }

    @Override
    public void hidePastPurchases() {
        // Hides the car-wash progress bar with GONE, under the same session-listener check as the
        // loading methods.
        if (SessionManager.getInstance().getSessionListener().isEnabled())
            purchasedCarWashesProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showCarWashes() {
        // Tints the car-wash icon with the accent colour; hideCarWashesLoading sets the inactive
        // colour instead.
        carWashImageView.setColorFilter(ContextCompat.getColor(getContext(), WalletColors.bp_color_accent));
    }

    @Override
    public void hideLoadingIndicator() {
        this.cardProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showCardStatus(String status) {
        // showCardStatus and showCardNickname write to the same view, so the later call wins.
        this.cardNumberTextView.setText(status);
    }

    @Override
    public void showProgress() {
        this.cardProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPastPurchasesPlaceholder() {
        purchasedCarWashesNoTextView.setText(getString(StringResources.account_purchased_carwashes_text));
    }

    @Override
    public void hidePastPurchasesLoading() {
        // INVISIBLE keeps the bar's layout space, unlike the GONE used for the car-wash bar.
        if (SessionManager.getInstance().getSessionListener().isEnabled())
            pastPurchaseProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAddCardPrompt() {
        // Orange optional-update text; showPaymentPrompt writes red required-update text into the
        // same view, and the later call wins.
        statusPaymentCardsTextView.setText(getString(StringResources.wallet_account_update_optional));
        statusPaymentCardsTextView.setTextColor(ContextCompat.getColor(getContext(), WalletColors.bp_orange_optional_update));
        statusPaymentCardsTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCarWashes() {
        purchasedCarWashesNoTextView.setText(getString(StringResources.account_no_purchased_carwashes_listitem));
    }

    @Override
    public void onClick(View v) {
        // The four id groups are checked in separate ifs; each listened view's id belongs to one
        // group, so a click triggers one action.
        if (v.getId() == WalletResourceIds.card_number_text_view
                || v.getId() == WalletResourceIds.credit_card_image_view
                || v.getId() == WalletResourceIds.main_payment_card_text_view) {
            // false here, while the ADD_CARD deep link in onResume passes true.
            presenter.showWalletFragment(false);
        }

        if (v.getId() == WalletResourceIds.past_purchase_no_text_view
                || v.getId() == WalletResourceIds.past_purchase_text_view
                || v.getId() == WalletResourceIds.time_image_view) {
            // The feedback event fires before navigating to past purchases.
            ApptentiveFeedback.engage("past_purchases", getContext());
            presenter.showFragment(PastPurchasesFragment.newInstance(), true, DrawableRes.gradient_background);
        }

        if (v.getId() == WalletResourceIds.loyalty_card_text_view
                || v.getId() == WalletResourceIds.loyalty_card_image_view
                || v.getId() == WalletResourceIds.loyalty_card_number_text_view) {

            ApptentiveFeedback.engage("rewards_cards", getContext());

            presenter.onRewardsClicked();
        }

        // There are no braces, so only the showFragment call belongs to this condition.
        if (v.getId() == WalletResourceIds.purchased_car_washes_text_view
                || v.getId() == WalletResourceIds.purchased_car_washes_no_text_view
                || v.getId() == WalletResourceIds.car_wash_image_view)
            presenter.showFragment(CarWashListFragment.newInstance(), true, DrawableRes.gradient_background);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to false when the fragment was created without arguments, for example without
        // newInstance.
        boolean displayedFromPreorderScreen = false;

        if (getArguments() != null) {
            displayedFromPreorderScreen = getArguments().getBoolean("displayedFromPreorderScreen");
        }

        cardStorage = new ContextWalletAccountSource(getActivity());

        // Needed so that onPrepareOptionsMenu is called, where the menu is cleared.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(LayoutRes.fragment_wallet_account, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter stays attached across view recreation and is detached only when the
        // fragment itself is destroyed.
        presenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The snackbar is indefinite, so it is dismissed here to keep it from outliving the
        // visible screen.
        hideSnackbar();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        SessionManager sessionManager = SessionManager.getInstance();
        // Marks the wallet entry as checked in the navigation drawer on each return to this
        // screen.
        sessionManager.getSessionListener().getNavigationView().setCheckedItem(WalletResourceIds.wallet_navigation_menu_item);
        setToolbarTitle();

        // When the receipt consents are null or empty, the profile consent is saved.
        if (ReceiptListManager.getInstance().getConsents() == null || ReceiptListManager.getInstance().getConsents().size() == 0) {
            sessionManager.getProfileConsent().save();
        }

        // The card check, both list loads and the snackbar are requested on every resume, not only
        // the first.
        presenter.checkPaymentAccount();
        presenter.loadPastPurchases();
        presenter.loadCarWashes();
        presenter.showSnackbar();
        presenter.observeSnackbarEvents();

        // An ADD_CARD deep link opens the wallet screen through showWalletFragment(true).
        DeepLinkHandler.dispatchRedirects(new DeepLinkHandler.RedirectMapping(
                DeepLinkHandler.DeepLinkDestination.ADD_CARD, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                presenter.showWalletFragment(true);
                return null;
            }
        }));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScreenTracker.INSTANCE.track(getContext(), "Account");
        // Binding comes before the presenter calls below, so the fields the view methods write to
        // are set when the presenter responds.
        bindViews(view);

        // The no-payment text is given as the initial card title before the card check in
        // onResume.
        presenter.showCardTitle(getContext().getResources()
                .getString(StringResources.account_wallet_account_no_payment_text));

        presenter.updateAddPaymentPrompt();

        // A booking feature takes precedence over a wash handler; with a booking feature the wash
        // handler is not consulted, and with neither the loyalty row is hidden.
        if (SessionManager.getInstance().getBookingFeature() != null)
            presenter.clearMessage();
        else if (SessionManager.getInstance().getWashHandler() != null) {
            presenter.onHidden();
        }else
            hideLoyaltyViews();

        presenter.updateCardIcon();
    }

    @Override
    public void hideCarWashesLoading() {
        carWashImageView.setColorFilter(ContextCompat.getColor(getContext(), WalletColors.bp_inactive_thumb));
    }

    @Override
    public void showPaymentPrompt() {
        statusPaymentCardsTextView.setText(getString(StringResources.wallet_account_update_required));
        statusPaymentCardsTextView.setTextColor(ContextCompat.getColor(getContext(), WalletColors.bp_red));
        statusPaymentCardsTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingPlaceholder() {
        // Makes the whole car-wash row visible, including its progress bar and separator.
        fourthSpacer.setVisibility(View.VISIBLE);
        carWashImageView.setVisibility(View.VISIBLE);
        purchasedCarWashesTextView.setVisibility(View.VISIBLE);
        purchasedCarWashesNoTextView.setVisibility(View.VISIBLE);
        purchasedCarWashesProgressBar.setVisibility(View.VISIBLE);
        fourthRowSeparator.setVisibility(View.VISIBLE);
        carWashInfoTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearMessage() {
        // Checks for the booking feature again and does nothing without one; otherwise it sets the
        // loyalty label, info, heading and icon and shows the full card number.
        if (SessionManager.getInstance().getBookingFeature() != null) {
            loyaltyCardTextView.setText(SessionManager.getInstance().getBookingFeature().getLabel(getContext()));
            loyaltyInfoTextView.setText(getString(StringResources.wallet_account_bpme_loyalty_info));
            loyaltyTextView.setText(getString(StringResources.wallet_account_bpme_loyalty_label));
            Drawable bpmeMemberDrawable = ContextCompat.getDrawable(getActivity(), SessionManager.getInstance().getBookingFeature().getIconRes());
            loyaltyCardImageView.setImageDrawable(bpmeMemberDrawable);
            showFullCardNumber();
        }
    }

    /**
     * Protected so that subclasses can bind more views; each call binds a freshly inflated view,
     * so listeners and the referral view are attached once per view.
     */
    protected void bindViews(View v) {
        cardNumberTextView = (TextView) v.findViewById(WalletResourceIds.card_number_text_view);
        pastPurchaseTextView = (TextView) v.findViewById(WalletResourceIds.past_purchase_text_view);
        timeImageView = (ImageView) v.findViewById(WalletResourceIds.time_image_view);
        loyaltyTextView = (TextView) v.findViewById(WalletResourceIds.loyalty_text_view);
        loyaltyCardTextView = (TextView) v.findViewById(WalletResourceIds.loyalty_card_text_view);
        loyaltyInfoTextView = (TextView) v.findViewById(WalletResourceIds.loyalty_info_text_view);
        loyaltyCardImageView = (ImageView) v.findViewById(WalletResourceIds.loyalty_card_image_view);
        loyaltyCardNumberTextView = (TextView) v.findViewById(WalletResourceIds.loyalty_card_number_text_view);
        creditCardImageView = (ImageView) v.findViewById(WalletResourceIds.credit_card_image_view);
        pastPurchaseNoTextView = (TextView) v.findViewById(WalletResourceIds.past_purchase_no_text_view);
        pastPurchaseProgressBar = (ProgressBar) v.findViewById(WalletResourceIds.past_purchase_progress_bar);
        statusPaymentCardsTextView = (TextView) v.findViewById(WalletResourceIds.status_payment_cards);
        fourthSpacer = (Space) v.findViewById(WalletResourceIds.fourth_spacer);
        carWashImageView = (ImageView) v.findViewById(WalletResourceIds.car_wash_image_view);
        purchasedCarWashesTextView = (TextView) v.findViewById(WalletResourceIds.purchased_car_washes_text_view);
        purchasedCarWashesNoTextView = (TextView) v.findViewById(WalletResourceIds.purchased_car_washes_no_text_view);
        purchasedCarWashesProgressBar = (ProgressBar) v.findViewById(WalletResourceIds.purchased_car_washes_progress_bar);
        fourthRowSeparator = v.findViewById(WalletResourceIds.fourth_row_separator);
        carWashInfoTextView = (TextView) v.findViewById(WalletResourceIds.car_wash_info_text_view);
        cardProgressBar = (ProgressBar) v.findViewById(WalletResourceIds.card_progress_bar);

        purchasedCarWashesTextView.setOnClickListener(this);
        purchasedCarWashesNoTextView.setOnClickListener(this);
        carWashImageView.setOnClickListener(this);
        creditCardImageView.setOnClickListener(this);
        cardNumberTextView.setOnClickListener(this);
        v.findViewById(WalletResourceIds.main_payment_card_text_view).setOnClickListener(this);
        pastPurchaseTextView.setOnClickListener(this);
        pastPurchaseNoTextView.setOnClickListener(this);
        timeImageView.setOnClickListener(this);
        loyaltyCardTextView.setOnClickListener(this);
        loyaltyCardImageView.setOnClickListener(this);
        loyaltyCardNumberTextView.setOnClickListener(this);
        // The referral placeholder gets a view for the ACCOUNT tab only when a navigator is set;
        // otherwise the frame stays empty.
        if (SessionManager.getInstance().getNavigator() != null)
            ((FrameLayout) v.findViewById(WalletResourceIds.open_referral_button_placeholder))
                    .addView(SessionManager.getInstance().getNavigator().createView(getContext(), AccountTab.ACCOUNT));
    }

    @Override
    public void hideSnackbar() {
        // The field is null until a toast has been shown, so there is nothing to dismiss before
        // then.
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    @Override
    public void setLoading(boolean enabled) {
        // Toggles the enabled state of the three car-wash views, despite the method name.
        purchasedCarWashesTextView.setEnabled(enabled);
        purchasedCarWashesNoTextView.setEnabled(enabled);
        carWashImageView.setEnabled(enabled);
    }

    @Override
    public void showCardNickname(@NonNull String nickname) {
        this.cardNumberTextView.setText(nickname);
    }

    @Override
    public void showCardTypeIcon(int cardRes) {
        this.creditCardImageView.setImageResource(cardRes);
    }

    @Override
    public void showFragment(@NonNull Fragment fragment, boolean addToBackStack, int resId) {
        // Forwards the fragment and back-stack flag to the session listener with a slide-right
        // animation.
        SessionManager sessionManager = SessionManager.getInstance();
        sessionManager.getSessionListener().showFragment(fragment, addToBackStack, false, AnimationType.SLIDE_RIGHT);
    }

    private void setupDismissAction(final ToastMessage toast) {
        // Only dismissable toasts get an action; tapping it marks the registry entry for this
        // toast type as dismissed, then hides the snackbar.
        if(toast.getDismissable()) {
            snackbar.setAction("DISMISS", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastRegistry.INSTANCE.getToastsHashMap().get(toast.getType()).setDismissed(true);
                    snackbar.dismiss();
                }
            });
        }
    }
}
