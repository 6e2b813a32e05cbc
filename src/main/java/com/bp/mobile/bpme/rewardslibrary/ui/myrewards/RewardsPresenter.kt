/*
 * Drives the my-rewards screen. loadRewardsConfig fetches the config: a SUCCESS outcome runs
 * loadPromotions, and any other outcome or an error shows empty data instead. loadPromotions zips
 * rewards, promotions and the rewards summary into one Triple. applyLoadedData turns that Triple
 * into the total and the offer sections shown by the view. Fetches run on the io scheduler and
 * results arrive on the main thread. Each subscription is added to the disposables inherited from
 * BasePresenter. loadActiveRewards picks the rewards pane from the stored card type.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.myrewards

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter
import com.bp.mobile.bpme.commonlibrary.utils.BpCardStateStore
import com.bp.mobile.bpme.commonlibrary.utils.BpCardType
import com.bp.mobile.bpme.commonlibrary.utils.NumberUtil
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Offer
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Reward
import com.bp.mobile.bpme.rewardslibrary.ui.Outcome
import io.reactivex.Observable
import io.reactivex.functions.Function3

internal class RewardsPresenter(
    private val appContext: Context,
    private val interactor: MyRewardsDataSource,
    private val schedulerProvider: SchedulerProvider
) : BasePresenter<RewardsView>(), OffersView {

    companion object {
        private val TAG: String = this::class.java.name
        /**
         * Fallback summary, used when the summary fetch fails or when the config does not return
         * SUCCESS.
         */
        private val defaultProgressBar = ProgressbarDetails(0F, 100F, "", "", "", false, 100)
    }

    private fun updateRewardsTotal(rewards: List<Reward>) {
        if (rewards.isEmpty()) {
            // An empty list shows "0" in cents without asking the interactor for a sum.
            view?.showTotalCents("0")
        } else {
            val sum = interactor.sumActiveRewards(rewards)
            // toInt truncates, so only sums under one unit fall through to cents: 12.5 shows as
            // dollars, while 0.75 becomes 0.75 * 100 = 75 cents.
            if (sum.toInt() != 0) {
                view?.showTotalDollars(NumberUtil.removeDecimalsIfNeeded(sum))
            } else {
                view?.showTotalCents(NumberUtil.removeDecimalsIfNeeded(sum * 100))
            }
        }
    }

    override fun loadRewardsConfig() {
        disposables.add(
            interactor.getRewardsConfig()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    { outcome ->
                        when (outcome) {
                            // Only SUCCESS goes on to load promotions, and that path is the only
                            // one that shows the progress bar.
                            Outcome.SUCCESS -> loadPromotions()
                            else -> applyLoadedData(
                                Triple(
                                    listOf(),
                                    listOf(),
                                    defaultProgressBar
                                )
                            )
                        }
                    },
                    {
                        // A failed config fetch is handled the same way as a non-SUCCESS outcome:
                        // both show no rewards and no offers.
                        applyLoadedData(
                            Triple(
                                listOf(),
                                listOf(),
                                defaultProgressBar
                            )
                        )
                    }
                )
        )
    }

    override fun loadActiveRewards() {
        // Card types other than the three named ones fall back to the default active-rewards pane.
        when (BpCardStateStore.getActiveBpCardType(appContext)) {
            BpCardType.BP_GASOLINE -> view?.showGasolineRewards()
            BpCardType.BP_VISA -> view?.showVisaRewards()
            BpCardType.DEFAULT -> view?.showActiveRewards()
            else -> view?.showActiveRewards()
        }
    }

    override fun loadPromotions() {
        view?.showProgressBar()

        // Each source falls back to a default value, so the combined result is still delivered
        disposables.add(
            Observable.zip(
                interactor.getRewards().doOnError { Logger.formatMessage(TAG, "unable to retrieve rewards") }
                    .onErrorReturn { listOf() },
                interactor.getPromotions().doOnError { Logger.formatMessage(TAG, "unable to retrieve offers") }
                    .onErrorReturn { listOf() },
                interactor.getRewardsSummary().doOnError { Logger.formatMessage(TAG, "unable to retrieve progressbar") }
                    .onErrorReturn { defaultProgressBar },
                Function3 { rewards: List<Reward>, offers: List<Offer>, progressBar: ProgressbarDetails ->
                    Triple(rewards, offers, progressBar)
                }
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    {
                        // The progress bar is hidden only after the total and offers have been
                        // pushed to the view.
                        applyLoadedData(it)
                        view?.hideProgressBar()
                    },
                    { view?.hideProgressBar() }
                )
        )
    }

    /**
     * The first item of the Triple feeds the total, the second the offers, and the third supplies
     * the end date passed to mapPromotions.
     */
    private fun applyLoadedData(data: Triple<List<Reward>, List<Offer>, ProgressbarDetails>) {
        updateRewardsTotal(data.first)
        showOffers(data.second, data.third.thresholdEndDate)
    }

    private fun showOffers(offers: List<Offer>, endDate: String) {
        val sections = interactor.mapPromotions(offers, endDate)
        // When mapping yields no sections, the empty state is shown instead of an empty list.
        if (sections.size != 0) {
            view?.showOfferList(sections)
        } else {
            view?.showNoOffers()
        }
    }
}
