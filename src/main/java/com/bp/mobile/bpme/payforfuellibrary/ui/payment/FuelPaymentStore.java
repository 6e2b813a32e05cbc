/*
 * Declares what the payment presenter needs from storage and the session: the current card, flags
 * read from the stored user preferences JSON, an in-memory dialog flag, vehicle field hints and
 * collection, and analytics calls. FuelPaymentStoreImpl implements it and FuelPriceSource extends
 * it.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.model.UserPreferencesObject;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;

public interface FuelPaymentStore {
    boolean shouldShowPreAuthorisation();

    void clearUpdateCardAlert();

    Boolean hasPaymentCard();

    boolean shouldShowFinalAmountReminder();

    UserPreferencesObject getUserPreferences();

    boolean shouldSuppressIdealDialog();

    boolean isDialogShown();

    boolean shouldShowIdealPaymentDialog();

    ArrayList<String> getFieldHints(Context context, int pinType, int managementInfo);

    void setDialogShown(boolean shown);

    void trackScreen(String currency);

    PaymentCard getPaymentCard();

    /**
     * FuelPaymentStoreImpl returns null here when a required field is empty, so callers check
     * before saving.
     */
    HashMap<String, String> collectFieldValues(ArrayList<TextInputLayout> registrationNumberView);

    void saveFieldValues(HashMap<String, String> collectFieldValues);

    boolean checkPreAuthorisation(int index, boolean isChecked);

    void saveUserPreferences(String s);

    void trackEvent(String purchase, String currency);
}
