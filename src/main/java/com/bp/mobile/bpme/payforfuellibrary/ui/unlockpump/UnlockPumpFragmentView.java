/*
 * Adds no members to UnlockPumpView; UnlockPumpFragment implements it and is passed to its
 * presenter as the view.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.unlockpump;

public interface UnlockPumpFragmentView extends UnlockPumpView {

}
