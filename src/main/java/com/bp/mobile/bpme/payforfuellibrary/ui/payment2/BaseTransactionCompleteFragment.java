/*
 * Drives the screen shown after a fuel payment finishes, with a presenter calling the view methods
 * here to fill the header and rows, show or hide sections, and open dialogs, notifications and
 * other features. Lifecycle order matters: onCreate creates the presenter, onCreateView binds
 * every widget and click listener, and onViewCreated restores saved state before starting the
 * presenter. The star rating lives in the shared AppSession status code. onCreate clears it on a
 * fresh start, onRatingChanged writes it, and onResume puts it back on the bar. A saved boolean
 * ensures at most one transaction notification is posted.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.CacheRefresher;
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback;
import com.bp.mobile.bpme.commonlibrary.model.JwtToken;
import com.bp.mobile.bpme.commonlibrary.state.RatingFeedback;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.ui.custom.CustomRowItem;
import com.bp.mobile.bpme.commonlibrary.ui.widget.RatingBarView;
import com.bp.mobile.bpme.commonlibrary.utils.StringUtils;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager;
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;
import com.bp.mobile.bpme.commonlibrary.utils.notification.NotificationHelper;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.commonlibrary.utils.snackbar.SnackbarHelper;
import com.bp.mobile.bpme.commonlibrary.utils.state2.AppSession;
import com.bp.mobile.bpme.payforfuellibrary.ColorRes;
import com.bp.mobile.bpme.payforfuellibrary.DrawableRes;
import com.bp.mobile.bpme.payforfuellibrary.LayoutIds;
import com.bp.mobile.bpme.payforfuellibrary.MenuResources;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.StyleResources;
import com.bp.mobile.bpme.payforfuellibrary.ViewIdResources;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.payforfuellibrary.ui.widget.TransactionCompleteHeader;
import com.bp.mobile.bpme.walletlibrary.transactionsummary.TransactionSummaryFragment;
import com.google.android.material.snackbar.Snackbar;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * P is the presenter type held in presenter, which onCreate assigns from createPresenter() before
 * any view callback can use it.
 */
public abstract class BaseTransactionCompleteFragment<P extends PayForFuelPresenter> extends BaseFragment<P> implements PayForFuelView, View.OnClickListener, SimpleRatingBar.OnRatingBarChangeListener {

    private TransactionCompleteHeader headerView;
    private CustomRowItem totalRow;
    private CustomRowItem paymentMethodRow;
    private CustomRowItem detailsRow;
    protected CustomRowItem burnRow;
    private View earnSection;
    private CustomRowItem pointsEarnedRow;
    private SimpleRatingBar ratingBar;
    private TextView ratingBarText;
    private RatingBarView apptentiveRatingBar;
    private View loyaltySection;
    private CustomRowItem loyaltyRow;
    private Button closeButton;
    /**
     * Loaded in onCreate only when the car wash feature exists; otherwise it stays null.
     */
    protected JwtToken provider;
    /**
     * Only showTimeoutMessage stores a dialog here, and finishTransactionView dismisses it if it
     * is showing.
     */
    protected AlertDialog dialog;
    private View transactionContent;
    private View loadingContent;
    /**
     * Set by whichever of hideLoader or showReceipt runs first, so only one of the failure or
     * success notifications is posted; it is saved and restored under notificationDisplayedKey
     * across recreation.
     */
    private boolean notificationDisplayed;

    private String notificationDisplayedKey = "is_notification_displayed";

    @Override
    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {

        // Changes made in code skip the session write but still refresh the label.
        if (fromUser) {

            // A user rating below one star, such as 0.5, is snapped back to 1 and stored as 1;
            // otherwise it is rounded, so 3.5 is stored as Math.round(3.5) = 4.
            if (Float.compare(rating, 1) < 0) {

                ratingBar.setRating(1f);
                AppSession.getInstance().setStatusCode(Math.round(1f));
            } else {

                AppSession.getInstance().setStatusCode(Math.round(rating));
            }
        }
        updateRatingLabel();
    }

