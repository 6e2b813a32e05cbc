/*
 * Adds loading the fuel price and storing it as the limit.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment;

public interface PayForFuelScreen extends PayForFuelView {
    void loadFuelPrice(AmountCallback callback);

    void setFuelPrice(Double amount);
}
