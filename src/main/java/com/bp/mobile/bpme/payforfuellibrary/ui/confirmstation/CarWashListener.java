/*
 * Receives the outcome of turning a pump list into car-wash entries: sorted list, error, or none.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation;

import com.bp.mobile.bpme.payforfuellibrary.model.VehicleEntry;

import java.util.List;

public interface CarWashListener {

    void showCarWashError();

    void showCarWashes(List<VehicleEntry> vehicles);

    void showNoCarWashes();
}
