/*
 * Answers the fuel payment model's queries from process-wide state. The feature flag comes from a
 * constant, the maximum amount from the PayForFuelState singleton and the car-wash choice from the
 * PayForFuelSession singleton. The remaining repository calls come from CardinalRepositoryImpl,
 * which is built with the given context.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fuelpayment;

import android.content.Context;

import com.bp.mobile.bpme.payforfuellibrary.PayForFuelConstants;
import com.bp.mobile.bpme.payforfuellibrary.model.SelectableVehicleEntry;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelSession;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;

public class FuelPaymentModelImpl extends CardinalRepositoryImpl
        implements FuelPaymentModel {

    public FuelPaymentModelImpl(Context context) {
        super(context);
    }

    @Override
    public boolean isEnabled() {
        return PayForFuelConstants.ENABLED;
    }

    @Override
    public Double getMaxAmount() {
        return PayForFuelState.getInstance().getLimit();
    }

    @Override
    public SelectableVehicleEntry getSelectedCarWash() {
        return PayForFuelSession.getInstance().getSelectedEntry();
    }

    @Override
    public boolean hasSelectedCarWash() {
        // True only when an entry exists and is marked selected; the session entry is looked up
        // twice, once for each check.
        return (PayForFuelSession.getInstance().getSelectedEntry() != null)
                && (PayForFuelSession.getInstance().getSelectedEntry().isSelected());
    }
}
