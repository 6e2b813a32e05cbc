/*
 * Presents the earn-rewards screen. loadRewards shows a fragment taken from the session's cart
 * source. loadEverydayRewards first observes the reward state and, on SUCCESS, calls
 * loadProgressDetails, which fetches progress details and base offers together. Both paths end in
 * applyDetailsAndOffers, which hides loading, chooses default or real progress, picks the featured
 * offer and reveals the content. Subscriptions run on the io scheduler, deliver on the main thread
 * and are kept in the inherited disposables. The companion's defaultDetails and defaultOffer are
 * the fallbacks used when a source fails or returns nothing.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.earnrewards

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter
import com.bp.mobile.bpme.commonlibrary.utils.DateHelper
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.rewardslibrary.ui.Outcome
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Offer
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails
import io.reactivex.Observable

/**
 * Drives EarnRewardsScreenView and takes calls through EarnRewardsView; every view call is skipped
 * while no view is attached.
 */
internal class EarnRewardsPresenter(
    private val context: Context,
    private val earnRewardsInteractor: EarnRewardsInteractor,
    private val schedulerProvider: SchedulerProvider
) : BasePresenter<EarnRewardsScreenView>(), EarnRewardsView {
    
    override fun loadRewards() {
        // Reads the fragment from the SessionManager singleton's cart source; nothing is fetched
        // or subscribed here.
        view?.showInfoFragment(SessionManager.getInstance().cartSource.getFragment())
    }

    override fun loadEverydayRewards() {
        disposables.add(
            earnRewardsInteractor.observeRewardState()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ outcome: Outcome ->
                    if (outcome == Outcome.SUCCESS) {
                        // Only a SUCCESS outcome triggers the fetch. Any other outcome, or a
                        // stream error, renders the fallback pair directly, so the view shows
                        // default progress and the default featured offer with the offer list
                        // hidden.
                        loadProgressDetails()
                    } else {
                        applyDetailsAndOffers(
                            Pair(
                                defaultDetails, listOf()
                            )
                        )
                    }
                }, {
                    applyDetailsAndOffers(
                        Pair(
                            defaultDetails, listOf()
                        )
                    )
                })
        )
    }


    override fun loadProgressDetails() {
        // Paired with hideLoading in applyDetailsAndOffers, which runs for every zipped pair
        // because both sources recover from their errors.
        view?.showLoading()

        // Each source falls back to its default so the other one can still be shown.
        disposables.add(
            Observable.zip(
                earnRewardsInteractor.fetchProgressDetails(context).doOnError {
                    Logger.formatMessage(tag, "unable to retrieve offers")
                }.onErrorReturn { defaultDetails },
                earnRewardsInteractor.fetchBaseOffers(context).doOnError {
                    Logger.formatMessage(tag, "unable to retrieve offers")
                }.onErrorReturn { listOf() },
                { progressbarDetails, offers -> Pair(progressbarDetails, offers) })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe {
                    applyDetailsAndOffers(it)
                })
    }

    private fun showEmptyOffers() {
        view?.showContent()
        view?.hideOffers()
        view?.showFeaturedOffer(defaultOffer)
    }

    private fun showOffers(offers: List<Offer>) {
        val featuredPromo = earnRewardsInteractor.findBasicPromotion(offers)

        view?.showFeaturedOffer(featuredPromo)

        // isRewardActive may return null, and in that case the offer list visibility is left as it
        // was.
        earnRewardsInteractor.isRewardActive(featuredPromo)?.apply {
            if (this) {
                view?.showOffers()
            } else {
                view?.hideOffers()
            }
        }
    }

    private fun applyDetailsAndOffers(detailsAndOffers: Pair<ProgressbarDetails, List<Offer>>) {
        view?.hideLoading()

        // onErrorReturn hands back this same defaultDetails instance, so this check recognises a
        // failed fetch. Real details go through applyProgressDetails for the target, the zero flag
        // and the completion state.
        if (detailsAndOffers.first != defaultDetails) {
            applyProgressDetails(detailsAndOffers.first)
        } else {
            view?.showDefaultProgress(defaultDetails)
        }

        if (detailsAndOffers.second.isNotEmpty()) {
            showOffers(detailsAndOffers.second)
        } else {
            showEmptyOffers()
        }

        view?.showContent()
    }

    private fun applyProgressDetails(details: ProgressbarDetails) {
        view?.setSpendingTarget(details.spendingTarget)
        view?.setZeroValue(earnRewardsInteractor.isZeroValue(details.progressPercentage))

        // This is an exact float match: a percentage of 99.9 still takes the in-progress branch,
        // and only exactly 100 shows the completed bar and message.
        if (details.progressPercentage == 100f) {
            view?.showCompletedProgress(details)
            view?.showCompletedMessage(details)
        } else {
            view?.showInProgress(details)
            view?.showDefaultProgress(details)
        }
    }


    override fun formatCents(cents: Float): String {
        return earnRewardsInteractor.formatCents(cents)
    }

    companion object {
        private val tag: String = this::class.java.name

        // Used when no progress details are available.
        private val defaultDetails = ProgressbarDetails(
            progressPercentage = 0F,
            leftForThreshold = 100F,
            thresholdBeginDate = "",
            thresholdEndDate = DateHelper.formatEndOfMonth("M/d/yy"),
            registrationDate = "",
            bypassSpendTarget = false,
            spendingTarget = 100
        )
        private val defaultOffer =
            Offer("", "", "", "", "", "", 0f, false, false, "", 0, 0, false)
    }
}
