/*
 * Turns the fetched rewards status into an Outcome and publishes it through the interactor,
 * fetching on the io scheduler and handling the result on the main thread. It also shows the
 * tutorial when the stored flag is unset.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.rewardsstatus

import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.rewardslibrary.ui.Outcome

internal class RewardsStatusPresenter(
    private val interactor: RewardsStatusInteractor,
    private val schedulerProvider: SchedulerProvider
) : BasePresenter<RewardsStatusView>(), RewardsStatusContract {

    override fun checkRewardsStatus() {
        disposables.add(
            interactor.fetchRewardsStatus()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    {
                        // A false status posts SUCCESS and true posts ERROR. A failed fetch also
                        // posts ERROR, so each completed call posts exactly one outcome.
                        if (it == false) {
                            interactor.postEvent(Outcome.SUCCESS)
                        } else {
                            interactor.postEvent(Outcome.ERROR)
                        }
                    },
                    { interactor.postEvent(Outcome.ERROR) }
                )
        )
    }

    override fun checkTutorialShown() {
        // The flag is only set by markTutorialSeen, which the view calls from showTutorial.
        if (!interactor.isTutorialSeen()) {
            view?.showTutorial()
        }
    }

    override fun markTutorialSeen() = interactor.markTutorialSeen()
}
