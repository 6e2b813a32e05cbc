/*
 * Runs the home dashboard's rewards area and nearby-station lookup, answering DashboardView
 * callbacks and location updates. Progress bar details and rewards are fetched as two Singles,
 * zipped into one pair and observed on the main thread. handleResult then either renders them
 * (Loaded) or falls back (Idle) to the balance or a dashboard refresh. Enrolment runs in order: a
 * successful loyalty event from showEverydayReward calls checkEnrolmentStatus, which loads details
 * only when offers are not missing. loadRewards starts location updates, and each fix far enough
 * from the last one looks up and saves the nearby store; every subscription goes into disposables.
 */
package com.bp.mobile.bpme.dashboardlibrary.home

import android.location.Location
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.model.StationContext
import com.bp.mobile.bpme.commonlibrary.location.LocationListener
import com.bp.mobile.bpme.commonlibrary.location.request.LocationRequest
import com.bp.mobile.bpme.commonlibrary.state.EnrolmentStatus
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter
import com.bp.mobile.bpme.commonlibrary.utils.BpCardType
import com.bp.mobile.bpme.commonlibrary.utils.BrandActionRunner
import com.bp.mobile.bpme.commonlibrary.utils.DateUtil
import com.bp.mobile.bpme.commonlibrary.utils.GeoDistance
import com.bp.mobile.bpme.commonlibrary.utils.NumberUtil
import com.bp.mobile.bpme.commonlibrary.utils.TaggedConsumer
import com.bp.mobile.bpme.commonlibrary.utils.content.AnalyticsItem
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.dashboardlibrary.DashboardViewIds
import com.bp.mobile.bpme.dashboardlibrary.DrawableResources
import com.bp.mobile.bpme.dashboardlibrary.StringResources
import com.bp.mobile.bpme.dashboardlibrary.model.BonusOffer
import com.bp.mobile.bpme.mbasslibrary.model.store.NoStoresFoundException
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Reward
import io.reactivex.Single

class RewardsPresenter(private val interactor: DashboardPresenter, private val schedulerProvider: SchedulerProvider) : BasePresenter<HomeDashboardView>(), DashboardView, LocationListener {

    /* Last location used for the nearby store lookup */
    private var lastLatitude: Double = 0.toDouble()
    /**
     * loadRewards and a failed lookup reset both to 0.0, so the next fix is measured against 0,0
     * and counts as a move unless it lies within 5 of that point.
     */
    private var lastLongitude: Double = 0.toDouble()

    /**
     * Called after a new nearby store is saved; passes StationContext's address, mobile flag and
     * fuel brand to the view.
     */
    private fun showStationInfo() {
        val address = StationContext.stationAddress
        view?.showMessage(address, StationContext.mobileEnabled, StationContext.isAmocoFuelBrand)
    }

    /**
     * Gates showWelcomeMessage and picks the Idle branch in handleResult.
     */
    private fun isRewardsEligible(): Boolean {
        return interactor.isProgressBarCached() && interactor.isRewardsListCached()
    }

    /**
     * Any card type other than the three listed leaves the view unchanged; showSignInPrompt and
     * showStoreLocator call this before showRewardsList.
     */
    private fun showRewardsByCardType() {
        val loyaltyData = interactor.getLoyaltyData()
        when (loyaltyData) {
            BpCardType.BP_VISA -> view?.showNoRewards()
            BpCardType.BP_GASOLINE -> view?.clearRewards()
            BpCardType.DEFAULT -> view?.showEmptyState()
            else -> Unit
        }
    }

    /**
     * Picks the active-rewards heading by card type; only BP_VISA passes the two extra true flags,
     * and other types leave the view untouched.
     */
    private fun showActiveRewardsByCardType() {
        val loyaltyData = interactor.getLoyaltyData()
        when (loyaltyData) {
            BpCardType.BP_VISA -> view?.displayActiveRewards(StringResources.active_rewards_with_bp_visa, true, true)
            BpCardType.BP_GASOLINE -> view?.displayActiveRewards(StringResources.active_rewards_bp_credit_card)
            BpCardType.DEFAULT -> view?.displayActiveRewards(StringResources.active_rewards)
            else -> Unit
        }
    }

