/*
 * Names the outcomes of login, logout and token revocation.
 */
package com.bp.mobile.bpme.commonlibrary.utils.z0;

public enum AuthEvent {
    LOGIN_SUCCESS,
    LOGIN_ERROR,
    LOGOUT_START,
    LOGOUT_SUCCESS,
    REVOKE_TOKEN_SUCCESS,
    REVOKE_TOKEN_FAILURE,
    LOGOUT_FAILURE
}
