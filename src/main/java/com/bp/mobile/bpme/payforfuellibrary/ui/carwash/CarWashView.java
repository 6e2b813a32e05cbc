/*
 * Lists the calls the car wash presenter makes on its screen: grid setup, showing items, selection
 * updates, bottom button states and navigation to the next screen.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.carwash;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;
import com.bp.mobile.bpme.payforfuellibrary.model.SelectableVehicleEntry;
import com.bp.mobile.bpme.payforfuellibrary.model.VehicleEntry;

import java.util.List;

interface CarWashView extends MvpView {

    void updateItem(SelectableVehicleEntry selectableCarWashEntry);

    void selectItem(SelectableVehicleEntry selectedItem);

    void openNavigation();

    void showAmounts(String code, String amount);

    void setColumns(int columns);

    void hideButtons();

    void showItems(List<VehicleEntry> activities, int columns);
}
