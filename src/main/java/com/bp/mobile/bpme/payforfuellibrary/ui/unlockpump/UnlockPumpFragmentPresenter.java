/*
 * Adds no members; this is the presenter type the unlock fragment is built around, and it inherits
 * every callback from FuelTenderView.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.unlockpump;

public interface UnlockPumpFragmentPresenter extends FuelTenderView {

}
