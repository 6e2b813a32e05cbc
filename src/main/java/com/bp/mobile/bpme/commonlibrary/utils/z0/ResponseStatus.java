/*
 * Marks whether a response succeeded or failed.
 */
package com.bp.mobile.bpme.commonlibrary.utils.z0;

public enum ResponseStatus {
    RESPONSE_SUCCESS,
    RESPONSE_ERROR
}
