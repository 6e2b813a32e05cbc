/*
 * Status value, with REQUIRE_UPDATE as its sole constant, carried by UpdateStatusHolder.
 */
package com.bp.mobile.bpme.commonlibrary.utils.state;

public enum UpdateStatus {
    REQUIRE_UPDATE
}
