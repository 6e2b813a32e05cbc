/*
 * Unchecked exception with no message or cause, so callers need not declare it.
 */
package com.bp.mobile.bpme.commonlibrary.ui;

public class BPClientException extends RuntimeException {

    public BPClientException() {
        super();
    }

}
