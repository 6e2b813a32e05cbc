/*
 * Subclass of ConfirmStationPresenter2 typed to ConfirmStationView; it forwards its constructor
 * arguments unchanged and adds PayForFuelView with no members of its own.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider

class ConfirmStationPresenter3
constructor(context: Context?,
            confirmStationFragmentInteractor: ConfirmStationInteractor,
            schedulerProvider: SchedulerProvider) : ConfirmStationPresenter2<ConfirmStationView>(
    context,
    confirmStationFragmentInteractor,
    schedulerProvider
), PayForFuelView
