/*
 * Drives a ChallengesView from a ChallengesRepository: it loads challenges and shows either the
 * filtered list or an empty state, and it redeems promo codes. Each request runs on the io
 * scheduler, reports back on the main thread, and is added to the base presenter's disposables. A
 * rejected code opens an error dialog whose button tries again, and a failed request is retried
 * once the view reports it is online.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.challenges

import android.os.Bundle
import com.bp.mobile.bpme.commonlibrary.state.HomeSection
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import io.reactivex.functions.Consumer

class ChallengesPresenter2(private val interactor: ChallengesRepository,
                           private val challengesView: ChallengesView,
                          private val schedulerProvider: SchedulerProvider) : BasePresenter<ChallengesView>(),
        ChallengesPresenter {

    val tag = this::class.java.name

    /**
     * Set only by loadArguments, and reading this lateinit property before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var style: HomeSection

    // Retries the redemption once the view reports it is back online.
    private fun queuePromoCode(promoCode: String) {
        challengesView.runWhenOnline { redeemPromoCode(promoCode) }
    }

    override fun showChallengesLoaded() {
        // Challenges are fetched only when the repository reports logging enabled; otherwise
        // nothing is requested and the view stays as it is.
        if (interactor.isLoggingEnabled()) {
            disposables.add(
                    interactor.getChallenges()
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.mainThread())
                            .subscribe(Consumer {
                                // The shown list is the repository's filtered result, so both an
                                // empty fetch and one filtered down to nothing reach
                                // showEmptyState.
                                val sortedChallenges = interactor.filterChallenges(it)

                                if (sortedChallenges.isNotEmpty()) {
                                    challengesView.showChallenges(sortedChallenges)
                                } else {
                                    challengesView.showEmptyState()
                                }
                            }, Consumer {
                                // A failed fetch is only logged; the view gets no error or empty
                                // state.
                                Logger.debug(tag, "unable to retrieve challenges")
                            })
            )
        }
    }


    override fun redeemPromoCode(promoCode: String) {
        // Progress and refreshing are both turned off before the request, and each outcome below
        // turns refreshing back on.
        challengesView.hideProgress()
        challengesView.setRefreshing(false)
        disposables.add(
                interactor.checkPromoCode(promoCode)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.mainThread())
                        .subscribe(Consumer { started ->
                            challengesView.hideLoading()
                            challengesView.setRefreshing(true)
                            // A code the server did not take: the error dialog, whose positive button tries again.
                            if (!started) challengesView.showStartChallengeError { redeemPromoCode(promoCode) }
                        }, Consumer {
                            challengesView.hideLoading()
                            challengesView.setRefreshing(true)
                            // On failure the same code goes to queuePromoCode, which calls this
                            // method again once the view reports it is online.
                            queuePromoCode(promoCode)
                        })
        )
    }

    override fun loadArguments(args: Bundle) {
        // The cast is to a non-null type, so a bundle with no HomeSection under the class-name key
        // throws here.
        style = args.getSerializable(HomeSection::class.java.name) as HomeSection
        if (style == HomeSection.PROGRESS) {
            challengesView.showProgress()
        }
    }

}
