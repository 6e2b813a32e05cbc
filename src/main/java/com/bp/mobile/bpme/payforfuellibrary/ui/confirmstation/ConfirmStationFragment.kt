/*
 * Supplies the shared confirm-station screen with a ConfirmStationPresenter3 built from the
 * hosting activity, the interactor and the shared scheduler provider, then attaches itself as that
 * presenter's view.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation

import android.os.Bundle
import android.view.View
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl

class ConfirmStationFragment : BaseConfirmStationFragment<PayForFuelView>(), ConfirmStationView {
    override fun createPresenter(): PayForFuelView {
        return ConfirmStationPresenter3(activity, interactor,
                SchedulerProviderImpl.getInstance())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching happens only after the base onViewCreated has run.
        presenter.attachView(this)
    }
}
