/*
 * Backs FuelPaymentStore with preferences through PreferenceHelper, the SessionManager singleton
 * and TrackingManager. User preferences are kept as one JSON string under "user_preferences".
 * getUserPreferences parses that string with Gson on every call, and each should or check method
 * answers from that fresh parse, so a saveUserPreferences write is seen at once. The dialog-shown
 * flag lives only in the instance. collectFieldValues both validates the input layouts and stores
 * the typed registration.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.model.UserPreferencesObject;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.payforfuellibrary.session.VehicleInfoField;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class FuelPaymentStoreImpl implements FuelPaymentStore {

    /**
     * Used by every preference, session and tracking call here; FuelPriceSourceImpl also reads it
     * directly.
     */
    Context context;
    /**
     * Kept only in memory, so it starts false for each new instance and is never written to
     * preferences.
     */
    private boolean dialogShown;


    FuelPaymentStoreImpl(Context ctx) {
        this.context = ctx;
    }

    @Override
    public PaymentCard getPaymentCard() {
        return SessionManager.getInstance().getUserAccount().getCurrentAccount(context);
    }


    @Override
    public boolean shouldShowPreAuthorisation() {
        UserPreferencesObject userPreferencesObject = getUserPreferences();
        // False when no preferences are stored, so the result is true only after the flag was
        // saved as true.
        return (userPreferencesObject != null && userPreferencesObject.getShowPreAuthorisation());
    }

    @Override
    public void clearUpdateCardAlert() {
        // The presenter calls this after it shows a card verification state.
        PreferenceHelper.putBoolean(context, "update_card_fields_alert", false);
    }

    @Override
    public Boolean hasPaymentCard() {
        // Answers from whether the session's car-wash feature is enabled for this context; no card
        // is inspected.
        return SessionManager.getInstance().getCarWashFeature().isEnabled(context);
    }


    @Override
    public boolean shouldShowFinalAmountReminder() {
        UserPreferencesObject userPreferencesObject = getUserPreferences();
        if (userPreferencesObject != null) {
            return userPreferencesObject.getShowReminderAboutFinalTransactionAmount();
        }
        return false;
    }

    @Override
    public UserPreferencesObject getUserPreferences() {
        UserPreferencesObject userPreferencesObject = null;
        // When nothing has been saved, the method returns null instead of a default object.
        String userPreferences = getUserPreferencesJson();
        if (userPreferences != null) {
            userPreferencesObject = new Gson().fromJson(userPreferences, UserPreferencesObject.class);
        }
        return userPreferencesObject;

    }


    @Override
    public boolean shouldSuppressIdealDialog() {
        UserPreferencesObject userPreferencesObject = getUserPreferences();
        // Always the opposite of shouldShowIdealPaymentDialog: with no stored preferences this
        // returns true and that one returns false.
        return (userPreferencesObject == null || !userPreferencesObject.getShowIdealPaymentDialog());

    }

    @Override
    public boolean isDialogShown() {
        return dialogShown;
    }


    @Override
    public boolean shouldShowIdealPaymentDialog() {
        UserPreferencesObject userPreferencesObject = getUserPreferences();
        if (userPreferencesObject != null) {
            return userPreferencesObject.getShowIdealPaymentDialog();
        } else {
            return false;
        }
    }

    public String getUserPreferencesJson() {
        return PreferenceHelper.getString(context, "user_preferences");
    }

    /**
     * pinType picks whether a vehicle code hint leads the list (2) or not (1). managementInfo
     * works as two flags: bit 0 adds the odometer hint and bit 1 adds the additional-info hint,
     * while registration is always present. Any other pinType, or a managementInfo outside 0 to 3,
     * gives an empty list. Example: pinType 2 with managementInfo 3 yields code, odometer,
     * registration, additional info.
     */
    @Override
    public ArrayList<String> getFieldHints(Context context, int pinType, int managementInfo) {

        ArrayList<String> hints = new ArrayList<>();

        String vehicleRegistration = context.getString(PayForFuelStringIds.pff_hint_veh_registration);
        String odometer = context.getString(PayForFuelStringIds.pff_hint_mileage);
        String vehicleCode = context.getString(PayForFuelStringIds.pff_hint_veh_code);
        String additionalInfo = context.getString(PayForFuelStringIds.pff_hint_add_info);

        switch (pinType) {
            case 1:
                switch (managementInfo) {
                    case 0:
                        hints.add(vehicleRegistration);
                        break;
                    case 1:
                        hints.add(odometer);
                        hints.add(vehicleRegistration);
                        break;
                    case 2:
                        hints.add(vehicleRegistration);
                        hints.add(additionalInfo);
                        break;
                    case 3:
                        hints.add(odometer);
                        hints.add(vehicleRegistration);
                        hints.add(additionalInfo);
                        break;
                }
                break;

            case 2:
                switch (managementInfo) {
                    case 0:
                        hints.add(vehicleCode);
                        hints.add(vehicleRegistration);
                        break;
                    case 1:
                        hints.add(vehicleCode);
                        hints.add(odometer);
                        hints.add(vehicleRegistration);
                        break;
                    case 2:
                        hints.add(vehicleCode);
                        hints.add(vehicleRegistration);
                        hints.add(additionalInfo);
                        break;
                    case 3:
                        hints.add(vehicleCode);
                        hints.add(odometer);
                        hints.add(vehicleRegistration);
                        hints.add(additionalInfo);
                        break;
                }
                break;
        }
        return hints;
    }


    @Override
    public void setDialogShown(boolean shown) {
        this.dialogShown = shown;
    }

    @Override
    public void trackScreen(String screen) {
        // The presenter passes the current currency, which is forwarded here as the screen name.
        TrackingManager.getInstance().trackScreen(context, screen);

    }

    /**
     * Checks every layout against the VehicleInfoField tags. Registration and odometer are
     * required: an empty one gets the empty-field error and makes the whole result null, and a
     * filled one has its error cleared. Additional info and vehicle code are optional and are
     * added only when non-empty. The loop finishes before returning, so every empty required field
     * shows its error at once.
     */
    @Override
    public HashMap<String, String> collectFieldValues(ArrayList<TextInputLayout> inputLayouts) {

        HashMap<String, String> fields = new HashMap<>();
        boolean hasError = false;

        for (TextInputLayout v : inputLayouts) {
            if (v.getTag().equals(VehicleInfoField.VEHICLE_REGISTRATION)) {
                if (v.getEditText().getText().length() > 0) {
                    // The map gets the upper-cased text, while the preference below keeps the text
                    // as typed: for input "ab12" the map holds "AB12" and "vehicle_registration"
                    // holds "ab12".
                    fields.put(VehicleInfoField.VEHICLE_REGISTRATION.name(), v.getEditText().getText().toString().toUpperCase());
                    v.setError(null);
                    // This is saved even when another field fails, because the null return comes
                    // only after the loop.
                    PreferenceHelper.putString(context, "vehicle_registration", v.getEditText().getText().toString());
                } else {
                    v.setError(context.getString(PayForFuelStringIds.empty_error_message));
                    hasError = true;
                }
            }
            if (v.getTag().equals(VehicleInfoField.ODOMETER)) {
                if (v.getEditText().getText().length() > 0) {
                    fields.put(VehicleInfoField.ODOMETER.name(), v.getEditText().getText().toString());
                    v.setError(null);
                } else {
                    v.setError(context.getString(PayForFuelStringIds.empty_error_message));
                    hasError = true;
                }
            }
            if (v.getTag().equals(VehicleInfoField.ADDITIONAL_INFO)) {
                if (v.getEditText().getText().length() > 0) {
                    fields.put(VehicleInfoField.ADDITIONAL_INFO.name(), v.getEditText().getText().toString());
                }
            }

            if (v.getTag().equals(VehicleInfoField.VEHICLE_CODE)) {
                if (v.getEditText().getText().length() > 0) {
                    fields.put(VehicleInfoField.VEHICLE_CODE.name(), v.getEditText().getText().toString());
                }
            }
        }

        // A failed validation returns null rather than a partial map, and submitPayment then stays
        // on the screen.
        if (!hasError) {
            return fields;
        }

        return null;
    }

    @Override
    public void saveFieldValues(HashMap<String, String> fields) {
        PayForFuelState.getInstance().setVehicleFields(fields);
    }


    @Override
    public boolean checkPreAuthorisation(int position, boolean isChecked) {
        UserPreferencesObject userPreferencesObject = getUserPreferences();
        // True only when position is 0, isChecked is set, and the stored showPreAuthorisation flag
        // is absent or false. Example: no stored preferences, position 0 and checked gives true;
        // position 1 gives false.
        return (userPreferencesObject == null || !userPreferencesObject.getShowPreAuthorisation()) && isChecked && position == 0;
    }


    @Override
    public void saveUserPreferences(String userPreferencesJson) {
        // Replaces the whole stored JSON, so callers must carry over every flag they want to keep.
        PreferenceHelper.putString(context, "user_preferences", userPreferencesJson);
    }

    @Override
    public void trackEvent(String action, String label) {
        // The presenter passes the currency as the action and the amount as the label.
        TrackingManager.getInstance().trackFuelAmountSelection(context, action, label);

    }
}
