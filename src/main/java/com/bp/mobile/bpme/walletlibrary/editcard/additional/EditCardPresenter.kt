package com.bp.mobile.bpme.walletlibrary.editcard.additional

import com.bp.mobile.bpme.commonlibrary.utils.scheduler.BaseSchedulerProvider

/**
 * Presentation layer implementation to support the edit card operations.
 */
class EditCardPresenter(
    view: EditCardFragmentView,
    interactor: EditCardInteractor,
    schedulerProvider: BaseSchedulerProvider
) : BaseEditCardPresenter(view, interactor, schedulerProvider), EditCardPresenterSpec
