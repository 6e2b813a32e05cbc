/*
 * Abstract order-review screen that binds the location, pump, fuel-amount and payment-method views
 * and forwards user and lifecycle events to its presenter, cast to ReviewOrderView. For a card
 * challenge, startCardinalChallenge saves the ACS URL, payload, transaction id and token in
 * fields. It then shows a CardinalWebViewFragment with this fragment as its JavaScript bridge. The
 * page reads those fields through the @JavascriptInterface getters and reports back through
 * cardinalValidation. onViewCreated registers the fragment as the session's activity-result
 * listener and onDetach clears it.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fuelpayment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.CacheRefresher;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.ActivityResultListener;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.ui.custom.CustomRowItem;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.payforfuellibrary.ColorRes;
import com.bp.mobile.bpme.payforfuellibrary.DrawableRes;
import com.bp.mobile.bpme.payforfuellibrary.LayoutIds;
import com.bp.mobile.bpme.payforfuellibrary.MenuResources;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.ViewIdResources;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.payforfuellibrary.ui.unlockpump.BaseUnlockPumpFragment;
import com.bp.mobile.bpme.payforfuellibrary.ui.unlockpump.CardinalWebViewFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ReviewOrderFragment<P extends ReviewOrderView> extends BaseFragment<P> implements FuelPaymentView,
        View.OnClickListener, ActivityResultListener {

    /*
     * UI Components
     * */
    public CustomRowItem locationRow;
    private CustomRowItem pumpNumberRow;
    public CustomRowItem fuelAmountRow;
    private TextView paymentAmountText;
    private TextView receiptTitle;
    private TextView emailCaptionText;
    private TextView infoText;
    private ImageView paymentImage;

    /**
     * Challenge inputs saved by storeValidationData; they are null until startCardinalChallenge
     * runs and are read through the JavaScript getters below.
     */
    private String acsUrl;
    private String payload;
    private String transactionId;
    private String cardinalToken;

    protected Button closeButton;

    /*
     * 3D secure helper methods
     * */
    private void storeValidationData(String acsUrl, String payload, String transactionId, String cardinalToken) {
        this.acsUrl = acsUrl;
        this.payload = payload;
        this.transactionId = transactionId;
        this.cardinalToken = cardinalToken;
    }

    /**
     * Builds a FuelSummaryFragment with an empty argument bundle; the static method sits on this
     * abstract type but returns that concrete class.
     */
    public static FuelSummaryFragment newInstance() {
        Bundle args = new Bundle();
        FuelSummaryFragment fragment = new FuelSummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Switch to Unlock Pump Fragment.
     */
    @Override
    public void showConfirmation() {
        ((ReviewOrderView) presenter).showFragment(BaseUnlockPumpFragment.newInstance(), true, DrawableRes.gradient_background);
    }

    /**
     * Sends the state's amount and reference to showFuelDetails; the reference fills the parameter
     * named pump_number.
     */
    @Override
    public void showCreditPayment() {
        ((ReviewOrderView) presenter).showFuelDetails(
                PayForFuelState.getInstance().getAmount(),
                PayForFuelState.getInstance().getReference()
        );
    }

    @Override
    public void startCardinalChallenge(final String acsUrl, final String payload, final String transactionId, final String cardinalToken) {
        // The bridge is set and the challenge values stored before the fragment is shown, so the
        // page's first calls to getAcsUrl, getPayload and the other getters find them filled in
        // rather than null.
        CardinalWebViewFragment cardinalWebView = CardinalWebViewFragment.newInstance();
        cardinalWebView.setJsBridge(this);
        storeValidationData(acsUrl, payload, transactionId, cardinalToken);
        SessionManager.getInstance().getSessionListener().showFragment(cardinalWebView, true, ColorRes.trueGreen);
    }

    /**
     * Called from the page's script with the challenge outcome; only result is passed to
     * handleCardinalResult.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void cardinalValidation(String acsUrl, String result) {
        ((ReviewOrderView) presenter).handleCardinalResult(result);
    }

    @Override
    public void showSaved() {
        // Fragment transactions must run on the main thread, so the work is posted with
        // runOnUiThread. The activity is checked again inside the Runnable because the fragment
        // may be detached by the time it runs.
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When canPopBackStack is false, the back stack is not popped and
                    // showConfirmation is not called.
                    if (getActivity() != null && SessionManager.getInstance().getSessionListener().canPopBackStack()) {
                        getActivity().getSupportFragmentManager().popBackStack();
                        showConfirmation();
                    }
                }
            });
    }

    /**
     * Read by the challenge page through the bridge; these getters return whatever
     * storeValidationData last saved, or null if no challenge has started.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public String getAcsUrl() {
        return acsUrl;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public String getCardinalToken() {
        return cardinalToken;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public String getPayload() {
        return payload;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public String getTransactionID() {
        return transactionId;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void hideProgressFromJs() {
        hideProgress();
    }

    /**
     * Switches the receipt section to delivery-ticket wording; it writes to views assigned in
     * bindViews, so it must not run before onViewCreated.
     */
    @Override
    public void showFuelAccountPrompt() {
        receiptTitle.setText(getString(PayForFuelStringIds.pff_delivery_ticket_title));
        emailCaptionText.setText(getString(PayForFuelStringIds.pff_info_email_delivery_ticket_text));
        infoText.setText(getString(PayForFuelStringIds.pff_delivery_ticket_info_text));
    }

    /**
     * The presenter is told only that a result arrived; requestCode, resultCode and data are not
     * passed on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((ReviewOrderView) presenter).handleActivityResult();
    }

    @Override
    public void onClick(View v) {
        // Only close_btn is handled; it is the button bound as closeButton, and here it starts
        // payment for a logged-in user.
        if (v.getId() == ViewIdResources.close_btn) {
            if (SessionManager.getInstance().getCarWashFeature().isLoggedIn(getActivity())) {
                // proceedToPayment runs only when onStationSelected invokes this callback; the
                // Unit result is returned as null.
                onStationSelected(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        ((ReviewOrderView) presenter).proceedToPayment();
                        return null;
                    }
                });
            } else {
                // A user who is not logged in gets a long toast and the login flow, with null as
                // the second login argument; payment is not started on this path.
                Toast.makeText(getActivity(), getString(PayForFuelStringIds.user_need_to_login),
                        Toast.LENGTH_LONG).show();
                SessionManager.getInstance().getCarWashFeature().login(getActivity(), null);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(MenuResources.menu_close_screen, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.review_order_layout, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the listener set in onViewCreated so the session stops forwarding activity
        // results to this fragment once it is detached.
        SessionManager.getInstance().getSessionListener().setActivityResultListener((ActivityResultListener) null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close menu item refreshes via CacheRefresher and consumes the event; other items go
        // to the superclass.
        if (item.getItemId() == ViewIdResources.menu_action_close_screen) {
            CacheRefresher.refresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading state is reset on each resume. The toolbar is then set up with the order title,
        // a back arrow and a gradient background.
        setLoading2(false);

        SessionManager.getInstance().getSessionListener().showToolbar();
        SessionManager.getInstance().getSessionListener().setToolbar(
                getString(PayForFuelStringIds.pff_your_order_text),
                DrawableRes.ic_arrow_back_white_24dp,
                DrawableRes.gradient_background,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // requireNonNull throws if the fragment is no longer attached when the
                        // arrow is tapped.
                        Objects.requireNonNull(getActivity()).onBackPressed();
                    }
                },
                0
        );

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters here. The listener and screen tracking come first. bindViews then assigns
        // the view fields and asks the presenter for payment and order details. startPaymentFlow
        // is called only after that, once the progress indicator is hidden.
        SessionManager.getInstance().getSessionListener().setActivityResultListener(this);
        ScreenTracker.INSTANCE.track(getContext(), "PFF_ConfirmDetails");

        bindViews(view);

        setHasOptionsMenu(true);

        hideProgress();
        ((ReviewOrderView) presenter).startPaymentFlow();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void showProgressFromJs() {
        // Shows the waiting message while the challenge page works; the string is read through
        // getActivity(), so the fragment must be attached.
        showMessage2(getActivity().getString(PayForFuelStringIds.pff_review_order_progress_waiting_text));
    }

    @Override
    public void showSessionExpired() {
        // Session expiry is shown with the superclass's no-internet dialog.
        super.showNoInternetDialog();
    }

    void bindViews(View view) {
        // Each row's message is cleared right after lookup, so only the subtitles set by
        // showPaymentDetails appear.
        locationRow = view.findViewById(ViewIdResources.location_row);
        locationRow.setMessage("");
        pumpNumberRow = view.findViewById(ViewIdResources.pump_number_row);
        pumpNumberRow.setMessage("");
        fuelAmountRow = view.findViewById(ViewIdResources.fuel_amount_row);
        fuelAmountRow.setMessage("");

        TextView selectedVehicleText = view.findViewById(ViewIdResources.fuel_amount_text_title);
        paymentAmountText = view.findViewById(ViewIdResources.payment_selected_amount);
        paymentImage = view.findViewById(ViewIdResources.payment_image_view);
        receiptTitle = view.findViewById(ViewIdResources.receipt_text_title);
        emailCaptionText = view.findViewById(ViewIdResources.caption_email_text);
        infoText = view.findViewById(ViewIdResources.info_text_view);

        LinearLayout vehicleInfoContainer = view.findViewById(ViewIdResources.vehicle_information_container);

        ((ReviewOrderView) presenter).setPaymentMethod(getActivity().getResources().getString(PayForFuelStringIds.pff_pay_method));

        // The presenter load calls come after every field used by showAccountName, showPaymentIcon
        // and showPaymentDetails is assigned. If the presenter answers during those calls, the
        // views it writes to are already set.
        closeButton = view.findViewById(ViewIdResources.close_btn);
        closeButton.setOnClickListener(this);

        ((ReviewOrderView) presenter).loadPaymentInfo();
        ((ReviewOrderView) presenter).loadOrderDetails();
    }

    @Override
    public void showFragment(Fragment fragment, boolean dontKeepFrag, int layout) {
        SessionManager.getInstance().getSessionListener().showFragment(fragment, dontKeepFrag, layout);
    }

    @Override
    public void showAccountName(String accountNickName) {
        paymentAmountText.setText(accountNickName);
    }

    @Override
    public void showPaymentIcon(int imageIconId) {
        paymentImage.setImageResource(imageIconId);
    }

    @Override
    public void showAlertDialog(String title, String message, int buttonText) {
        // The dialog cannot be cancelled by back or outside taps, so its single button, labelled
        // from the buttonText resource id, is the only way to close it. Tapping it refreshes the
        // cache before dismissing.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(title);

        builder.setMessage(message);

        builder.setCancelable(false);

        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                CacheRefresher.refresh();

                dialog.dismiss();
            }
        });

        builder.show();

    }

    @Override
    public void showPaymentDetails(String siteName, String odometerReading, String fuelAmount, String paymentUnit) {
        // The odometer reading fills the pump-number row. The amount and unit are joined with no
        // space, so "40" and "L" give "40L".
        locationRow.setSubTitle(siteName);
        pumpNumberRow.setSubTitle(odometerReading);
        fuelAmountRow.setSubTitle(fuelAmount + paymentUnit);
    }

}
