/*
 * Holds access and refresh tokens; with no setters, both stay null unless filled reflectively.
 */
package com.bp.mobile.bpme.commonlibrary.model;

public class TokenResponse {

    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
