/*
 * Logs, under RewardsPresenter's tag, that rewards failed to load; as a doOnError side effect it
 * leaves the error flowing on.
 */
package com.bp.mobile.bpme.dashboardlibrary.home

import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import io.reactivex.functions.Consumer

/* Error handler for rewards load error */
internal object RewardsErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.formatMessage(RewardsPresenter.logTag, "unable to retrieve rewards")
    }
}
