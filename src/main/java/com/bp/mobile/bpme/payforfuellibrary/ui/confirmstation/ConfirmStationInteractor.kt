/*
 * Confirm-station interactor contract; it adds nothing to BaseConfirmStationInteractor.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation

interface ConfirmStationInteractor : BaseConfirmStationInteractor
