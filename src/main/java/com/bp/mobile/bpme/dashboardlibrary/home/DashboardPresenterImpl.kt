/*
 * Implements the dashboard presenter by delegating to shared singletons: MainAPI,
 * RewardsRepository, StationContext, PreferenceHelper and the location tracker. Station data flows
 * from a StoreResponse into the global StationContext, and clearStationDetails resets part of it.
 * Reward and progress-bar data come straight from RewardsRepository streams. Two once-only flags
 * live in preferences: the join-bonus screen flag and the stored progress end date. Most calls
 * read the Context through a weak reference with !!, so the Context must still be reachable when
 * they run.
 */
package com.bp.mobile.bpme.dashboardlibrary.home

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.model.JwtToken
import com.bp.mobile.bpme.commonlibrary.model.StationContext
import com.bp.mobile.bpme.commonlibrary.location.LocationListener
import com.bp.mobile.bpme.commonlibrary.location.LocationTracker
import com.bp.mobile.bpme.commonlibrary.location.request.LocationRequest
import com.bp.mobile.bpme.commonlibrary.state.EnrolmentStatus
import com.bp.mobile.bpme.commonlibrary.utils.BpCardStateStore
import com.bp.mobile.bpme.commonlibrary.utils.BpCardType
import com.bp.mobile.bpme.commonlibrary.utils.DateHelper
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper
import com.bp.mobile.bpme.commonlibrary.utils.StringUtils
import com.bp.mobile.bpme.commonlibrary.utils.content.AnalyticsItem
import com.bp.mobile.bpme.commonlibrary.utils.content.ContentAnalytics
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader
import com.bp.mobile.bpme.commonlibrary.utils.state2.EventTracker
import com.bp.mobile.bpme.dashboardlibrary.R
import com.bp.mobile.bpme.mbasslibrary.model.store.StoreResponse
import com.bp.mobile.bpme.rewardsmanagerlibrary.api.RewardsRepository
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.AllOffersRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Reward
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.SfIdRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.summary.RewardsSummary

import io.reactivex.Observable
import io.reactivex.Single

import java.lang.ref.WeakReference
import java.util.Calendar

