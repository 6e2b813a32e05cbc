/*
 * An abstract base fragment for the pay-for-fuel payment screen. It binds the layout's views,
 * sends taps and switch changes to the presenter, and runs the amount picker, confirmation,
 * pre-authorization and information dialogs. It builds vehicle-information input fields at runtime
 * inside a container and tracks which of them are filled, so the review button is enabled only
 * when every tracked field has text. onViewCreated must run bindViews before anything else,
 * because bindViews creates fieldLayouts and fieldFilledStates and finds the views that every
 * other method touches.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.CacheRefresher;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.CurrencyUtils;
import com.bp.mobile.bpme.commonlibrary.utils.MoneyFormatter;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.ViewTextWatcher;
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.payforfuellibrary.R;
import com.bp.mobile.bpme.payforfuellibrary.session.InputValidator;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.payforfuellibrary.session.VehicleInfoField;
import com.bp.mobile.bpme.payforfuellibrary.ui.paymentsettings.fuelamount.FixedAmountMode;
import com.bp.mobile.bpme.payforfuellibrary.ui.paymentsettings.fuelamount.FuelAmountOption;
import com.bp.mobile.bpme.payforfuellibrary.ui.paymentsettings.fuelamount.FullTankMode;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The fragment is its own click and checked-change listener: setClickListeners registers this on
 * every tappable view, and onClick and onCheckedChanged pick the action by view id.
 */
