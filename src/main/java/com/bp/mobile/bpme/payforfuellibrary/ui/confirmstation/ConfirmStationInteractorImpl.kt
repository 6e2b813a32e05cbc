/*
 * Implements the confirm-station interactor entirely by inheriting PayForFuelPresenter, passing
 * through the nullable context and scheduler provider.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider

class ConfirmStationInteractorImpl(context: Context?, schedulerProvider: SchedulerProvider?) :
    PayForFuelPresenter(context, schedulerProvider), ConfirmStationInteractor
