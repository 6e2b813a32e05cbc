/*
 * Pairs each opening status with the fixed label getLabel returns, such as "Open now".
 */
package com.bp.mobile.bpme.commonlibrary.utils.z0;

public enum OpeningStatus {

    CLOSING_SOON("Closing soon"),
    OPEN_NOW("Open now"),
    CLOSED("Closed");

    private String label;

    OpeningStatus(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
