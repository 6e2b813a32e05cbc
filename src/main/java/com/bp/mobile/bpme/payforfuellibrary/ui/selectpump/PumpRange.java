/*
 * Exposes the lowest and highest pump numbers computed from a loaded list.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.selectpump;

public interface PumpRange {
    int getMaxPump();

    void loadPumpNumbers(String[] pumpNumbers);

    int getMinPump();
}
