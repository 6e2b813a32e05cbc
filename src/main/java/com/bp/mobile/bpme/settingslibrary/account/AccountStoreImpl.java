/*
 * Keeps per-field validation statuses in a map and delegates user data to a PhoneFormatter that
 * loads the payload from the ID token. validateField and recordField hand the map to
 * FormValidator, isValid reads it, and clearValidation empties it after a submit.
 */
package com.bp.mobile.bpme.settingslibrary.account;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.model.IdTokenClaims;
import com.bp.mobile.bpme.commonlibrary.utils.FormValidator;
import com.bp.mobile.bpme.commonlibrary.utils.PhoneFormatter;
import com.bp.mobile.bpme.commonlibrary.utils.z0.FormField;

import java.util.HashMap;

public class AccountStoreImpl implements AccountStore {

    private PhoneFormatter userManager;
    /**
     * Status per form field, written by FormValidator and read by isValid.
     */
    private HashMap<FormField, Integer> fieldStatuses;

    public AccountStoreImpl(Context context, PhoneFormatter userManager) {
        fieldStatuses = new HashMap<>();
        this.userManager = userManager;
    }

    @Override
    public void loadUser() {
        userManager.loadPayloadFromIdToken();
    }

    @Override
    public void clearValidation() {
        fieldStatuses.clear();
    }

    @Override
    public void commitUpdate() {
        userManager.reset();
    }

    /**
     * Needs at least one valid field and none invalid: {FIRST_NAME=1} gives true, {FIRST_NAME=1,
     * LAST_NAME=-1} gives false, and an empty map, as after clearValidation, gives false.
     */
    @Override
    public boolean isValid() {
        // -1 marks an invalid field, 1 a valid one
        return !fieldStatuses.containsValue(-1)
                && fieldStatuses.containsValue(1);
    }

    @Override
    public boolean isValidEmail(String email) {
        return FormValidator.isValidEmail(email);
    }

    @Override
    public void validateField(String original, String newValue, FormField field) {
        FormValidator.validateField(fieldStatuses,
                original, newValue, field);
    }

    @Override
    public void recordField(String original, String newValue, FormField field) {
        FormValidator.recordField(fieldStatuses,
                original, newValue, field);
    }

    @Override
    public IdTokenClaims getUser() {
        return userManager.getPayload();
    }

    @Override
    public String getFormattedPhone() {
        // Needs a payload from loadUser first; a null payload or customAttributes throws
        // NullPointerException here.
        String phone = userManager.getPayload().customAttributes.phone;
        return userManager.formatPhoneNumber(phone);
    }
}
