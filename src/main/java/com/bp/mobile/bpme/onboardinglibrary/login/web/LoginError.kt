package com.bp.mobile.bpme.onboardinglibrary.login.web

enum class LoginError {
    /** The id token could not be retrieved.  */
    ERROR_RETRIEVE_BP_TOKEN,

    /** The access token could not be retrieved.  */
    ERROR_RETRIEVE_BP_ACCESS_TOKEN,

    ERROR_INTERNET_CONNECTION_LOST,

    /**
     * Raised when a login page has not finished loading after 30000 ms.
     */
    ERROR_TIMEOUT,

    ERROR_GENERAL,
}
