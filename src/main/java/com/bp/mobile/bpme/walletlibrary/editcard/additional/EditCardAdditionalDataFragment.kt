package com.bp.mobile.bpme.walletlibrary.editcard.additional

import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl

/**
 * This is a fragment that implements the edit card screen.
 * It allows editing the additional details of a specific card
 */
class EditCardAdditionalDataFragment : AbstractEditCardFragment(), EditCardFragmentView {


    /**
     * Needs an attached context; context!! throws if none is available when this runs.
     */
    override fun createPresenter(): EditCardPresenterContract {
        val cardDataInteractor = CardDataInteractorImpl(context!!)
        val appSchedulerProvider = SchedulerProviderImpl.getInstance()
        return EditCardPresenter(this, cardDataInteractor, appSchedulerProvider)
    }
}
