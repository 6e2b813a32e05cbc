// Stand-in for the Adobe Campaign (Neolane) client's error, not served.
package com.neolane.android.v1;

public class NeolaneException extends Exception {
    public NeolaneException(String message) {
        super(message);
    }
}
