/*
 * Holds the signed-in user's token claims and the per-field validation state that decides whether
 * an account update can be submitted.
 */
package com.bp.mobile.bpme.settingslibrary.account;

import com.bp.mobile.bpme.commonlibrary.model.IdTokenClaims;
import com.bp.mobile.bpme.commonlibrary.utils.z0.FormField;

public interface AccountStore {
    void loadUser();

    void clearValidation();

    void commitUpdate();

    boolean isValid();

    void validateField(String oldValue, String newValue, FormField formField);

    boolean isValidEmail(String email);

    void recordField(String oldValue, String newValue, FormField formField);

    String getFormattedPhone();

    IdTokenClaims getUser();
}
