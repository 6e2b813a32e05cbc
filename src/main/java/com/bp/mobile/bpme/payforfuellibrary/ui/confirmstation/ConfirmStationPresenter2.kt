/*
 * Abstract presenter that drives station confirmation by reacting to store-search, car-wash and
 * location callbacks, delegating work to the interactor and updating the attached view. Site
 * details fetched in hideStoreList arrive in onSiteDetailsReceived, which keeps only available
 * pumps and caches them, with a leading "none" option, in the PayForFuelState singleton. From
 * there the flow reaches the select-pump fragment either directly or, when car wash is enabled,
 * through the car-wash callbacks. Rx subscriptions are collected in disposables and released by
 * clear(). The context is held weakly, and methods that dereference it with !! need it to still be
 * alive.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation

import android.content.Context
import android.location.Location
import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.feature.cache.FeatureCacheManager
import com.bp.mobile.bpme.commonlibrary.location.LocationListener
import com.bp.mobile.bpme.commonlibrary.location.request.LocationRequest
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper
import com.bp.mobile.bpme.commonlibrary.utils.analytics.AnalyticsHelper
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.notifications.SnackbarEvent
import com.bp.mobile.bpme.commonlibrary.utils.notifications.SnackbarEvents
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.commonlibrary.utils.state.LD3DS2RxBus
import com.bp.mobile.bpme.commonlibrary.utils.state.UpdateStatus
import com.bp.mobile.bpme.payforfuellibrary.DrawableRes
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds
import com.bp.mobile.bpme.payforfuellibrary.model.VehicleEntry
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelSession
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState
import com.bp.mobile.bpme.payforfuellibrary.ui.selectpump.SelectPumpFragment
import com.bp.mobile.bpme.payment.PaymentError
import com.bp.mobile.bpme.payment.PaymentResult
import com.bp.mobile.bpme.payment.SiteDetailsResponse
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

abstract class ConfirmStationPresenter2<T : PayForFuelNavigator>(
        context: Context?,
        private val confirmStationFragmentInteractor: ConfirmStationInteractor,
        private val schedulerProvider: SchedulerProvider) : BasePresenter<T>(), PayForFuelView, StoreSearchListener, CarWashListener, LocationListener {

    /**
     * Held weakly so the presenter does not keep the context alive; each contextRef.get()!! below
     * throws if it has been collected.
     */
    private val contextRef: WeakReference<Context> = WeakReference<Context>(context)
    companion object {
        // The tag is taken from the PayForFuelView interface's simple name, not from this class.
        private val LOG_TAG = PayForFuelView::class.java.simpleName
    }

    /**
     * Location updates go straight to the interactor, null included.
     */
    override fun onLocationChanged(location: Location?) {
        confirmStationFragmentInteractor.onLocationUpdated(location)
    }

    /**
     * Returns false only when isAccountSelected gives an explicit false; any other answer falls
     * through to a check that a current account exists.
     */
    override fun isNearStation(): Boolean {
        return if (MainAPI.getInstance().userAccount.isAccountSelected(contextRef.get()!!.applicationContext,
                        MainAPI.getInstance().userAccount.getCurrentAccount(contextRef.get()!!.applicationContext)) == false)
            false
        else
            MainAPI.getInstance().userAccount.getCurrentAccount(contextRef.get()!!.applicationContext) != null
    }

    /**
     * Passing null pump and vehicle sends showStationDetails down its "no stores" branch, which
     * also enables the button; location and refreshing are then turned off.
     */
    override fun showNoStoresFound() {
        showStationDetails(confirmStationFragmentInteractor.stationId, null, null)
        view?.setLocationEnabled(false)
        view?.setRefreshing(false)
    }

    override fun showStoreFound() {
        handleStationSelection()
    }

    override fun showStoreList() {
        // On REQUIRE_UPDATE the bus status is reset before reacting. Logged-in users get settings,
        // guests get a retry, and anyone else sees no change. Stream errors are only logged.
        disposables.add(LD3DS2RxBus.getInstance().statusSubject
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ updateStatus: UpdateStatus? ->
                    if (updateStatus === UpdateStatus.REQUIRE_UPDATE) {
                        LD3DS2RxBus.getInstance().resetStatus()
                        if (confirmStationFragmentInteractor.isLoggedIn) {
                            view?.openSettings()
                        } else if (confirmStationFragmentInteractor.isGuest) {
                            view?.showRetry()
                        }
                    }
                }) { Logger.formatMessage(LOG_TAG, "Error getting event") })
    }

    override fun hideStoreList() {
        view?.showLoading()
        // Outcomes are routed by type: SiteDetails goes to onSiteDetailsReceived, HttpError to
        // handleErrorResponse, any other PaymentError becomes its code as the message, and a
        // thrown error becomes its message or toString. HttpError must be tested before the
        // general PaymentError branch, or its details would collapse to the code alone. Results of
        // any other type are ignored.
        disposables.add(confirmStationFragmentInteractor.getStationDetails(PayForFuelState.getInstance().currency)
                .observeOn(schedulerProvider.mainThread())
                .subscribeOn(schedulerProvider.io())
                .subscribe({ o ->
                    if (o is PaymentResult.SiteDetails) {
                        onSiteDetailsReceived(o.response)
                    } else if (o is PaymentError.HttpError) {
                        handleErrorResponse(o)
                    } else if (o is PaymentError) {
                        val message = o.code.toString()
                        showSiteDetailsError(message)
                    }
                },
                        Consumer { throwable: Throwable -> showSiteDetailsError(throwable.message ?: throwable.toString()) }))
    }

    override fun showCarWashList() {
        // A confirmed station keeps its pump selection; only an unconfirmed one is reset.
        if (!confirmStationFragmentInteractor.isStationConfirmed) {
            resetSelectedStation()
        }
    }

    /**
     * Does nothing unless a pump is selected. Otherwise it clears the view's selection, turns
     * auto-select off, stops locating and calls the interactor's onDestroy.
     */
    private fun resetSelectedStation() {
        if (confirmStationFragmentInteractor.isPumpSelected) {
            view?.clearPumpSelection()
            confirmStationFragmentInteractor.setAutoSelect(false)
            confirmStationFragmentInteractor.stopLocating()
            confirmStationFragmentInteractor.onDestroy()
        }
    }

    /**
     * Product name and vehicle code from shared state become the fuelPump and vehicle arguments of
     * showStationDetails. An eligible station logs "select_station" and turns location and
     * refreshing on; an ineligible one navigates back to the station list and stops refreshing.
     */
    private fun handleStationSelection() {
        val fuelCache = PayForFuelState.getInstance()
        val productName = fuelCache.productName
        val vehicleCode = fuelCache.vehicleCode
        val stationId = confirmStationFragmentInteractor.stationId
        view?.resetView()
        showStationDetails(stationId, productName, vehicleCode)
        if (confirmStationFragmentInteractor.isStationEligible(PayForFuelState.getInstance().station)) {
            AnalyticsHelper.logEvent("select_station", contextRef.get())
            view?.setLocationEnabled(true)
            view?.setRefreshing(true)
        } else {
            view?.navigateToStations()
            view?.setRefreshing(false)
        }
    }

    override fun showMessage() {
        // The presenter passes itself together with a high-accuracy location request.
        confirmStationFragmentInteractor.addSelection(this, LocationRequest.HIGH_ACCURACY)
    }

    override fun hideMessage() {
        // Only with a selected station does this navigate back and remove both stored ideal
        // payment preference keys.
        if (confirmStationFragmentInteractor.hasSelectedStation()) {
            view?.navigateBack()
            PreferenceHelper.remove(contextRef.get(), "ideal_payment_reference")
            PreferenceHelper.remove(contextRef.get(), "is_ideal_payment_reference_used")
        }
    }

    /**
     * Like the error path, this stores no vehicles and still moves on to pump selection.
     */
    override fun showNoCarWashes() {
        Logger.debug(LOG_TAG, "there is not car wash service available at this location")
        clearCarWashCache()
    }

    override fun showCarWashes(carWashList: MutableList<VehicleEntry?>) {
        // An empty list is stored as null, so the session holds null vehicles for an empty result,
        // for no car washes and for a failure alike.
        if (carWashList.isNotEmpty()) {
            PayForFuelSession.getInstance().setVehicles(carWashList)
        } else {
            PayForFuelSession.getInstance().setVehicles(null)
        }
        showSelectPumpFragment()
        Logger.formatMessage(LOG_TAG, "car wash list received")
    }

    /**
     * Failure is logged and handled the same as "no car washes", so the user still reaches pump
     * selection.
     */
    override fun showCarWashError() {
        Logger.debug(LOG_TAG, "failed to get car wash list")
        clearCarWashCache()
    }

    private fun clearCarWashCache() {
        val carWashCache = PayForFuelSession.getInstance()
        carWashCache.setVehicles(null)
        showSelectPumpFragment()
    }

    /**
     * Mutates the caller's list by inserting the interactor's none string at index 0, so
     * pumpNumbers[0] is always that string when the site name is set. For example, ["3","5"]
     * becomes [none,"3","5"], is stored as the options array, and the site name becomes none.
     */
    private fun prependNoneOption(pumpNumbers: MutableList<String>) {
        val noneOption = confirmStationFragmentInteractor.noneSelectedString
        pumpNumbers.add(0, noneOption)
        PayForFuelState.getInstance().setOptions(pumpNumbers.toTypedArray())
        PayForFuelState.getInstance().setSiteName(pumpNumbers[0])
    }

    private fun showSelectPumpFragment() {
        // A new SelectPumpFragment replaces the content and is added to the back stack, with the
        // gradient background passed as the layout argument.
        this.showFragment(SelectPumpFragment.newInstance(), true, DrawableRes.gradient_background)
    }

    override fun showStoreError() {
        // Shows the "no stores" details, then a localized error dialog whose strings need a live
        // context (!!). Location, refreshing and the spinner are then turned off.
        showStationDetails(confirmStationFragmentInteractor.stationId, null, null)
        view?.showDialog(contextRef.get()!!.getString(PayForFuelStringIds.location_fetch_error_dialog_title), contextRef.get()!!.getString(PayForFuelStringIds.location_fetch_error_dialog_message))
        view?.setLocationEnabled(false)
        view?.setRefreshing(false)
        view?.hideLoadingSpinner()
    }

    override fun showEmptyState() {
        // A displayed system snackbar triggers the permission dialog. A removed one re-shows the
        // store list only if the interactor reports it visible. Other events and null are ignored,
        // and errors are logged under a separate tag.
        disposables.add(SnackbarEvents.events
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ snackbarEvent: SnackbarEvent? ->
                    when (snackbarEvent) {
                        SnackbarEvent.SYSTEM_SNACKBAR_DISPLAYED -> view?.showPermissionDialog()
                        SnackbarEvent.SYSTEM_SNACKBAR_REMOVED -> if (confirmStationFragmentInteractor.isStoreListVisible) {
                            view?.showStoreList()
                        }
                        else -> {}
                    }
                }) { Logger.formatMessage("ConfirmStationPres", "Error getting event") })
    }

    override fun showPrompt() {
        // Setting null clears any field errors held in shared state.
        PayForFuelState.getInstance().setFieldErrors(null)
    }

    /**
     * The message is passed to the interactor with the current currency; only a generic line is
     * logged, not the message itself.
     */
    private fun showSiteDetailsError(message: String) {
        confirmStationFragmentInteractor.onStationSelected(message, PayForFuelState.getInstance().currency)
        view?.hideProgress()
        view?.hideMessage()
        Logger.formatMessage(LOG_TAG, "error trying to get site details")
    }

    override fun showNotNear() {
        confirmStationFragmentInteractor.showNotNear()
    }

    override fun clear() {
        // Releases the subscriptions that showStoreList, hideStoreList and showEmptyState add to
        // disposables.
        disposables.clear()
    }

    /**
     * Both null shows "no stores" and enables the button. Otherwise the store list is hidden, a
     * mismatch is flagged when fuelPump is non-null and differs from selectedStation, and the fuel
     * type is set even if null. A non-null vehicle is shown through showSiteDetailsError and
     * disables the button. Example: fuelPump "A", vehicle null, station "B" hides the list, flags
     * a mismatch, sets fuel type "A" and leaves the button unchanged.
     */
    open fun showStationDetails(selectedStation: String?, fuelPump: String?, vehicle: String?) {
        if (fuelPump == null && vehicle == null) {
            view?.showNoStoresFound()
            view?.setButtonEnabled(true)
        } else {
            view?.hideStoreList()
            if (fuelPump != null && fuelPump != selectedStation) {
                view?.showStationMismatch()
            }
            view?.setFuelType(fuelPump)
            vehicle?.let {
                view?.showSiteDetailsError(it)
                view?.setButtonEnabled(false)
            }
        }
    }

    override fun onResumeView() {
        // On every resume the view is reset, location is disabled and the interactor's UI state is
        // reset.
        view?.resetView()
        confirmStationFragmentInteractor.setLocationEnabled(false)
        confirmStationFragmentInteractor.resetUi()
    }

    override fun refreshScreen() {
        view?.refreshScreen()
    }

    override fun dismissView() {
        confirmStationFragmentInteractor.dismissView()
    }

    /**
     * Gives subclasses access to the private interactor.
     */
    protected fun getInteractor(): ConfirmStationInteractor {
        return confirmStationFragmentInteractor
    }

    override fun hideProgress() {
        view?.hideLoadingSpinner()
    }

    /**
     * Open, so subclasses may override it; by default the view replaces the fragment.
     */
    open fun showFragment(fragment: Fragment?, addToBackStack: Boolean, layout: Int) {
        view?.replaceFragment(fragment, addToBackStack, layout)
    }

    /**
     * Token and partner URI are stored before any pump check, so they are kept even when no pump
     * is usable. With no pumps at all, the interactor is told and the message hidden. With pumps
     * but none available, the no-pumps view is shown. Otherwise the available pumps are cached and
     * the flow continues. Example: pump 1 available and pump 2 not gives ["1"], cached as
     * [none,"1"].
     */
    open fun onSiteDetailsReceived(siteDetails: SiteDetailsResponse) {
        PayForFuelState.getInstance().setToken(siteDetails.acceptanceLocation.uri)
        PayForFuelState.getInstance().setPartnerUri(siteDetails.acceptanceLocation.acceptancePartner.uri)
        val fuelPumps = siteDetails.fuelPumps
        val pumpNumbers: MutableList<String> = ArrayList()
        view?.hideProgress()
        if (fuelPumps.isNotEmpty()) {
            for (fuelPump in fuelPumps) {
                if (fuelPump.isAvailable) {
                    pumpNumbers.add(fuelPump.pumpNumber)
                }
            }
            if (pumpNumbers.isEmpty()) {
                confirmStationFragmentInteractor.onNoPumpsAvailable(PayForFuelState.getInstance().currency)
                view?.showNoPumpsAvailable()
            } else {
                cacheSiteDetails(siteDetails, pumpNumbers)
                confirmStationFragmentInteractor.onPumpsAvailable(PayForFuelState.getInstance().currency)
                // With car wash enabled, pump selection is reached only through the car-wash
                // callbacks that follow showPumps.
                if (FeatureCacheManager.getInstance().isCarWashEnabled) {
                    confirmStationFragmentInteractor.showPumps(siteDetails.siteResources)
                } else {
                    showSelectPumpFragment()
                }
            }
        } else {
            confirmStationFragmentInteractor.onNoPumpsAvailable(PayForFuelState.getInstance().currency)
            view?.hideMessage()
        }
    }

    /**
     * Must run after filtering, because prependNoneOption mutates and stores the list. The
     * currency code is saved through setReference.
     */
    private fun cacheSiteDetails(response: SiteDetailsResponse, pumpNumbers: MutableList<String>) {
        prependNoneOption(pumpNumbers)
        PayForFuelState.getInstance().setReference(response.acceptanceLocation.currencyCode)
    }

    /**
     * Builds the message from the HTTP code plus the first error's source and code when the error
     * list is non-empty; a null or empty list falls back to the error message. Example: code 400,
     * first error source "x", code "y" gives "400 source: x sourceCode: y". Later errors are
     * ignored.
     */
    private fun handleErrorResponse(error: PaymentError.HttpError) {
        val errorMessage = StringBuilder()
        errorMessage.append(error.code)
        val errors = error.errorResponse?.errors
        if (errors != null) {
            if (errors.isNotEmpty()) {
                errorMessage.append(" source: ")
                        .append(errors[0].source)
                        .append(" sourceCode: ")
                        .append(errors[0].code)
            } else {
                errorMessage.append(" ").append(error.message)
            }
        } else {
            errorMessage.append(" ").append(error.message)
        }
        showSiteDetailsError(errorMessage.toString())
    }

}
