/*
 * Backs the car wash presenter with the session singleton and Android resources. The selection is
 * stored in and read from PayForFuelSession, and the column count follows the number of session
 * vehicles. Each tile's icon is looked up by name from the slot count that getRemainingSlots
 * returns.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.carwash;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.utils.MoneyFormatter;
import com.bp.mobile.bpme.payforfuellibrary.model.SelectableVehicleEntry;
import com.bp.mobile.bpme.payforfuellibrary.model.VehicleEntry;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelSession;

import java.math.RoundingMode;
import java.util.List;

public class CarWashDataSourceImpl implements CarWashDataSource {

    /**
     * Used only to resolve drawable identifiers by name.
     */
    private Context context;

    CarWashDataSourceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void saveItem(SelectableVehicleEntry item) {
        PayForFuelSession.getInstance().setSelectedEntry(item);
    }

    @Override
    public SelectableVehicleEntry getSelectedItem() {
        return PayForFuelSession.getInstance().getSelectedEntry();
    }

    /**
     * Return the count of columns for 2 or 3 columns car wash screen
     */
    @Override
    public int getColumnCount() {
        List<VehicleEntry> activities = PayForFuelSession.getInstance().getVehicles();
        // Two columns for 1 to 4 vehicles, three otherwise, including a null or empty list: 4
        // gives 2, 5 gives 3, 0 gives 3.
        return activities != null &&
                !activities.isEmpty() &&
                activities.size() <= 4 ? 2 : 3;
    }

    /**
     * Format the car wash amount with two decimals.
     */
    @Override
    public String formatAmount(String amount) {
        return MoneyFormatter.format(String.valueOf(amount),
                2,
                RoundingMode.HALF_UP
        );
    }

    @Override
    public int getIconResId(int quantity) {
        // For example, 6 slots resolves ic_car_wash_6 in this package's drawables; getIdentifier
        // returns 0 when no such drawable exists.
        String iconName = "ic_car_wash_" + quantity;
        return context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
    }

    @Override
    public int getRemainingSlots(int numberOfItems, int currentIndex) {
        // Slots count down from 6 by index and never go below 1: index 0 gives 6, index 5 gives 1,
        // and index 6 or later keeps 1. An empty list returns 1 before the index is checked.
        int slots = 1;
        if (numberOfItems == 0) {
            return 1;
        }

        if (currentIndex < 6) {
            slots = 6 - currentIndex;
        }

        return slots;
    }

}
