/*
 * Wraps a copy of a VehicleEntry with a mutable selected flag for pick lists.
 */
package com.bp.mobile.bpme.payforfuellibrary.model;

import java.util.Objects;

public class SelectableVehicleEntry extends VehicleEntry {
    private boolean selected;

    public SelectableVehicleEntry(VehicleEntry vehicle, boolean selected) {
        // Copies through the getters, so the code is trimmed and a null code becomes empty: "  AB1
        // " is stored as "AB1". A null vehicle throws.
        super(vehicle.getName(), vehicle.getCode(), vehicle.getQuantity(), vehicle.getDescription());
        this.selected = selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Adds description to the inherited name-and-code test but never compares selected, so
        // toggling selection leaves equals and hashCode unchanged.
        if (o == null || SelectableVehicleEntry.class != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SelectableVehicleEntry that = (SelectableVehicleEntry) o;
        return Objects.equals(getDescription(), that.getDescription());
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getDescription());
    }
}
