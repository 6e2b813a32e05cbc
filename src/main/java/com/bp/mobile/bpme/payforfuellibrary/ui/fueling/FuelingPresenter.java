package com.bp.mobile.bpme.payforfuellibrary.ui.fueling;

/**
 * Contract for this class is same as StartFuelingPresenterContract
 */
public interface FuelingPresenter extends StartFuelingPresenterContract {

}