    /**
     * Joins two styled paragraphs with a blank line, the second using the 50-opacity style;
     * onClick shows it in a snackbar when no summary is available yet.
     */
    private CharSequence buildSummaryText() {

        SpannableStringBuilder ssb = new SpannableStringBuilder()
                .append(StringUtils.createStyledText(getActivity(), PayForFuelStringIds.still_generating_summary, StyleResources.MaterialTextStyle16White))
                .append("\n\n")
                .append(StringUtils.createStyledText(getActivity(), PayForFuelStringIds.able_to_access_once_processed, StyleResources.MaterialTextStyle16White_50_opacity));

        return ssb.subSequence(0, ssb.length());
    }

    /**
     * Must run after bindViews, because these rows and the button are null until then.
     */
    private void bindClickListeners() {

        loyaltyRow.setOnClickListener(this);
        detailsRow.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Every view callback below dereferences these fields, so none may be called before
     * onCreateView has run this.
     */
    protected void bindViews(View view) {

        transactionContent = view.findViewById(ViewIdResources.transaction_content);
        loadingContent = view.findViewById(ViewIdResources.loading_content);
        headerView = view.findViewById(ViewIdResources.header);
        totalRow = view.findViewById(ViewIdResources.transaction_total_row);
        paymentMethodRow = view.findViewById(ViewIdResources.payment_method_row);
        detailsRow = view.findViewById(ViewIdResources.transaction_details_row);
        burnRow = view.findViewById(ViewIdResources.burn_row);
        earnSection = view.findViewById(ViewIdResources.earn_section);
        pointsEarnedRow = view.findViewById(ViewIdResources.points_earned_row);
        ratingBar = view.findViewById(ViewIdResources.rating_bar);
        ratingBarText = view.findViewById(ViewIdResources.rating_bar_text);
        apptentiveRatingBar = view.findViewById(ViewIdResources.apptentive_rating_bar);
        loyaltySection = view.findViewById(ViewIdResources.loyalty_section);
        loyaltyRow = view.findViewById(ViewIdResources.loyalty_row);
        closeButton = view.findViewById(ViewIdResources.close_btn);

        ratingBar.setOnRatingBarChangeListener(this);
    }

    private void updateRatingBar() {

        // A null or zero status code means no rating is stored; onCreate resets it to null on a
        // fresh start.
        Integer statusCode = AppSession.getInstance().getStatusCode();

        // Restores the stored rating, never going below one star
        if (statusCode != null && statusCode != 0) {

            // A negative stored value such as -2 shows as one star, while 3 shows as three.
            if (Float.compare(statusCode, 1) < 0) {

                ratingBar.setRating(1f);
            } else {

                ratingBar.setRating(statusCode);
            }
        }
    }

    private void updateRatingLabel() {

        // Any positive stored rating selects the rating_bar_disabled text; a null, zero or
        // negative one selects rating_bar_enabled.
        if (AppSession.getInstance().getStatusCode() != null && AppSession.getInstance().getStatusCode() > 0) {

            ratingBarText.setText (getResources().getString (PayForFuelStringIds.rating_bar_disabled));
        } else {

            ratingBarText.setText (getResources().getString (PayForFuelStringIds.rating_bar_enabled));
        }
    }

    /**
     * Static factory that returns the TransactionCompleteFragment subclass with an empty argument
     * bundle.
     */
    public static TransactionCompleteFragment newInstance() {

        Bundle args = new Bundle();
        TransactionCompleteFragment fragment = new TransactionCompleteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void clearScreen() {

        SessionManager.getInstance().getSessionListener().setActionCallback((ActionCallback) null);

        // Pops only when more than two entries are on the back stack and the session listener
        // allows it. The target is the third entry from the top: with 5 entries it is index 2, so
        // indices 2 to 4 are removed.
        if (isAdded() && getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() > 2 && SessionManager.getInstance().getSessionListener().canPopBackStack()) {
            if (getFragmentManager() != null) {
                // Flag 1 pops the target entry inclusively
                getActivity().getSupportFragmentManager().popBackStackImmediate(getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 3).getId(), 1);
            }
        }
    }

    @Override
    public void showDefaultMenu() {
        SessionManager.getInstance().getSessionListener().resetActionBar();
    }

    @Override
    public void setCloseButtonVisible(boolean loading) {
        // The flag acts as a loading state: true shows the loading panel and hides the transaction
        // content, and false does the reverse.
        loadingContent.setVisibility(loading ? View.VISIBLE : View.GONE);
        transactionContent.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showPointsRedemptionPrompt() {
        CacheRefresher.refresh();
    }

    @Override
    public void setCancelEnabled(boolean enabled) {
        // Disabling also drops the options menu, so the close action goes from both the toolbar
        // and the button.
        setHasOptionsMenu(enabled);
        closeButton.setEnabled(enabled);
    }

    @Override
    public void showLoyaltyError() {
        showErrorDialog(PayForFuelStringIds.earn_and_burn_error_title, PayForFuelStringIds.earn_and_burn_error_details);
    }

    @Override
    public void finishTransactionView() {
        // Dialogs shown by showInfo and showErrorDialog(String, String) are not stored in the
        // field, so they are not dismissed here.
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * Takes the message before the title and passes them title first, with a dismiss label as the
     * button.
     */
    public void showDismissDialog(String message, String title) {
        showAlertDialog(title, message, getString(PayForFuelStringIds.pff_dismiss_button_text));
    }

    @Override
    public void hideLoader() {

        // Shares its guard with showReceipt, so once either has posted a notification, later calls
        // to both post nothing, even after recreation.
        if (!notificationDisplayed) {

            notificationDisplayed = true;
            ApptentiveFeedback.engage("transaction_failure", getContext());
            NotificationHelper.showNotification(getContext(), getString(PayForFuelStringIds.pff_notification_transaction_failed_title), getString(PayForFuelStringIds.pff_notification_transaction_failed_msg), false);
        }
    }

    @Override
    public void showRatingSaved() {

        // setIndicator(true) makes the bar display-only; the border turns grey and the label
        // switches to the disabled text.
        ratingBar.setIndicator(true);
        ratingBar.setBorderColor(androidx.core.content.ContextCompat.getColor(getActivity(), ColorRes.rating_bar_gray_inactive));
        ratingBarText.setText (getResources().getString (PayForFuelStringIds.rating_bar_disabled));
    }

    @Override
    public void showReceipt(String receipt) {

        // The success notification and the receipts reload happen only once,
        // guarded by the same flag as the failure path.
        if (!notificationDisplayed) {

            notificationDisplayed = true;
            NotificationHelper.showNotification(getContext(), getString(PayForFuelStringIds.pff_notification_payment_success_title), receipt, false);
            SessionManager.getInstance().getProfileConsent().save();
        }
    }

    @Override
    public void showLoyaltyPrompt() {
        loyaltySection.setVisibility(View.VISIBLE);
    }

    /**
     * The resulting dialog is not kept in the dialog field, so hideDialog and onDestroyView do not
     * dismiss it. Its OK button refreshes the cache.
     */
    @Override
    public void showInfo(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);

        // Not cancelable, so only the OK button closes it.
        builder.setCancelable(false);

        builder.setPositiveButton(getContext().getString (PayForFuelStringIds.pff_transaction_ok_button), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                CacheRefresher.refresh();

            }
        });

        builder.show();
    }

