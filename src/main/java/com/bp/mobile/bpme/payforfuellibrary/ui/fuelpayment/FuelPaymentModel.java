/*
 * Extends the CardinalRepository contract with a feature flag, a maximum amount and queries for
 * the selected car-wash entry.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fuelpayment;

import com.bp.mobile.bpme.payforfuellibrary.model.SelectableVehicleEntry;

public interface FuelPaymentModel extends CardinalRepository {

    boolean isEnabled();

    Double getMaxAmount();

    SelectableVehicleEntry getSelectedCarWash();

    boolean hasSelectedCarWash();
}
