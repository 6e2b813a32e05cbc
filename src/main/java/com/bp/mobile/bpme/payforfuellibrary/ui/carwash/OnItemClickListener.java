/*
 * Callback for a tapped car wash tile, carrying its selectable entry.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.carwash;

import com.bp.mobile.bpme.payforfuellibrary.model.SelectableVehicleEntry;

public interface OnItemClickListener {
    void onItemClick(SelectableVehicleEntry item);
}
