/*
 * Defines what the dashboard screen can ask of its presenter. It covers a time-of-day greeting,
 * looking up a nearby store with location tracking, and saving or clearing the current station. It
 * also covers the user's name and loyalty card, reward and progress-bar streams, and analytics
 * events. Reactive members return RxJava Single or Observable, which callers must subscribe to;
 * the others answer straight away.
 */
package com.bp.mobile.bpme.dashboardlibrary.home

import com.bp.mobile.bpme.commonlibrary.location.LocationListener
import com.bp.mobile.bpme.commonlibrary.location.request.LocationRequest
import com.bp.mobile.bpme.commonlibrary.state.EnrolmentStatus
import com.bp.mobile.bpme.commonlibrary.utils.BpCardType
import com.bp.mobile.bpme.commonlibrary.utils.content.AnalyticsItem
import com.bp.mobile.bpme.mbasslibrary.model.store.StoreResponse
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Reward

import io.reactivex.Observable
import io.reactivex.Single

interface DashboardPresenter {

    fun getRewardsStatus(): Single<Boolean>
    /**
     * Expects minutes since midnight, the value getMinutesOfDay produces.
     */
    fun getGreeting(minutesOfDay: Int): String
    fun getNearbyStore(latitude: Double, longitude: Double): Single<StoreResponse>
    fun startLocationUpdates(onLocationUpdatedListener: LocationListener, locationParams: LocationRequest)
    fun stopLocationUpdates()
    fun clearStationDetails()
    fun saveStoreDetails(storeResponse: StoreResponse)

    fun getGivenName(): String
    fun getLoyaltyData(): BpCardType?
    fun getLoyaltyEvents(): Observable<EnrolmentStatus>

    /**
     * In DashboardPresenterImpl, calling this also changes state, so it cannot be used as a
     * repeatable query.
     */
    fun isFirstRewardsView(): Boolean
    /**
     * In DashboardPresenterImpl, this stores the date it is given, so the answer depends on
     * earlier calls.
     */
    fun isProgressBarExpired(thresholdEndDate: String): Boolean
    fun isProgressComplete(progressPercentage: Float): Boolean

    /**
     * In DashboardPresenterImpl, both cache checks block the calling thread until the repository
     * stream emits or ends.
     */
    fun isRewardsListCached(): Boolean
    fun isProgressBarCached(): Boolean

    fun getActiveRewards(): Observable<List<Reward>>
    fun getEligibleRewards(): Observable<List<Reward>>
    fun calculateRewardsTotal(activeRewards: List<Reward>): Double
    fun getCurrentProgressBar(): Observable<ProgressbarDetails>
    fun shouldShowProgressBar(progressbarDetails: ProgressbarDetails): Boolean
    fun getCachedProgressBar(): Observable<ProgressbarDetails>

    fun postEvent(event: AnalyticsItem)
    fun getMinutesOfDay(): Int
}
