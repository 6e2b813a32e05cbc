/* Stand-in for the Braintree v3 Android SDK (not served by any registry): only the members the app calls. */
package com.braintreepayments.api.exceptions;

import java.util.ArrayList;
import java.util.List;

/** A field error of a gateway response; field errors nest. */
public class BraintreeError {
    private final String field;
    private final List<BraintreeError> fieldErrors = new ArrayList<>();

    public BraintreeError(String field) {
        this.field = field;
    }

    public BraintreeError errorFor(String field) {
        for (BraintreeError error : fieldErrors) {
            if (error.field.equals(field)) {
                return error;
            }
        }
        return null;
    }
}
