/*
 * Mediates between the car wash view and its data source. loadItems gives each session vehicle an
 * icon based on its position and then hands the list to the view. selectItem stores the clicked
 * entry, has the view toggle it and then updates the buttons. reselectItem replays the stored
 * selection when the screen resumes.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.carwash;

import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.payforfuellibrary.model.SelectableVehicleEntry;
import com.bp.mobile.bpme.payforfuellibrary.model.VehicleEntry;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelSession;

import java.util.List;

public class CarWashPresenterImpl extends BasePresenter<CarWashView> implements CarWashPresenter {

    private CarWashView view;
    private CarWashDataSource dataSource;

    public CarWashPresenterImpl(CarWashDataSource dataSource, CarWashView view) {
        this.view = view;
        this.dataSource = dataSource;
    }

    /**
     * Reads the flag after the view has toggled it, so a newly selected entry shows its code and
     * amount and a deselected one hides the buttons.
     */
    private void showSelection(SelectableVehicleEntry item) {
        if (item.isSelected()) {
            String formatted = dataSource.formatAmount(item.getName());
            view.showAmounts(item.getCode(), formatted);
        } else {
            view.hideButtons();
        }
    }

    @Override
    public void loadItems() {
        // A null vehicle list leaves the screen empty, because no view call is made.
        List<VehicleEntry> items = PayForFuelSession.getInstance().getVehicles();
        if (items != null) {
            int numberOfItems = items.size();
            for (int i = 0; i < numberOfItems; i++) {
                final VehicleEntry element = items.get(i);
                int remainingSlots = dataSource.getRemainingSlots(numberOfItems, i);
                // Writes onto the VehicleEntry objects returned by the session. With 3 vehicles
                // the slots are 6, 5 and 4, so the icons are ic_car_wash_6, ic_car_wash_5 and
                // ic_car_wash_4.
                element.setQuantity(dataSource.getIconResId(remainingSlots));
            }

            int columns = dataSource.getColumnCount();
            view.showItems(items, columns);
        }
    }

    @Override
    public void selectItem(SelectableVehicleEntry item) {
        // The view call must come before showSelection, which reads the toggled flag: clicking an
        // unselected tile makes the adapter select it, and then showAmounts runs.
        dataSource.saveItem(item);
        view.selectItem(item);
        showSelection(item);
    }

    @Override
    public void reselectItem() {
        // Nothing happens when no selection is stored, so the tiles and buttons keep their current
        // state.
        if (dataSource.getSelectedItem() != null) {
            final SelectableVehicleEntry item = dataSource.getSelectedItem();
            view.updateItem(item);
            showSelection(item);
        }
    }

    @Override
    public void openNext() {
        view.openNavigation();
    }

    @Override
    public void setupColumns() {
        int columns = dataSource.getColumnCount();
        view.setColumns(columns);
    }

}
