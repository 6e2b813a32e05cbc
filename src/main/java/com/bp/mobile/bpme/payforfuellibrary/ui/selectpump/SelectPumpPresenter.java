/*
 * Handles pump selection. It reads pump options from PayForFuelState, logs their numeric range
 * through PumpRangeCalculator, and then tells the view to fill its picker, which reads back the
 * same array through getPumpNumbers. Picker value 1 disables the choose button and any other value
 * enables it. Navigation sets a preference flag, then shows a car-wash screen if the session has
 * vehicles, otherwise the payment screen.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.selectpump;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.payforfuellibrary.model.SelectableVehicleEntry;
import com.bp.mobile.bpme.payforfuellibrary.model.VehicleEntry;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelSession;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.payforfuellibrary.ui.carwash.CarWashFragment;
import com.bp.mobile.bpme.payforfuellibrary.ui.payment.BasePaymentFragment;
import com.bp.mobile.bpme.payforfuellibrary.DrawableRes;

import java.util.List;

public class SelectPumpPresenter extends BasePresenter<SelectPumpView> implements SelectPumpPresenterContract {
    private static final String TAG = "e";
    Context context;
    SelectPumpView view;
    PumpRange pumpRange;
    String[] pumpNumbers;

    public SelectPumpPresenter(Context context, SelectPumpView view) {
        this.context = context;
        this.view = view;
        this.pumpRange = new PumpRangeCalculator(context);
    }

    @Override
    public String[] getPumpNumbers() {
        return pumpNumbers;
    }

    @Override
    public void loadPumpNumbers() {
        // Stored before the view callback, because populatePumpPicker reads this field through
        // getPumpNumbers.
        pumpNumbers = PayForFuelState.getInstance().getOptions();
        pumpRange.loadPumpNumbers(pumpNumbers);
        // The calculator skips element 0, so the logged range covers only the later options.
        Logger.trace(TAG, "Available pump numbers: " + pumpRange.getMinPump() + ":" + pumpRange.getMaxPump());

        view.populatePumpPicker();
    }

    @Override
    public void onPumpSelected(int i) {
        // Only the first picker position disables choose; for example, 1 disables it while 2 or 3
        // enables it.
        if (i == 1)
            view.setChooseButtonEnabled(false);
        else
            view.setChooseButtonEnabled(true);
    }

    @Override
    public void navigateToPayment() {
        List<VehicleEntry> vehicles = PayForFuelSession.getInstance().getVehicles();
        // Stored before the branch, so both destinations see the flag set.
        PreferenceHelper.putBoolean(context, "update_card_fields_alert", true);

        if (vehicles != null && !vehicles.isEmpty()) {
            view.showFragment(CarWashFragment.newInstance(), true, DrawableRes.gradient_background);
        } else {
            view.showFragment(BasePaymentFragment.newInstance(), true, DrawableRes.gradient_background);
        }
    }

    @Override
    public void clearPaymentListener() {
        // The cast selects the SelectableVehicleEntry overload for the null argument.
        PayForFuelSession.getInstance().setSelectedEntry((SelectableVehicleEntry)null);
    }
}
