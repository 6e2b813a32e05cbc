package com.bp.mobile.bpme.walletlibrary.editcard.additional

import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider

/**
 * Presentation layer implementation to support the edit card operations.
 */
class EditCardPresenter(
    view: EditCardFragmentView,
    interactor: EditCardInteractor,
    schedulerProvider: SchedulerProvider
) : BaseEditCardPresenter(view, interactor, schedulerProvider), EditCardPresenterSpec