    @Override
    public void showPointsError() {
        showErrorDialog(PayForFuelStringIds.burn_alert_error_title, PayForFuelStringIds.burn_error_details);
    }

    @Override
    public void showTimeoutMessage() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(getContext().getString (PayForFuelStringIds.pff_fueling_timeout_error_text));

        // Not cancelable; the OK button refreshes the cache and closes the dialog.
        builder.setCancelable(false);

        builder.setPositiveButton(getContext().getString (PayForFuelStringIds.pff_transaction_ok_button), (dialog, which) -> CacheRefresher.refresh());

        // Kept in the dialog field so hideDialog can dismiss it, including from onDestroyView.
        dialog = builder.show();
    }

    @Override
    public void showNoPointsMessage() {
        earnSection.setVisibility(View.GONE);
    }

    @Override
    public void showPaymentInstrumentPicker() {
        // Only makes the star rating bar visible.
        ratingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTransactionComplete() {
        // Uses the resource-id overload, so the result is a single-button dialog from
        // showAlertDialog.
        showErrorDialog(PayForFuelStringIds.ean_error_title, PayForFuelStringIds.earn_error_details);
    }

    @Override
    public void setSelectedMenuItem(int id) {
        ApptentiveFeedback.engage("my_rewards", getContext());
        // Runs the navigation drawer's menu action for id as if that item were chosen, with flags
        // 0.
        SessionManager.getInstance().getSessionListener().getNavigationView().getMenu().performIdentifierAction(id, 0);
    }

    @Override
    public void showErrorDialog(String title, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setCancelable(false);

        builder.setPositiveButton(getContext().getString (PayForFuelStringIds.pff_start_new_transaction_button), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                presenter.clearScreen();

            }
        });


        builder.setNegativeButton(getContext().getString (PayForFuelStringIds.pff_cancel_button_text), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                CacheRefresher.refresh();

            }
        });

        builder.show();
    }

    /**
     * Resolves both string resource ids, then delegates to showAlertDialog with the OK label as
     * its button.
     */
    protected void showErrorDialog(int title, int message) {

        showAlertDialog(getString(title), getString(message), getString (PayForFuelStringIds.pff_transaction_ok_button));
    }

    @Override
    public void showNoPointsNotice() {
        burnRow.setVisibility(View.GONE);
    }

    @Override
    public void setCardTypeIcon(int resource) {
        paymentMethodRow.setImageDrawable(resource);
    }

    @Override
    public void showPumpPrompt() {
        SessionManager.getInstance().getBookingFeature().openBookings(getContext());
    }

    @Override
    public void showCarWashPrompt() {
        SessionManager.getInstance().getWashHandler().open(getContext());
    }

    @Override
    public void showMessage(String message) {
        // The same message goes into both the total row and the payment method row subtitles.
        totalRow.setSubTitle(message);
        paymentMethodRow.setSubTitle(message);
    }

    @Override
    public void setTitle(String title) {
        SessionManager.getInstance().getSessionListener().setToolbar(title, 0, DrawableRes.gradient_background);
    }

    @Override
    public void onClick(View v) {

        // The close button only hands the current star value to the presenter.
        if (v.getId() == ViewIdResources.close_btn) {

            presenter.setRating(ratingBar.getRating());
        } else if (v.getId() == ViewIdResources.transaction_details_row) {

            ApptentiveFeedback.engage("transaction_details", getContext());
            TrackingManager.getInstance().trackUpdate(getActivity(), PayForFuelState.getInstance().getCurrency());

            // The presenter's finishTransactionView is called twice, once as the check and once as
            // the navigation argument. A null result means no summary is ready, so a snackbar is
            // shown instead.
            if (presenter.finishTransactionView() != null) {

                // Passes the rating, and whether the bar is locked, to the presenter before
                // navigating away.
                presenter.storeRating(ratingBar.getRating(), ratingBar.isIndicator());
                SessionManager.getInstance().getSessionListener().navigateTo(TransactionSummaryFragment.newInstance(AppSession.getInstance().getDetails().getTransactionId(), presenter.finishTransactionView(), true, false), true, DrawableRes.gradient_background);
            } else {

                Snackbar snackbar = SnackbarHelper.makeStyledSnackbar(getActivity().findViewById(ViewIdResources.coordinatorLayout), buildSummaryText(), 4000);

                TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);

                if (textView != null) {
                    // Allows up to five lines so both paragraphs of buildSummaryText fit. The
                    // Material snackbar text view is looked up by id and may be missing.
                    textView.setMaxLines(5);
                }

                snackbar.show();
            }
        } else if (v.getId() == ViewIdResources.loyalty_row) {

            presenter.storeRating(ratingBar.getRating(), ratingBar.isIndicator());
            presenter.showPaymentPrompt();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that it exists before onCreateView and onViewCreated use it.
        presenter = createPresenter();

        // Without the session feature, provider stays null.
        if (SessionManager.getInstance().getCarWashFeature() != null) {
            provider = SessionManager.getInstance().getCarWashFeature().loadDetails(getActivity());
        }

        // Only a fresh creation clears the stored rating; on recreation the session value remains
        // and onResume puts it back on the bar.
        if (savedInstanceState == null) {
            AppSession.getInstance().setStatusCode(null);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(MenuResources.menu_close_screen, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(LayoutIds.transaction_complete_fragment, container, false);
        bindViews(rootView);
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // onDestroy runs after onDestroyView, but the field still holds the view reference, so its
        // selected rating can still be read here.
        presenter.onFinish();
        presenter.saveFeedback (apptentiveRatingBar.getSelectedRating());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the callback and dismisses the tracked dialog so neither outlives this view.
        SessionManager.getInstance().getSessionListener().setActionCallback((ActionCallback) null);
        finishTransactionView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int itemId = item.getItemId();
        // The close item is consumed by returning true after the rating is submitted; any other
        // item goes to the superclass.
        if (itemId == ViewIdResources.menu_action_close_screen) {

            presenter.submitRating(ratingBar.getRating(), ratingBar.isIndicator());
            presenter.onMenuPressed(true);

        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the alternate bar's selection on every pause; onDestroy later saves it.
        presenter.storeFeedback (apptentiveRatingBar.getSelectedRating());
    }

    @Override
    public void onResume() {
        super.onResume();

        SessionManager.getInstance().getSessionListener().invalidateToolbar();

        // Each resume asks the presenter again, then puts the session rating back on the bar.
        presenter.onPaymentInstrumentRequested();
        updateRatingBar();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // restoreState reads this back from the bundle passed to onViewCreated.
        outState.putBoolean(notificationDisplayedKey, notificationDisplayed);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Restoring first means the guard in showReceipt and hideLoader sees the saved flag before
        // the presenter is started.
        restoreState(savedInstanceState);
        presenter.bindToService();
        presenter.onPaymentComplete();
        ScreenTracker.INSTANCE.track(getContext(), "PFF_Success");
    }

    @Override
    public void showPointsEarned(int points) {
        earnSection.setVisibility(View.VISIBLE);
        pointsEarnedRow.setSubTitle(String.valueOf(points));
    }

    @Override
    public void showLoyaltyPointsCount(Integer count) {
        // The count becomes the star value, so 3 shows three stars.
        ratingBar.setRating(count);
    }

    @Override
    public void showRatingFeedback(float rating, String transactionId) {
        // Precondition: the car wash feature must be present, because its display name is read
        // here without a null check.
        SessionManager.getInstance().getCheckoutManager().showPriceDialog(getFragmentManager(), SessionManager.getInstance().getCarWashFeature().getDisplayName(getContext()), rating, transactionId);
    }

    @Override
    public void showPointsIssuance(int points, String singularOrPlural, String issuerAddress) {
        burnRow.setVisibility(View.VISIBLE);
        // Formats the burn row text from the point count and the singular or plural word, and puts
        // issuerAddress on the payment method row.
        burnRow.setSubTitle(getString (PayForFuelStringIds.pay_with_points_not_enough_points, points, singularOrPlural));
        paymentMethodRow.setSubTitle(issuerAddress);
    }

    private void restoreState(Bundle bundle) {

        if (bundle != null) {

            // getBoolean returns false when the key is absent.
            notificationDisplayed = bundle.getBoolean(notificationDisplayedKey);
        }
    }

    @Override
    public void setHeaderType(TransactionCompleteHeader.HeaderState headerState) {
        headerView.setState(headerState);
    }

    @Override
    public void showAmount(String formattedAmount, boolean isLoyalty) {

        // A loyalty amount goes to the header's loyalty value, and any other amount to its money
        // amount.
        if (isLoyalty) {
            headerView.setLoyaltyValue(formattedAmount);
        } else {
            headerView.setAmount(formattedAmount);
        }
    }

    @Override
    public void setHeaderType(RatingFeedback transactionId) {
        apptentiveRatingBar.setVisibility(View.VISIBLE);
        ratingBar.setVisibility(View.GONE);
        apptentiveRatingBar.setSelectedRating(transactionId);
    }
}
