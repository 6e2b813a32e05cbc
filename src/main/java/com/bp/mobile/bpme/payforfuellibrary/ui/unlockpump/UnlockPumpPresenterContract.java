/*
 * Adds no members to PumpUnlockRepository; UnlockPumpRequestFactory implements it and is handed to
 * the presenter as its interactor.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.unlockpump;

public interface UnlockPumpPresenterContract extends PumpUnlockRepository {

}
