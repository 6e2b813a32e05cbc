/*
 * Names four vehicle detail fields; declaration order fixes each ordinal.
 */
package com.bp.mobile.bpme.payforfuellibrary.session;

public enum VehicleInfoField {
    VEHICLE_REGISTRATION,
    ODOMETER,
    ADDITIONAL_INFO,
    VEHICLE_CODE
}