    private fun showRewardsTotal(rewardList: List<Reward>) {
        val total = interactor.calculateRewardsTotal(rewardList)
        // toInt truncates, so a total of 2.0 goes to showTitle, while 0.75 becomes 0 and goes to
        // showWarning with 75.0 before decimals are trimmed.
        if (total.toInt() != 0) {
            view?.showTitle(NumberUtil.removeDecimalsIfNeeded(total))
        } else {
            view?.showWarning(NumberUtil.removeDecimalsIfNeeded(total * 100))
        }
    }

    /**
     * The default reads the accounts at call time; null returns before anything, so the
     * active-rewards heading is not refreshed either.
     */
    private fun showRewardsList(accounts: List<PaymentCard>? = MainAPI.getInstance().userAccount.accounts) {
        if (accounts == null) {
            return
        }
        // List equality compares contents, so any empty list takes this branch and shows the list
        // with refreshing set; a non-empty list only hides the spinner.
        if (accounts == emptyList<PaymentCard>()) {
            view?.showRewardsList()
            view?.setRefreshing(true)
        } else {
            view?.hideSpinner()
        }
        showActiveRewardsByCardType()
    }

    private fun subscribeToProgressAndRewards(progress: Single<ProgressbarDetails>, rewards: Single<List<Reward>>) {
        // zip emits once both Singles succeed; if either fails, its doOnError handler logs which
        // one, the other source is disposed, and the error path below reports Idle.
        val combinedSource = Single.zip(progress.doOnError(ProgressBarErrorHandler),
                rewards.doOnError(RewardsErrorHandler), ProgressRewardsCombiner)
        disposables.add(combinedSource
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    handleResult(Loaded(it))
                }, {
                    handleResult(Idle)
                    Logger.formatMessage(logTag, "unable to retrieve data")
                }))
    }

    /**
     * isProgressComplete picks category or cards. The two banners are independent: the completion
     * banner needs complete and expired, the campaign banner follows shouldShowProgressBar, and
     * when both hold the campaign banner is sent last.
     */
    private fun applyProgressbarDetails(progressBarDetails: ProgressbarDetails) {
        /* Show progress bar only while the progress is not complete */
        if (!interactor.isProgressComplete(progressBarDetails.progressPercentage)) {
            view?.showCategory(progressBarDetails)
        } else {
            view?.showCards()
        }
        /* If the calculation is completed for the progress bar, check the progress bar expiry date */
        if (interactor.isProgressComplete(progressBarDetails.progressPercentage) &&
                interactor.isProgressBarExpired(progressBarDetails.thresholdEndDate)) {
            val calendarEndDate = progressBarDetails.thresholdEndDate
            val formattedDate = DateUtil.formatDateOrNow(calendarEndDate, "MM/dd/yyyy", "M/d/yy")
            val bonusOffer = BonusOffer(DrawableResources.reward_completed_image, StringResources.bpmerewards_progress_Complete_title,
                    StringResources.bpmerewards_youve_just_unlocked_your_bpme_reward_text, formattedDate)
            view?.showRewardsBanner(bonusOffer)
        }
        /* Check if the progress bar should be shown or not based on the progress bar details */
        if (interactor.shouldShowProgressBar(progressBarDetails)) {
            val registrationDate = DateUtil.formatDateOrNow(progressBarDetails.registrationDate, "MM/dd/yyyy", "M/d/yy")
            val bonusOffer = BonusOffer(DrawableResources.every_day_rewards_image, StringResources.campaing_title,
                    StringResources.campaing_details, registrationDate)
            view?.showRewardsBanner(bonusOffer)
        }
    }

    /**
     * Loaded renders progress, total and heading in that order; Idle shows the balance when both
     * caches are filled, otherwise refreshes the dashboard.
     */
    private fun handleResult(result: RewardsResult) {
        when (result) {
            is Loaded -> {
                applyProgressbarDetails(result.data.first)
                showRewardsTotal(result.data.second)
                // The active rewards line replaces an earlier "unavailable" error text.
                showActiveRewardsByCardType()
            }
            is Idle -> {
                // This is true only when both the progress bar and the rewards list are cached.
                if (isRewardsEligible()) {
                    view?.showBalance()
                } else {
                    view?.refreshDashboard()
                    // The spinner appears only on the first rewards view, as the interactor
                    // reports it.
                    if (interactor.isFirstRewardsView()) view?.showSpinner()
                }
            }
        }
    }

    /**
     * Shows whatever fragment the cart source currently provides.
     */
    override fun showProgressBar() {
        val currentCart = MainAPI.getInstance().cartSource.getFragment()
        view?.showFragment(currentCart)
    }

    /**
     * Only ENROLMENT_SUCCESS moves on to checkEnrolmentStatus; other statuses and stream errors
     * are just logged, so handleResult is not reached from here.
     */
    override fun showEverydayReward() {
        disposables.add(interactor.getLoyaltyEvents()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    when (it) {
                        EnrolmentStatus.ENROLMENT_SUCCESS -> {
                            checkEnrolmentStatus()  // Enrollment in loyalty succeded
                        }
                        else -> Logger.formatMessage(logTag, "unable to enroll in loyalty")
                    }
                }, { error ->
                    Logger.error(logTag, error.message, error)
                }))
    }

    override fun onStationFinderClicked() {
        interactor.postEvent(AnalyticsItem.StationFinderHomeItem())
        view?.showHeader()
    }

    override fun onMyRewardsClicked() {
        view?.hideEmptyRewards()
    }

    override fun showStoreLocator() {
        showRewardsByCardType()
        showRewardsList()
    }

    override fun onProgressClicked() {
        interactor.postEvent(AnalyticsItem.ProgressBarItem())
        view?.showEmptyRewards()
    }

    /* Starts the location updates */
    override fun loadRewards() {
        //set to zero so ensure user moved alerts gets triggered
        lastLatitude = 0.0
        lastLongitude = 0.0
        // This presenter is the listener, so fixes arrive in onLocationChanged until hideLoading
        // stops the updates.
        interactor.startLocationUpdates(this, LocationRequest.HIGH_ACCURACY)
        view?.hideRewardsList()
    }

    fun loadEnrolmentDetails() {
        // firstOrError takes the first emission of each source; a source that completes empty
        // fails the zip and leads to Idle.
        subscribeToProgressAndRewards(interactor.getCurrentProgressBar().firstOrError(), interactor.getActiveRewards().firstOrError())
    }

    /**
     * Only a false result loads enrolment details; true, or an error, ends in Idle.
     */
    fun checkEnrolmentStatus() {
        disposables.add(interactor.getRewardsStatus()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ offersMissing ->
                    if (offersMissing == false) {
                        loadEnrolmentDetails()
                    } else handleResult(Idle)
                }, {
                    handleResult(Idle)
                }))
    }

    override fun refreshDashboard() {
        // TrackScreenViewAction logs the screen view at most once per process through
        // isScreenTracked.
        BrandActionRunner.runIfBrand(TrackScreenViewAction)
    }

    override fun showCompletionDialog() {
        // The interactor chooses the greeting from the current minutes of the day.
        val message = interactor.getGreeting(interactor.getMinutesOfDay())
        view?.showDialog(message, interactor.getGivenName())
    }

    override fun showWelcomeMessage() {
        // Nothing fetched yet: the first view waits for the enrolment result (showEverydayReward)
        // to fetch, as later views do, instead of reading the empty cache as an error.
        if (!isRewardsEligible()) return
        // Reads the cached progress bar and eligible rewards, unlike loadEnrolmentDetails, which
        // reads current progress and active rewards.
        subscribeToProgressAndRewards(interactor.getCachedProgressBar().firstOrError(), interactor.getEligibleRewards().firstOrError())
    }

    override fun showNoNetwork() {
        view?.onRetry()
    }

    override fun showCachedData() {
        // Marks the dashboard item checked in the navigation view, then selects the home item.
        MainAPI.getInstance().sessionListener.getNavigationView().setCheckedItem(DashboardViewIds.dashboard_navigation_menu_item)
        MainAPI.getInstance().sessionListener.selectMenuItem(DashboardViewIds.navigation_home)
    }

    override fun showRewardsTutorial() {
        interactor.postEvent(AnalyticsItem.PaymentMethodItem())
        view?.dismissDialog()
    }

    override fun onPayForFuelClicked(message: String?) {
        interactor.postEvent(AnalyticsItem.PayForFuelItem())
        view?.showError(message)
    }

    /* Load card or rewards list from memory */
    override fun showSignInPrompt() {
        val walletAPI = MainAPI.getInstance().userAccount
        val accounts = walletAPI.accounts
        // With no accounts in memory, waits for observeAccounts; each emitted list, even an empty
        // one, goes to showRewardsList.
        if (accounts == null || accounts.isEmpty()) {
            disposables.add(walletAPI.observeAccounts()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(object : TaggedConsumer<List<PaymentCard>>(logTag) {
                        override fun accept(list: List<PaymentCard>) {
                            showRewardsByCardType()
                            showRewardsList(list)
                        }
                    }, {
                        /* We have not been able to retrieve our accounts but we show an empty view */
                        view?.showEmptyState()
                    }))
        } else {
            showRewardsByCardType()
            showRewardsList()
        }
    }

    override fun detachView() {
        // The view is detached first, then the interactor's station details are cleared.
        super.detachView()
        interactor.clearStationDetails()
    }

    override fun hideLoading() {
        // Stops the updates started by loadRewards.
        interactor.stopLocationUpdates()
    }

    override fun onLocationChanged(location: Location) {
        val lat = location.latitude
        val lon = location.longitude

        // Argument order is latitude, last latitude, longitude, last longitude; the threshold of 5
        // is in the unit haversineDistance returns.
        val dist = GeoDistance.haversineDistance(lat, lastLatitude, lon, lastLongitude)

        if (dist >= 5) {
            Logger.formatMessage(logTag, "user moved:" + dist)
            // Coordinates move before the lookup runs, so later fixes within 5 of this one start
            // no new lookup, even while this one is pending.
            lastLatitude = lat
            lastLongitude = lon

            disposables.add(interactor.getNearbyStore(lon, lat)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .filter(NewStoreFilter)
                    .doOnComplete {
                        // Runs when the stream completes; offers are hidden and refreshing set
                        // only when StationContext holds no station.
                        if (StationContext.externalId == "") {
                            view?.hideOffers()
                            view?.setRefreshing(true)
                        }
                    }
                    .subscribe({ store ->
                        Logger.formatMessage(logTag, "found result externalId " + store.externalId)
                        // A store with an empty externalId is not saved; offers are hidden
                        // instead.
                        if (!store.externalId.equals("", ignoreCase = true)) {
                            interactor.saveStoreDetails(store)
                            showStationInfo()
                        } else {   // When the location does not contain a BP Me Station
                            view?.hideOffers()
                        }
                        view?.setRefreshing(true)
                    }, { error ->
                        Logger.error(logTag, error.message, error)
                        // No stores found hides offers, any other error shows them; either way the
                        // balance is hidden and the coordinates reset so the next fix retries.
                        if (error is NoStoresFoundException) {
                            view?.hideOffers()
                        } else {
                            view?.showOffers()
                        }
                        view?.hideBalance()
                        lastLatitude = 0.0
                        lastLongitude = 0.0
                    }))
        }
    }

    companion object {

        /**
         * Shared with TrackScreenViewAction; the code here only ever sets it to true.
         */
        var isScreenTracked = false

        /**
         * Inside the companion object, this is the companion, so the tag is the companion class's
         * name; ProgressBarErrorHandler and RewardsErrorHandler log under it too.
         */
        val logTag = this.javaClass.name
    }
}
