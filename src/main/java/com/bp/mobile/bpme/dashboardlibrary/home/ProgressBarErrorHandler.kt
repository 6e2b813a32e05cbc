/*
 * Logs, under RewardsPresenter's tag, that progress bar details failed; used as a doOnError side
 * effect, so the error still propagates.
 */
package com.bp.mobile.bpme.dashboardlibrary.home

import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import io.reactivex.functions.Consumer

/* Error handler for progress bar load error */
internal object ProgressBarErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.formatMessage(RewardsPresenter.logTag, "unable to retrieve progress bar details")
    }
}
