/*
 * Supplies the unlock flow's repository. It builds the base FuelAccessDetail for a transaction
 * from the pay-for-fuel state singleton, the print-receipt preference and the selected vehicle
 * entry in PayForFuelSession. The remaining repository operations come from
 * FuelTenderRepositoryImpl, which receives the same context.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.unlockpump;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.payforfuellibrary.model.SelectableVehicleEntry;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelSession;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.payment.SiteResource;
import com.bp.mobile.bpme.payment2.FuelAccessDetail;

import java.util.ArrayList;
import java.util.List;

public class UnlockPumpRequestFactory extends FuelTenderRepositoryImpl implements UnlockPumpPresenterContract {
    private Context context;

    public UnlockPumpRequestFactory(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Returns a one-element list holding the first session item whose id equals the entry's
     * description, or null when nothing matches; createRequestBase then leaves the selected
     * resources unset.
     */
    public List<SiteResource> findSelectedResources(SelectableVehicleEntry entry) {
        List<SiteResource> list = new ArrayList<>();
        List<SiteResource> resources = PayForFuelSession.getInstance().getItems();
        for (SiteResource res : resources) {
            if (res.getId().contentEquals(entry.getDescription())) {
                list.add(res);
                return list;
            }
        }
        return null;
    }

    @Override
    public FuelAccessDetail createRequestBase() {
        FuelAccessDetail detail = new FuelAccessDetail();
        detail.setPumpNumber(PayForFuelState.getInstance().getSiteName());
        detail.setPrintReceipt(PreferenceHelper.getBoolean(context, "pref_print_receipt"));
        detail.setAcceptanceLocationExternalId(PayForFuelState.getInstance().getCurrency());
        detail.setAcceptanceLocationUri(PayForFuelState.getInstance().getToken());
        // A fixed amount is stored as a number; a full tank stores the fill-my-tank text and leaves it unset.
        String amount = PayForFuelState.getInstance().getAmount();
        // Only plain digits with an optional decimal part pass: "25" gives 25.0 and "25.50" gives
        // 25.5. Values such as "25.", ".5" or a signed number leave the fixed amount unset.
        if (amount != null && amount.matches("\\d+(\\.\\d+)?")) {
            detail.setFixedAmount(Double.parseDouble(amount));
        }

        // Resources are attached only when an entry exists and is marked as selected.
        if (PayForFuelSession.getInstance().getSelectedEntry() != null && PayForFuelSession.getInstance().getSelectedEntry().isSelected()) {
            List<SiteResource> selectedResources = findSelectedResources(PayForFuelSession.getInstance().getSelectedEntry());
            if (selectedResources != null) {
                detail.setSelectedSiteResources(selectedResources);
            }

        }

        return detail;
    }

}
