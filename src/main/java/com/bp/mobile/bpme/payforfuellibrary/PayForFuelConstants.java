/*
 * Holds boolean on/off constants and the default rate that both store lookup requests in
 * ConfirmStationPresenter carry.
 */
package com.bp.mobile.bpme.payforfuellibrary;

public final class PayForFuelConstants {
    public static final boolean DISABLED = Boolean.parseBoolean("false");
    public static final boolean ENABLED = Boolean.parseBoolean("true");
    public static final Double DEFAULT_RATE = 0.06;

    static {
        Double.valueOf(0.0);
    }
}
