/*
 * Declares the car wash screen's presenter actions: loading tiles, setting up columns, toggling
 * and restoring the selection, and moving on.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.carwash;

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;
import com.bp.mobile.bpme.payforfuellibrary.model.SelectableVehicleEntry;

public interface CarWashPresenter extends Presenter {
    void loadItems();

    void selectItem(SelectableVehicleEntry selectableVehicleEntry);

    void reselectItem();

    void openNext();

    void setupColumns();
}
