package com.bp.mobile.bpme.payforfuellibrary.ui.carwash;

import com.bp.mobile.bpme.payforfuellibrary.model.SelectableVehicleEntry;

public interface CarWashDataSource {
    void saveItem(SelectableVehicleEntry item);

    SelectableVehicleEntry getSelectedItem();

    /**
     * Return the count of columns for 2 or 3 columns car wash screen
     */
    int getColumnCount();

    /**
     * Format the car wash amount with two decimals.
     */
    String formatAmount(String amount);

    /**
     * Returns a drawable resource id for the given slot count, or 0 when none exists.
     */
    int getIconResId(int quantity);

    int getRemainingSlots(int size, int index);
}
