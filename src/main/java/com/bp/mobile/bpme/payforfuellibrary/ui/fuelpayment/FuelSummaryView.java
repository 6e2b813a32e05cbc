/*
 * Extends the payment view with the summary's car-wash block, its selected entry, and a rewards
 * row shown in cents or dollars.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fuelpayment;

import com.bp.mobile.bpme.payforfuellibrary.model.SelectableVehicleEntry;

public interface FuelSummaryView extends FuelPaymentView {
    void showCarWash();

    void hideCarWash();

    void showRewards(String maxAmountString, boolean presentInCents);

    void hideRewards();

    void showSelectedCarWash(SelectableVehicleEntry entry);
}
