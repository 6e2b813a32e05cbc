/*
 * Keeps one process-wide holder, created eagerly, for the vehicle list, the site resources and the
 * chosen vehicle entry. Callers share it through getInstance(). Lists are stored and returned by
 * reference, so a caller's later edits to a list show up for every other caller.
 */
package com.bp.mobile.bpme.payforfuellibrary.session;

import com.bp.mobile.bpme.payforfuellibrary.model.SelectableVehicleEntry;
import com.bp.mobile.bpme.payforfuellibrary.model.VehicleEntry;
import com.bp.mobile.bpme.payment.SiteResource;

import java.util.ArrayList;
import java.util.List;

public class PayForFuelSession {

    private static final PayForFuelSession instance = new PayForFuelSession();
    private List<VehicleEntry> vehicles;
    /**
     * items starts empty, but setItems can replace it with null; addItem creates a new list in
     * that case. vehicles stays null until setVehicles is called.
     */
    private List<SiteResource> items = new ArrayList<>();

    private SelectableVehicleEntry selectedEntry;

    private PayForFuelSession() {

    }

    public static PayForFuelSession getInstance() {
        return instance;
    }

    public List<VehicleEntry> getVehicles() {
        return vehicles;
    }

    public void setItems(List<SiteResource> items) {
        this.items = items;
    }

    public List<SiteResource> getItems() {
        return items;
    }

    public void setVehicles(List<VehicleEntry> vehicles) {
        this.vehicles = vehicles;
    }

    public SelectableVehicleEntry getSelectedEntry() {
        return selectedEntry;
    }

    public void addItem(SiteResource item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    public void setSelectedEntry(SelectableVehicleEntry selectedEntry) {
        this.selectedEntry = selectedEntry;
    }
}
