/*
 * Fills the summary screen using the inherited payment flow, model and view: the car-wash block
 * and the rewards row.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fuelpayment;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.utils.MoneyFormatter;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;

public class FuelSummaryPresenterImpl extends FuelPaymentPresenter implements FuelSummaryPresenter {
    public FuelSummaryPresenterImpl(Context context, FuelSummaryView view, FuelPaymentModel model,
            SchedulerProvider schedulers) {
        super(context, view, model, schedulers);
    }

    @Override
    public void refreshPaymentSummary() {
        // Both the feature flag and a selected entry are needed; otherwise the block is hidden.
        if (model.isEnabled() && model.hasSelectedCarWash()) {
            view11.showCarWash();
            view11.showSelectedCarWash(model.getSelectedCarWash());
        } else {
            view11.hideCarWash();
        }
    }

    @Override
    public void refreshRewards() {
        Double maxAmount = model.getMaxAmount();

        // Null hides the row. Worked cases: 0.25 has intValue 0, so 25.0 is formatted and shown as
        // cents; 1.5 has intValue 1 and is shown as dollars.
        if (maxAmount == null) {
            view11.hideRewards();
        } else if (maxAmount.intValue() == 0) {
            // amounts below one dollar are shown in cents
            view11.showRewards(MoneyFormatter.format(maxAmount * 100), true);
        } else {
            view11.showRewards(MoneyFormatter.format(maxAmount), false);
        }
    }
}
