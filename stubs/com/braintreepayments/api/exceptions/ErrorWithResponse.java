/* Stand-in for the Braintree v3 Android SDK (not served by any registry): only the members the app calls. */
package com.braintreepayments.api.exceptions;

import java.util.ArrayList;
import java.util.List;

/** A gateway error with its field errors. */
public class ErrorWithResponse extends Exception {
    private final List<BraintreeError> fieldErrors = new ArrayList<>();

    public ErrorWithResponse(String message) {
        super(message);
    }

    public BraintreeError errorFor(String field) {
        for (BraintreeError error : fieldErrors) {
            if (error.errorFor(field) != null) {
                return error.errorFor(field);
            }
        }
        return null;
    }
}
