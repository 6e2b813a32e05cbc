/*
 * Callbacks for a nearby-store lookup: store found, none found, or failure.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation;

public interface StoreSearchListener {

    void showStoreError();

    void showStoreFound();

    void showNoStoresFound();
}