internal class DashboardPresenterImpl(
    private val context: Context
) : DashboardPresenter {

    private var locationManager: LocationTracker? = null
    /**
     * Every method except postEvent reads the Context through this reference rather than the
     * context property.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    override fun getNearbyStore(latitude: Double, longitude: Double): Single<StoreResponse> =
        MainAPI.getInstance().locationFeature.findNearby(
            latitude, longitude
        ) as Single<StoreResponse>

    /**
     * Builds a new tracker from the Context and stops tracking through a fresh request; the
     * locationManager kept by startLocationUpdates is not used here.
     */
    override fun stopLocationUpdates() {
        LocationTracker.create(contextRef.get()!!)
            .newRequest()
            .stopTracking()
    }

    override fun startLocationUpdates(
        onLocationUpdatedListener: LocationListener,
        locationParams: LocationRequest
    ) {
        // Each call replaces locationManager with a newly built tracker; the request skips any
        // cached location.
        locationManager = LocationTracker.LocationTrackerBuilder(contextRef.get()!!)
            .build()

        locationManager?.newRequest()
            ?.withRequest(locationParams)?.withoutCache()?.start(onLocationUpdatedListener)
    }

    /**
     * Resets only the id, title and short address; stationFullAddress, mobileEnabled and
     * isAmocoFuelBrand keep their last saved values.
     */
    override fun clearStationDetails() {
        StationContext.externalId = ""
        StationContext.stationTitle = null
        StationContext.stationAddress = null
    }

    /**
     * Copies the store response into the process-wide StationContext, where other screens read the
     * current station.
     */
    override fun saveStoreDetails(storeResponse: StoreResponse) {
        val externalId = storeResponse.externalId

        Logger.info(TAG, "Successfully retrieved externalId: $externalId")
        StationContext.externalId = externalId
        EventTracker.logEvent(externalId)

        StationContext.mobileEnabled = storeResponse.mobileEnabled
        StationContext.isAmocoFuelBrand = storeResponse.isAmocoFuelBrand

        StationContext.stationTitle = storeResponse.name

        // The short and full address strings are built from the same three address fields.
        val shortName = StringUtils.formatShortName(
            storeResponse.address.address_line_1, storeResponse.address.city, storeResponse.address.postal_code
        )
        val fullName = StringUtils.formatFullName(
            storeResponse.address.address_line_1, storeResponse.address.city, storeResponse.address.postal_code
        )

        StationContext.stationAddress = shortName
        StationContext.stationFullAddress = fullName

        EventTracker.logError(fullName)
    }

    override fun postEvent(event: AnalyticsItem) {
        ContentAnalytics.logSelectContent(context, event)
    }

    /**
     * Not a pure check: the first call sets RewardsRepository.isLoaded, so later calls return false
     * while that flag stays set.
     */
    override fun isFirstRewardsView(): Boolean {
        return if (RewardsRepository.isLoaded()) {
            false
        } else {
            RewardsRepository.setLoaded(true)
            true
        }
    }

    override fun getRewardsStatus(): Single<Boolean> {
        // The user id read from the stored session is wrapped in SfIdRequest, which is wrapped in
        // AllOffersRequest.
        return RewardsRepository.fetchAllOffers(
            AllOffersRequest(SfIdRequest(IdTokenReader.getUserId(contextRef.get()!!)))
        )
    }

    override fun getGivenName(): String {
        // Reads the saved id_token preference; if parsing fails or the payload has no given name,
        // the result is an empty string.
        val idToken = JwtToken.from(PreferenceHelper.getString(contextRef.get()!!, "id_token"))
        return idToken?.payload?.givenName.orEmpty()
    }

    override fun getLoyaltyData(): BpCardType? {
        return BpCardStateStore.getActiveBpCardType(contextRef.get()!!)
    }

    override fun getLoyaltyEvents(): Observable<EnrolmentStatus> {
        return MainAPI.getInstance().userAccount.observeSession()
    }

    override fun getMinutesOfDay(): Int {
        val cal: Calendar = Calendar.getInstance()
        val currentHour = cal[Calendar.HOUR_OF_DAY]
        val currentMinute = cal[Calendar.MINUTE]
        // Gives 0..1439; for example, 14:35 yields 14 * 60 + 35 = 875.
        return (currentHour * 60) + currentMinute
    }

    override fun isRewardsListCached(): Boolean {
        // isEmpty emits false as soon as one list arrives, or true when the stream completes;
        // errors become an empty stream, so a failure counts as not cached.
        return !RewardsRepository.rewardsList
            .onErrorResumeNext(Observable.empty())
            .isEmpty().blockingGet()
    }

    override fun isProgressBarCached(): Boolean {
        // Same error handling and blocking wait as isRewardsListCached.
        return !RewardsRepository.progressBarDetails
            .onErrorResumeNext(Observable.empty())
            .isEmpty().blockingGet()
    }

    override fun getActiveRewards(): Observable<List<Reward>> {
        // Active rewards come from the repository's observe call, while getEligibleRewards returns
        // the repository's rewardsList stream directly.
        return RewardsRepository.observeRewardsList()
    }

    override fun getEligibleRewards(): Observable<List<Reward>> {
        return RewardsRepository.rewardsList
    }

    override fun calculateRewardsTotal(activeRewards: List<Reward>): Double {
        // Passes a mutable copy, so the caller's list is not the one handed to RewardsSummary.
        return RewardsSummary.sumActiveRewards(activeRewards.toMutableList(), contextRef.get()!!)
    }

    override fun getCurrentProgressBar(): Observable<ProgressbarDetails> {
        return RewardsRepository.observeProgressBarDetails()
    }

    override fun getCachedProgressBar(): Observable<ProgressbarDetails> {
        return RewardsRepository.progressBarDetails
    }

    /**
     * Returns true at most once: the first true result also sets the joinBonusScreen preference,
     * and every later call returns false.
     */
    override fun shouldShowProgressBar(progressbarDetails: ProgressbarDetails): Boolean {
        if (hasSeenJoinBonus()) return false

        // registrationDate must match MM/dd/yyyy; the bonus shows while daysBetween now and the
        // end of that month is zero or more.
        val endOfMonthDate = DateHelper.getEndOfMonthCalendar(progressbarDetails.registrationDate, "MM/dd/yyyy")
        val daysRemaining = DateHelper.daysBetween(Calendar.getInstance(), endOfMonthDate)
        if (daysRemaining >= 0) {
            markJoinBonusShown()
            return true
        }
        return false
    }

    override fun isProgressComplete(progressPercentage: Float): Boolean {
        // The percentage is truncated before comparing, so 99.9 gives 99 and false, while 100.0
        // gives true.
        return progressPercentage.toInt() >= 100
    }

    // minutesOfDay counts minutes since midnight: morning until 11:59, afternoon until 16:59
    override fun getGreeting(minutesOfDay: Int): String {
        // Any value outside 0..1019, including negatives or values past 1439, falls through to the
        // evening string.
        return when (minutesOfDay) {
            in 0..719 -> contextRef.get()!!.getString(R.string.good_morning)
            in 720..1019 -> contextRef.get()!!.getString(R.string.good_afternoon)
            else -> contextRef.get()!!.getString(R.string.good_evening)
        }
    }

    // Returns true only the first time a given end date is seen, and remembers it
    override fun isProgressBarExpired(thresholdEndDate: String): Boolean {
        // Only one end date is kept, so a new date overwrites the old one, and an earlier date
        // seen again counts as new.
        val completedProgressBarEndDate: Long = DateHelper.parseDateMillis(thresholdEndDate, "M/d/yy")
        return if (isCompletionTriggerSet(completedProgressBarEndDate)) {
            false
        } else {
            setEverydayRewardTrigger(completedProgressBarEndDate)
            true
        }
    }

    fun hasSeenJoinBonus(): Boolean {
        // Reads the same joinBonusScreen key that markJoinBonusShown writes.
        val hasSeenJoinBonus = PreferenceHelper.getBoolean(contextRef.get()!!, "joinBonusScreen")
        return hasSeenJoinBonus
    }

    fun markJoinBonusShown() {
        PreferenceHelper.put(contextRef.get()!!, "joinBonusScreen", true)
    }

    fun isCompletionTriggerSet(progressDate: Long): Boolean {
        val trigger = getEverydayRewardTrigger()
        // A stored value of 0 is the default readLong returns when nothing is saved, so it never
        // counts as a match.
        return trigger != 0L && trigger == progressDate
    }

    fun getEverydayRewardTrigger(): Long {
        return PreferenceHelper.readLong(contextRef.get()!!, "everyday_reward_completion_trigger", 0)
    }

    fun setEverydayRewardTrigger(trigger: Long) {
        PreferenceHelper.put(contextRef.get()!!, "everyday_reward_completion_trigger", trigger)
    }

    companion object {
        /**
         * Inside the companion object, this is the Companion, so the tag is the companion class
         * name.
         */
        private val TAG = this::class.java.name
    }
}