public abstract class BasePaymentFragment<P extends PayForFuelView> extends BaseFragment<P> implements FuelPaymentView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    protected static final String TAG = BasePaymentFragment.class.getName();
    protected Button reviewOrderButton;
    protected SwitchCompat fillMyTankSwitch;
    /**
     * Both bounds are read from integer resources in bindViews. The picker's plus and minus
     * buttons clamp to them, and both are passed to the presenter when an amount is confirmed.
     */
    protected int minAmount, maxAmount;
    protected TextView payWithTextView;
    /**
     * Holds one layout per dynamic field, in the order addField created them. The last entry's
     * error goes to presenter.onAmountChanged, entry 0 is read by showRetryButton and onResume,
     * and showErrorCode indexes it directly.
     */
    protected ArrayList<TextInputLayout> fieldLayouts;
    /**
     * Maps each field's hint label to whether it has text. Only the registration hint and hints
     * matched in configureField get entries, and updateFieldState ignores unknown keys. Fields
     * without an entry therefore never block validateFields.
     */
    protected HashMap<String, Boolean> fieldFilledStates;
    protected ConstraintLayout parentContainer;
    protected TextView amountValueTextView, fuelCardAdditionalInfoTitle;
    /**
     * Receives the dynamic field layouts from addField and the caption TextView from
     * showConfirmation.
     */
    public LinearLayout fuelCardAdditionalInfoContainer;
    protected Dialog alertDialog;
    public TextView infoTextView;
    private TextView currencyTextView;
    private TextView amountTextView;
    private ImageView creditCardImageView;
    private ImageView walletImageView;
    private View secondRowSeparator;
    private View secondaryInfoTextView;
    private TextView payWithHeaderTextView;
    private TextView statusTextView;
    private String currencySymbol;
    /**
     * Shared by showRetry and hideLoadingOverlay so that only one of their non-cancelable dialogs
     * is open at a time. It is cleared only in their positive-button handlers, since no other
     * action closes those dialogs.
     */
    private boolean additionalInfoDialogShowing;

    /**
     * Only FixedAmountMode enables the switch, and every mode also sets its checked state to the
     * opposite of enabled. For example, FullTankMode leaves the switch disabled and checked, so
     * getSelectedAmount then returns FullTank.
     */
    public void setAmountMode(FuelAmountOption amountMode) {
        boolean shouldShowTank = false;

        if (amountMode == FixedAmountMode.INSTANCE) {
            shouldShowTank = true;
        }

        fillMyTankSwitch.setEnabled(shouldShowTank);
        setLoading(!shouldShowTank);
    }

    /**
     * A checked switch means full tank. Otherwise the amount text is parsed as an integer: "20"
     * gives FixedAmount(20), while any non-digit text, such as a station name from
     * showStationName, is logged and yields FixedAmount(null).
     */
    private PaymentState getSelectedAmount() {
        if (fillMyTankSwitch.isChecked()) {
            return FullTank.INSTANCE;
        } else {
            Integer amount = null;
            try {
                amount = Integer.valueOf(amountValueTextView.getText().toString());
            } catch (NumberFormatException e) {
                Logger.error(TAG, e.getMessage(), e);
            }
            return new FixedAmount(amount);
        }
    }


    /**
     * A static factory on the base class that returns the concrete PayForFuelFragment with an
     * empty argument bundle.
     */
    public static PayForFuelFragment newInstance() {
        Bundle args = new Bundle();
        PayForFuelFragment fragment = new PayForFuelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showStationName(String name) {
        amountValueTextView.setText(name);
    }

    @Override
    public void showLimitReached() {
        // getString and getActivity need the fragment attached, so the toast is skipped when it is
        // not.
        if (isAdded()) {
            Toast.makeText(getActivity(), getString(R.string.pff_not_specified_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The dialog is kept in the alertDialog field. Each toggle of the checkbox saves the
     * preference right away with true as the first argument. The negative button later saves false
     * as the second value, which replaces any checked state saved earlier.
     */
    public void showConfirmDialog(Function0<Unit> function) {
        alertDialog = new Dialog(getActivity(), R.style.AlertDialogTheme);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.payment_alert_dialog);

        Button buttonOk = (Button) alertDialog.findViewById(R.id.button_ok);
        Button buttonNegative = (Button) alertDialog.findViewById(R.id.button_negative);

        AppCompatCheckBox doNotShowAgainCheckBox = alertDialog.findViewById(R.id.checkbox_dialog);
        doNotShowAgainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.savePaymentPreferences(true, isChecked);
            }
        });

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs only after this dialog is dismissed. With showPrice, that
                // callback opens the amount picker.
                dismissDialog(alertDialog);
                function.invoke();
            }
        });

        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(alertDialog);
                presenter.savePaymentPreferences(true, false);
            }
        });
        alertDialog.show();
    }

    @Override
    public void showFillAmount(String amountRemaining) {
        // The amount picker prefills the digits-only amountRemaining when it qualifies. Otherwise
        // it uses the presenter's saved amount, or "15" when that amount is empty; for example,
        // "abc" with nothing saved shows 15.
        final Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.amount_picker_dialog);

        Button buttonOk = (Button) dialog.findViewById(R.id.button_ok);
        Button buttonNegative = (Button) dialog.findViewById(R.id.button_negative);
        // A local lookup from the dialog's own layout, separate from the fragment's
        // currencyTextView field.
        TextView currencyTextView = (TextView) dialog.findViewById(R.id.currency_value_text_view);
        ImageView decreaseAmountButton = (ImageView) dialog.findViewById(R.id.decrease_amount_button);
        ImageView increaseAmountButton = (ImageView) dialog.findViewById(R.id.increase_amount_button);
        final TextInputEditText amountEditText = (TextInputEditText) dialog.findViewById(R.id.amount_edit_text);
        currencyTextView.setText(currencySymbol);

        if (InputValidator.isDigitsOnly(amountRemaining)) {
            amountEditText.setText(amountRemaining);
        } else {
            String saveAmount = presenter.getFuelAmount();
            amountEditText.setText(saveAmount.equals("") ? "15" : saveAmount);
        }
        // Places the cursor after the prefilled text so that typing appends to it.
        moveCursorToEnd(amountEditText);

        decreaseAmountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String defaultMinAmount = "15";
                int step = 5;
                // The current text goes through MoneyFormatter.parseAmount with 15 passed as its
                // second argument. The result is lowered by 5 and floored at minAmount. With
                // minAmount 10, "17" becomes 12; with minAmount 15 it becomes 15.
                int value = MoneyFormatter.parseAmount(amountEditText.getText().toString(), Integer.valueOf(defaultMinAmount));
                value -= step;
                // Only the lower bound is checked here. The upper bound is enforced by the
                // increase button and by the range passed to the presenter on OK.
                if (value < minAmount) {
                    amountEditText.setText(String.valueOf(minAmount));
                } else {
                    amountEditText.setText(String.valueOf(value));
                }
                moveCursorToEnd(amountEditText);
            }
        });

        increaseAmountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String defaultMinAmount = "15";
                int step = 5;
                // Adds 5 and caps the result at maxAmount. For example, with maxAmount 100, "98"
                // becomes 103 and is shown as 100.
                int value = MoneyFormatter.parseAmount(amountEditText.getText().toString(), Integer.valueOf(defaultMinAmount));
                value += step;
                if (value > maxAmount) {
                    amountEditText.setText(String.valueOf(maxAmount));
                } else {
                    amountEditText.setText(String.valueOf(value));
                }
                moveCursorToEnd(amountEditText);
            }
        });

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw text and both bounds to the presenter and then closes the picker.
                presenter.onFuelAmountEntered(amountEditText.getText().toString(), minAmount, maxAmount);
                dismissDialog(dialog);
            }
        });

        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hideKeyboard only schedules the hide for 100 ms later, so the dialog is already
                // dismissed by the time it runs.
                hideKeyboard();
                dismissDialog(dialog);
            }
        });

        dialog.show();
    }

    @Override
    public void showRetryButton() {

        // Needs at least one dynamic field, otherwise get(0) throws. It enables the first field's
        // error area and leaves no message in it.
        TextInputLayout textInputLayout = fieldLayouts.get(0);
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(" ");
        textInputLayout.setError(null);
    }

    @Override
    public void showPaymentSummary() {
        // The red "update required" status, the counterpart of the orange optional status set in
        // enableSubmit.
        statusTextView.setVisibility(View.VISIBLE);
        statusTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.bp_red));
        statusTextView.setText(getString(R.string.wallet_account_update_required));
    }

    @Override
    public void showConfirmation() {

        // Each call appends another caption to the additional-info container. showOptions removes
        // only the field layouts, so captions added here stay in place.
        TextView textView = new TextView(getActivity());
        textView.setTextAppearance(getActivity(), R.style.Caption);
        textView.setText(getString(R.string.pff_info_required_field_fuel_card_text));

        float topMarginDp = 8;
        // Converts 8 dp to pixels for the current density; at density 2.0 that is 16 px.
        int topMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, topMarginDp, getResources().getDisplayMetrics());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, topMargin, 0, 0);
        fuelCardAdditionalInfoContainer.addView(textView, layoutParams);

    }

    @Override
    public void showTimeout() {
        // Restores the currency symbol that showProgress clears to an empty string.
        currencyTextView.setText(currencySymbol);
    }

    @Override
    public void showSuccess() {
        // The pre-authorization dialog reuses the payment alert layout with its own title and
        // text, and cannot be cancelled by back or outside taps. Its checkbox saves the preference
        // with false as the first argument, and OK closes the dialog before submitting the
        // payment.
        final Dialog dialog = new Dialog(getContext(), R.style.AlertDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.payment_alert_dialog);
        dialog.setCancelable(false);

        Button buttonOk = (Button) dialog.findViewById(R.id.button_ok);
        Button buttonNegative = (Button) dialog.findViewById(R.id.button_negative);

        TextView titleTextView = (TextView) dialog.findViewById(R.id.amount_picker_title);
        titleTextView.setText(getString(R.string.pff_pre_authorization_title));

        TextView detailsTextView = (TextView) dialog.findViewById(R.id.amount_picker_subtext_view);
        // getPreAuthorizationDetails is public and non-final, so a subclass can supply different
        // details text here.
        detailsTextView.setText(getPreAuthorizationDetails());

        AppCompatCheckBox doNotShowAgainCheckBox = dialog.findViewById(R.id.checkbox_dialog);

        doNotShowAgainCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.savePaymentPreferences(false, isChecked);
            }
        });

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
                submitPayment();
            }
        });

        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
                presenter.savePaymentPreferences(false, false);
            }
        });

        dialog.show();
    }

    @Override
    public void showRetry() {
        // Shows the optional variant of the additional-info message. The shared flag keeps it from
        // stacking on a dialog already opened by this method or by hideLoadingOverlay.
        if (isAdded() && !additionalInfoDialogShowing) {
            additionalInfoDialogShowing = true;
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.additional_info_title));
            builder.setMessage(getString(R.string.additional_info_message_optional));
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.pff_transaction_ok_button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    additionalInfoDialogShowing = false;
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Hides the amount row and shows the fuel-card container. The title is shown only when
     * showMandatoryMsg is false, and nothing here hides it again. showOptions passes
     * visibleFields.isEmpty(), so the title appears when there is at least one field.
     */
    protected void showFuelCardLayout(boolean showMandatoryMsg) {
        amountTextView.setVisibility(View.GONE);
        walletImageView.setVisibility(View.GONE);
        infoTextView.setVisibility(View.GONE);
        secondRowSeparator.setVisibility(View.GONE);
        amountValueTextView.setVisibility(View.GONE);
        secondaryInfoTextView.setVisibility(View.GONE);
        if (!showMandatoryMsg) {
            fuelCardAdditionalInfoTitle.setVisibility(View.VISIBLE);
        }
        fuelCardAdditionalInfoContainer.setVisibility(View.VISIBLE);
        currencyTextView.setVisibility(View.GONE);
    }

    /**
     * For fuel-card payments this forces FullTankMode, which disables and checks the switch. When
     * called from onCheckedChanged after the switch was unchecked, it triggers one more change
     * event with true. The second forced check changes nothing, so no further event fires and the
     * chain stops.
     */
    public void updateAmountMode() {
        if (presenter.hasFuelCard()) {
            setAmountMode(FullTankMode.INSTANCE);
        }
    }

    public String getPreAuthorizationDetails() {
        return getString(R.string.pff_pre_authorization_details);
    }

    /**
     * This overload only closes the given dialog. The no-argument dismissDialog() further down
     * shows a toast instead.
     */
    public void dismissDialog(final Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Every view routes to this fragment's onClick or onCheckedChanged. The views must already be
     * bound by bindViews.
     */
    protected void setClickListeners() {
        payWithHeaderTextView.setOnClickListener(this);
        payWithTextView.setOnClickListener(this);
        creditCardImageView.setOnClickListener(this);
        amountTextView.setOnClickListener(this);
        amountValueTextView.setOnClickListener(this);
        walletImageView.setOnClickListener(this);
        reviewOrderButton.setOnClickListener(this);
        fillMyTankSwitch.setOnCheckedChangeListener(this);
    }

    public void submitPayment() {
        // Sends the current amount choice, the pay-with text and the live list of field layouts,
        // whose inputs and tags the presenter can read.
        presenter.submitPayment(getSelectedAmount(), payWithTextView.getText().toString(), fieldLayouts);
    }

    public void reviewOrder() {
        // Besides the amount choice, the presenter receives the switch's visibility constant and
        // enabled flag, so it can tell whether full tank was an available option.
        presenter.onFuelSelected(fillMyTankSwitch.getVisibility(),
                getSelectedAmount(), fillMyTankSwitch.isEnabled(),
                payWithTextView.getText().toString(), fieldLayouts);
    }

    /**
     * The layout is appended to fieldLayouts before its listener can fire, so the watcher's reads
     * of the last element and the list size already include this field. Each field's hint label is
     * also its key in fieldFilledStates.
     */
    protected void addField(final String hintLabel) {

        final TextInputLayout layout = new TextInputLayout(getActivity());
        layout.setErrorEnabled(true);
        fieldLayouts.add(layout);
        TextInputEditText editText = new TextInputEditText(getActivity());
        editText.setHintTextColor(getResources().getColor(R.color.bp_text_color_tertiary));
        editText.setTextAppearance(getActivity(), R.style.Subheading);
        editText.setHint(hintLabel);

        layout.addView(editText);

        Objects.requireNonNull(layout.getEditText()).addTextChangedListener(
                new ViewTextWatcher(layout.getEditText(),
                        new ViewTextWatcher.AfterTextListener() {
                            @Override
                            public void onAfterTextChanged(View view, Editable s) {
                                // Non-empty text marks the field filled, clears this field's error
                                // and reports the field count and last field's error to the
                                // presenter. Empty text only marks it unfilled. Both paths then
                                // recompute the submit button.
                                if (s.length() > 0) {
                                    updateFieldState(((EditText) view).getHint()
                                            .toString(), true);
                                    layout.setError(null);
                                    presenter.onAmountChanged(fieldLayouts.size(),
                                            fieldLayouts.get(fieldLayouts.size() - 1).getError());
                                } else {
                                    updateFieldState(((EditText) view).getHint()
                                            .toString(), false);
                                }
                                validateFields();
                            }
                        }));

        // The registration field accepts at most 12 letters or digits, converted to capitals. It
        // is prefilled from the stored "vehicle_registration" preference.
        if (hintLabel.contentEquals(getString(R.string.pff_hint_veh_registration))) {
            presenter.setPreAuthShown(true);
            layout.setTag(VehicleInfoField.VEHICLE_REGISTRATION);
            layout.getEditText()
                    .setFilters(new InputFilter[]{new InputValidator.AlphanumericFilter(),
                            new InputFilter.LengthFilter(12), new InputFilter.AllCaps()});
            layout.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);

            String registration =
                    PreferenceHelper.getPreference(getActivity(),
                            "vehicle_registration");

            // The map entry is written before setText because setText fires the watcher, and
            // updateFieldState only updates keys that already exist. A stored registration
            // therefore starts as filled.
            if (registration.length() > 0) {
                fieldFilledStates.put(hintLabel, true);
                layout.getEditText().setText(registration);
            } else {
                fieldFilledStates.put(hintLabel, false);
            }
        }
        // Applies the mileage settings only when the hint matches: at most 6 digits, tagged
        // ODOMETER and tracked as unfilled.
        configureField(hintLabel, layout, R.string.pff_hint_mileage, VehicleInfoField.ODOMETER, 6);

        // Additional info allows up to 18 digits and vehicle code up to 4. Neither gets a
        // fieldFilledStates entry, so both stay optional for validateFields.
        if (hintLabel.contentEquals(getString(R.string.pff_hint_add_info))) {
            layout.setTag(VehicleInfoField.ADDITIONAL_INFO);
            layout.getEditText()
                    .setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            layout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        if (hintLabel.contentEquals(getString(R.string.pff_hint_veh_code))) {
            layout.setTag(VehicleInfoField.VEHICLE_CODE);
            layout.getEditText()
                    .setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            layout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // The -4 dp value is passed as the left margin, since setMargins takes left, top, right,
        // bottom. It shifts each field slightly left; at density 3.0 that is -12 px.
        float topMarginDp = -4;
        int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                topMarginDp, getResources().getDisplayMetrics());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(topMargin, 0, 0, 0);
        fuelCardAdditionalInfoContainer.addView(layout, layoutParams);

    }

    /**
     * Copies the container's current constraints and adds a 24 dp gap below the additional-info
     * container. The constraints are changed on the copy and applied afterwards, so the other
     * views keep their constraints.
     */
    protected void constrainReviewButton() {

        float topMarginDp = 24;
        int topMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, topMarginDp, getResources()
                        .getDisplayMetrics());

        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(parentContainer);

        // Attach the top (3) of the review button to the bottom (4) of the additional info container.
        constraintSet.connect(reviewOrderButton.getId(), 3,
                fuelCardAdditionalInfoContainer.getId(), 4, topMargin);
        // A vertical bias of 1.0 places the container at the bottom end of its vertical
        // constraints.
        constraintSet.setVerticalBias(fuelCardAdditionalInfoContainer.getId(), 1.0F);
        constraintSet.applyTo(parentContainer);
    }

    @Override
    public void setSubmitEnabled(boolean enable) {
        reviewOrderButton.setEnabled(enable);
    }

    @Override
    public void hideKeyboard() {
        // Runs the base class hide 100 ms later instead of immediately, on the Looper of the
        // calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BasePaymentFragment.super.hideKeyboard();
            }
        }, 100);
    }

    @Override
    public void setLoading(boolean loading) {
        fillMyTankSwitch.setChecked(loading);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the fill-my-tank switch is handled. It passes the new state and the current amount
        // text to the presenter, then re-applies the fuel-card rule through updateAmountMode.
        if (buttonView.getId() == R.id.fill_my_tank_switch) {
            presenter.showVehicleDetails(isChecked, amountValueTextView.getText().toString());
            updateAmountMode();
        }
    }

    @Override
    public void onClick(View view) {

        // The three checks use distinct view ids, so a single tap runs at most one branch. A
        // review tap records the "check_details" feedback event before starting the review.
        if (view.getId() == R.id.review_order_button) {
            ApptentiveFeedback.engage("check_details", getContext());
            reviewOrder();
        }
        if (view.getId() == R.id.amount_value_text_view ||
                view.getId() == R.id.amount_text_view ||
                view.getId() == R.id.wallet_image_view) {
            presenter.showFuelAmount(amountValueTextView.getText().toString());
        }
        if (view.getId() == R.id.credit_card_image_view ||
                view.getId() == R.id.pay_with_text_view ||
                view.getId() == R.id.pay_with_header_text_view) {

            presenter.showPaymentSetup();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_close_screen, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close action refreshes the cache and consumes the event. Other items go to the base
        // class.
        if (item.getItemId() == R.id.menu_action_close_screen) {
            CacheRefresher.refresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Swaps the close-icon toolbar set in bindViews for a back arrow that calls the activity's
        // onBackPressed.
        setLoading2(false);

        SessionManager.getInstance().getSessionListener().resetActionBar();

        SessionManager.getInstance().getSessionListener().setToolbar(getString(R.string.pff_payment_screen_title), R.drawable.ic_arrow_back_white_24dp, R.drawable.gradient_background, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        }, 0);
        // When fields exist, the first field's error is reported again to the presenter and the
        // submit state is recomputed. This is needed because field text may have changed while the
        // fragment was paused.
        if (fieldLayouts.size() != 0) {
            presenter.showAmountError(fieldLayouts.get(0).getError());
        }
        validateFields();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // bindViews must come before setClickListeners and the presenter calls, because they use
        // the views and collections it creates.
        bindViews(view);
        setClickListeners();
        presenter.showPaymentInfo(Objects.requireNonNull(getActivity()).getResources().getString(R.string.pff_no_payment_specified));
        presenter.openPinScreen();
        presenter.refreshCardState();
        ScreenTracker.INSTANCE.track(getContext(), "PFF_SelectFuelAmount");
    }

    /**
     * Without fields the method returns and leaves the button as it is. For example, registration
     * prefilled plus an empty mileage field keeps submit disabled until mileage is typed. If only
     * untracked fields exist, the map is empty and submit is enabled.
     */
    protected void validateFields() {
        if (fieldLayouts.size() != 0) {
            for (Map.Entry<String, Boolean> entry : fieldFilledStates.entrySet()) {
                if (!entry.getValue()) {
                    setSubmitEnabled(false);
                    return;
                }
            }
            setSubmitEnabled(true);
        }
    }

    protected void bindViews(View view) {
        // The collections are created fresh for each new view, which drops anything left over from
        // an earlier view.
        fieldLayouts = new ArrayList<>();
        fieldFilledStates = new HashMap<>();
        SessionManager.getInstance().getSessionListener().setToolbar(getString(R.string.pff_payment_screen_title), R.drawable.ic_nav_close, R.drawable.gradient_background);
        reviewOrderButton = view.findViewById(R.id.review_order_button);
        amountValueTextView = view.findViewById(R.id.amount_value_text_view);
        currencyTextView = view.findViewById(R.id.currency_text_view);
        amountTextView = view.findViewById(R.id.amount_text_view);
        walletImageView = view.findViewById(R.id.wallet_image_view);
        infoTextView = view.findViewById(R.id.info_text_view);
        secondRowSeparator = view.findViewById(R.id.second_row_separator);
        View firstRowSeparator = view.findViewById(R.id.first_row_separator);
        secondaryInfoTextView = view.findViewById(R.id.info_text_view_2);
        fillMyTankSwitch = view.findViewById(R.id.fill_my_tank_switch);
        parentContainer = view.findViewById(R.id.parent_container);
        ImageView localGasImageView = view.findViewById(R.id.local_gas_image_view);
        fuelCardAdditionalInfoTitle = view.findViewById(R.id.fuel_card_additional_info_title);
        fuelCardAdditionalInfoContainer = view.findViewById(R.id.fuel_card_additional_info_container);
        payWithTextView = view.findViewById(R.id.pay_with_text_view);
        statusTextView = view.findViewById(R.id.status_text_view);
        payWithHeaderTextView = view.findViewById(R.id.pay_with_header_text_view);
        creditCardImageView = view.findViewById(R.id.credit_card_image_view);
        // The currency symbol is derived from the shared PayForFuelState reference and shown in
        // the amount picker and the currency label.
        currencySymbol = CurrencyUtils.getCurrencySymbol(PayForFuelState.getInstance().getReference());
        minAmount = getActivity().getResources().getInteger(R.integer.default_min_amount_for_fueling);
        maxAmount = getActivity().getResources().getInteger(R.integer.default_max_amount_for_fueling);
        // Called last, after every view and both amount bounds are set.
        presenter.refreshFuelAmount();
    }

    /**
     * Unknown keys are ignored on purpose, so only fields registered in addField or configureField
     * can affect validateFields.
     */
    private void updateFieldState(String key, Boolean value) {
        boolean isContainerKey = fieldFilledStates.containsKey(key);
        if (isContainerKey) {
            fieldFilledStates.put(key, value);
        }
    }

    /**
     * A shared setup for numeric fields, applied only when the hint matches the hint2 resource. It
     * registers the field as unfilled, tags it, allows at most servicePresenceInt digits and marks
     * pre-authorization as shown.
     */
    protected void configureField(String hint, TextInputLayout textInputLayout, int hint2,
                                  VehicleInfoField tag, int servicePresenceInt) {

        if (hint.contentEquals(getString(hint2))) {
            fieldFilledStates.put(hint, false);
            textInputLayout.setTag(tag);
            Objects.requireNonNull(textInputLayout.getEditText())
                    .setFilters(new InputFilter[]{new InputFilter.LengthFilter(servicePresenceInt)});
            textInputLayout.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            presenter.setPreAuthShown(true);
        }
    }

    @Override
    public void showFragment(Fragment fragment, boolean addToBackPath, int viewFlipperPosition) {
        SessionManager.getInstance().getSessionListener().showFragment(fragment, addToBackPath, viewFlipperPosition);
    }

    @Override
    public void showPumpNumber(String message) {
        // The pay-with label is also read by submitPayment and reviewOrder as the payment text, so
        // whatever is shown here is what they send.
        payWithTextView.setText(message);
    }

    private void moveCursorToEnd(TextInputEditText editText) {
        editText.setSelection(editText.getText().length());
    }

    @Override
    public void showMessage(String message) {
        payWithTextView.setText(message);
    }

    @Override
    public void dismissDialog() {
        if (isAdded()) {
            Toast.makeText(getActivity(), getString(R.string.pff_no_payment_specified_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showPrice(final String amount) {
        // Chains two dialogs: the confirmation first, then, after OK, the amount picker prefilled
        // from the given amount.
        showConfirmDialog(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                showFillAmount(amount);
                return null;
            }
        });
    }

    @Override
    public void hideFuelTypes() {
        Toast.makeText(getActivity(), getString(R.string.errorNotLoggedIn), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNoFuel() {
        statusTextView.setVisibility(View.GONE);
    }

    @Override
    public void showPriceError() {
        // Delegates to the session's car wash feature to refresh with the current context.
        SessionManager.getInstance().getCarWashFeature().refresh(getContext());
    }

    @Override
    public void showProgress() {
        currencyTextView.setText("");
    }


    @Override
    public void showErrorCode(int errorCode) {
        // Uses errorCode as a position in fieldLayouts and clears that field's error. The value
        // must be a valid index.
        fieldLayouts.get(errorCode).setError(null);
    }

    @Override
    public void showCancel() {
        // A non-cancelable dialog on the shared alert layout. Unlike the others, it reads its
        // checkbox only when OK is pressed and saves that through saveIdealPreference. It then
        // submits before dismissing, and the negative button saves nothing.
        final Dialog dialog = new Dialog(getContext(), R.style.AlertDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.payment_alert_dialog);
        dialog.setCancelable(false);

        Button buttonOk = dialog.findViewById(R.id.button_ok);
        Button buttonNegative = dialog.findViewById(R.id.button_negative);

        TextView titleTextView = dialog.findViewById(R.id.amount_picker_title);
        titleTextView.setText(R.string.pff_ideal_education_message_title);

        TextView detailsTextView = dialog.findViewById(R.id.amount_picker_subtext_view);
        detailsTextView.setText(R.string.pff_ideal_education_message_body);

        final AppCompatCheckBox checkbox = dialog.findViewById(R.id.checkbox_dialog);
        checkbox.setText(R.string.pff_ideal_education_message_checkbox);

        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.saveIdealPreference(checkbox.isChecked());
                submitPayment();
                dismissDialog(dialog);
            }
        });

        buttonNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
            }
        });

        dialog.show();
    }

    @Override
    public void showAmountHint(int res) {
        // Shows the given drawable resource in the credit card image view.
        creditCardImageView.setImageResource(res);
    }

    @Override
    public void showOptions(ArrayList<String> visibleFields) {

        // Both states use the same colour, so the switch looks the same whether it is checked or
        // not.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked} // checked
        };
        int[] thumbColors = new int[]{
                ContextCompat.getColor(getContext(), R.color.trueGreenAlpha60),
                ContextCompat.getColor(getContext(), R.color.trueGreenAlpha60)
        };
        int[] trackColors = new int[]{
                ContextCompat.getColor(getContext(), R.color.trueGreenAlpha90),
                ContextCompat.getColor(getContext(), R.color.trueGreenAlpha90)
        };
        // Forcing FullTankMode leaves the switch disabled and checked, so the amount choice
        // becomes full tank while these fields are shown.
        showFuelCardLayout(visibleFields.isEmpty());
        setAmountMode(FullTankMode.INSTANCE);

        Drawable drawableThumb = DrawableCompat.wrap(fillMyTankSwitch.getThumbDrawable());
        DrawableCompat.setTintList(drawableThumb, new ColorStateList(states, thumbColors));
        Drawable drawableTrack = DrawableCompat.wrap(fillMyTankSwitch.getTrackDrawable());
        DrawableCompat.setTintList(drawableTrack, new ColorStateList(states, trackColors));
        // Old layouts are dropped from the list and the container before the new fields are
        // added, together with their entries in fieldFilledStates.
        if (fieldLayouts.size() > 0) {
            for (TextInputLayout oldLayout : fieldLayouts) {
                fuelCardAdditionalInfoContainer.removeView(oldLayout);
            }
            fieldLayouts.clear();
            fieldFilledStates.clear();
        }
        // Adds fields in list order, so the last visible field becomes the last layout reported to
        // the presenter. For example, [registration, mileage] yields two tracked fields, with
        // mileage starting unfilled.
        for (String visibleField : visibleFields) {
            addField(visibleField);
        }
        // Field enabling depends only on whether the mileage hint is among the visible fields.
        presenter.setFieldsEnabled(visibleFields.contains(getContext().getString(R.string.pff_hint_mileage)));

        constrainReviewButton();
        // Sends the initial field count and last error to the presenter, the same values the text
        // watcher reports later.
        if (fieldLayouts.size() != 0) {
            presenter.onAmountChanged(fieldLayouts.size(),
                    fieldLayouts.get(fieldLayouts.size() - 1).getError());
        }
    }

    @Override
    public void showFuelTypes() {
        // Marks the session's user account as active.
        SessionManager.getInstance().getUserAccount().setActive(true);
    }

    @Override
    public void enableSubmit() {
        // The orange "update optional" status; showPaymentSummary sets the red "required" variant
        // and showNoFuel hides it.
        statusTextView.setVisibility(View.VISIBLE);
        statusTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.bp_orange_optional_update));
        statusTextView.setText(getString(R.string.wallet_account_update_optional));
    }

    @Override
    public void hideLoadingOverlay() {
        // Shows the mandatory variant of the additional-info message under the same shared flag as
        // showRetry. Its button also marks the user account as active.
        if (isAdded() && !additionalInfoDialogShowing) {
            additionalInfoDialogShowing = true;
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.additional_info_title));
            builder.setMessage(getString(R.string.additional_info_message_mandatory));
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.additional_info_cta, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    additionalInfoDialogShowing = false;
                    SessionManager.getInstance().getUserAccount().setActive(true);
                }
            });
            builder.show();
        }
    }

}
