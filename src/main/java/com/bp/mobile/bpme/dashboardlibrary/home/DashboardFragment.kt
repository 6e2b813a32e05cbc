/*
 * Runs the home dashboard screen. A presenter, built in onCreate as a RewardsPresenter around
 * DashboardPresenterImpl, calls back through HomeDashboardView to fill the station card, the
 * station-finder tile, the rewards totals, the progress bar, the logos and the payment-method
 * card. onCreateView and onViewCreated attach the presenter and show the default not-at-station
 * layout. onResume asks the presenter for cached data, registers for connectivity changes and
 * starts a Handler poll, which resets the station card and loads rewards once the network is up.
 * onStop removes the poll and the listener, and most methods look views up with requireView, so
 * they need the view to exist.
 */
package com.bp.mobile.bpme.dashboardlibrary.home

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.model.StationContext
import com.bp.mobile.bpme.commonlibrary.model.ToastRegistry
import com.bp.mobile.bpme.commonlibrary.feature.cache.FeatureCacheManager
import com.bp.mobile.bpme.commonlibrary.ui.ConnectivityReceiver
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.commonlibrary.ui.widget.RewardsProgressbarView
import com.bp.mobile.bpme.commonlibrary.utils.ConnectivityUtils
import com.bp.mobile.bpme.commonlibrary.utils.StringUtils
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback
import com.bp.mobile.bpme.commonlibrary.utils.deeplink.DeepLinkHandler
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.notification.NotificationHelper
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.commonlibrary.utils.snackbar.SnackbarHelper
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker
import com.bp.mobile.bpme.dashboardlibrary.R
import com.bp.mobile.bpme.dashboardlibrary.bonusdialog.BonusOfferDialogFragment
import com.bp.mobile.bpme.dashboardlibrary.model.BonusOffer
import com.bp.mobile.bpme.dashboardlibrary.ui.widget.LoadingView
import com.bp.mobile.bpme.dashboardlibrary.ui.widget.StationView
import com.bp.mobile.bpme.dashboardlibrary.ui.widget.TilePlaceholderView
import com.bp.mobile.bpme.dashboardlibrary.ui.widget.TileView
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.formattedEndDate
import com.google.android.material.snackbar.Snackbar

class DashboardFragment : BaseFragment<DashboardView>(), HomeDashboardView, ConnectivityReceiver.ConnectivityListener {
    /**
     * Set by loadRewardsOnce and cleared only by onRetry, so once rewards are requested, further
     * polls or resumes do not request them again until connectivity is lost.
     */
    private var loadRequested: Boolean = false
    /**
     * True from onResume until onStop; while false, the poller returns without doing work or
     * posting itself again.
     */
    private var isResumed: Boolean = false
    /**
     * Built on the first showBalance call and reused after that, so its message and host layout
     * come from that first call.
     */
    private var snackbar: Snackbar? = null
    /**
     * Replaced on every startConnectivityPolling call; a no-argument Handler posts to the looper
     * of the thread that creates it.
     */
    private var handler = Handler()
    /**
     * Empty until polling starts, which gives onStop a Runnable to remove even if polling never
     * ran.
     */
    private var connectivityPoller: Runnable = Runnable { }

    /**
     * Returns whatever the presenter field holds, which onCreate assigns.
     */
    override fun createPresenter(): DashboardView {
        return presenter
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        // context!! throws if the fragment is not attached; onCreate runs after attachment, so a
        // context exists here.
        presenter = RewardsPresenter(DashboardPresenterImpl(context!!), SchedulerProviderImpl.getInstance())
    }

    /**
     * Chooses the action by comparing the tile's current second line with string resources,
     * because the same tile acts as the station finder or as pay-for-fuel depending on which bind
     * last set its text. Second line equal to station_finder opens the station finder, equal to
     * pay_for_fuel starts payment, and any other text does nothing.
     */
    private fun bindStationFinderClick() {
        val stationFinderTile = requireView().findViewById<TileView>(R.id.tile_station_finder_view)
        stationFinderTile.setOnClickListener {
            val secondLine = requireView().findViewById<TileView>(R.id.tile_station_finder_view).secondLine
            if (secondLine == stationFinderTile.context.resources.getString(R.string.station_finder)) {
                presenter.onStationFinderClicked()
            } else {
                val currentSecondLine = requireView().findViewById<TileView>(R.id.tile_station_finder_view).secondLine
                if (currentSecondLine == stationFinderTile.context.resources.getString(R.string.pay_for_fuel)) {
                    // The pay-for-fuel request flag is set in the feature cache before the
                    // presenter is called with the current station id.
                    FeatureCacheManager.getInstance().setPayForFuelRequested(true)
                    presenter.onPayForFuelClicked(StationContext.externalId)
                }
            }
        }
    }

    private fun bindRewardsClicks() {
        requireView().findViewById<CardView>(R.id.my_rewards_image).setOnClickListener { presenter.onMyRewardsClicked() }
        requireView().findViewById<CardView>(R.id.progress_card_view).setOnClickListener { presenter.onProgressClicked() }
    }

    private fun showActiveRewardsText() {
        val activeRewards = requireView().findViewById<TextView>(R.id.active_rewards)
        activeRewards.visibility = View.VISIBLE
    }

    /**
     * Restores the tile to its default station-finder text, so a click on it now takes the
     * station-finder branch of bindStationFinderClick.
     */
    private fun bindStationFinderTile() {
        val stationFinderTile = requireView().findViewById<TileView>(R.id.tile_station_finder_view)
        stationFinderTile.firstLine = getString(R.string.find_nearest_stations)
        stationFinderTile.secondLine = getString(R.string.station_finder)
        stationFinderTile.image = ContextCompat.getDrawable(stationFinderTile.context, R.drawable.ic_not_available)
    }

    /**
     * Swaps the placeholder for the real tile; used when a station has been found.
     */
    private fun showStationFinderTile() {
        val stationFinderTilePlaceholder: TilePlaceholderView = requireView().findViewById(R.id.tile_placeholder_station_finder_view)
        stationFinderTilePlaceholder.visibility = View.GONE

        val stationFinderTile : TileView = requireView().findViewById(R.id.tile_station_finder_view)
        stationFinderTile.visibility = View.VISIBLE
    }

    /**
     * Performs the same placeholder-to-tile swap as showStationFinderTile, here as part of the
     * hideOffers reset.
     */
    private fun showStationFinderTileFromPlaceholder() {
        val stationFinderTilePlaceholder: TilePlaceholderView = requireView().findViewById(R.id.tile_placeholder_station_finder_view)
        stationFinderTilePlaceholder.visibility = View.GONE

        val stationFinderTile : TileView = requireView().findViewById(R.id.tile_station_finder_view)
        stationFinderTile.visibility = View.VISIBLE
    }

    /**
     * Shows the loading view in place of the station view; showStationView reverses this.
     */
    private fun showStationLoading() {
        val loadingStationView = requireView().findViewById<LoadingView>(R.id.loading_station_view)
        loadingStationView.visibility = View.VISIBLE
        val stationView = requireView().findViewById<StationView>(R.id.station_view)
        stationView.visibility = View.GONE
    }

    /**
     * The empty second line clears station details left over from an earlier bindStation.
     */
    private fun bindStationNotAtSite() {
        val stationView = requireView().findViewById<StationView>(R.id.station_view)
        stationView.firstLine = getString(R.string.not_at_the_station)
        stationView.image = ContextCompat.getDrawable(stationView.context, R.drawable.ic_not_at_site)
        stationView.secondLine = ""
    }

    private fun showStationView() {
        val loadingStationView = requireView().findViewById<LoadingView>(R.id.loading_station_view)
        loadingStationView.visibility = View.GONE
        val stationView = requireView().findViewById<StationView>(R.id.station_view)
        stationView.visibility = View.VISIBLE
    }

    // Polls every 500 ms while resumed until the network is available, then shows the station state and loads the rewards.
    private fun startConnectivityPolling() {
        handler = Handler()
        // Captured once, so every re-check uses the context the fragment had when polling started.
        val currentContext = context
        connectivityPoller = object : Runnable {
            override fun run() {
                if (!isResumed) {
                    return
                }
                if (ConnectivityUtils.isNetworkAvailable(currentContext)) {
                    // If activity is null, nothing runs and the poller is not posted again, so
                    // polling ends on this pass.
                    activity?.runOnUiThread {
                        hideOffers()
                        setRefreshing(true)
                        // Resets the station card and services heading first, then asks for
                        // rewards; the guard stops a second load if polling restarts.
                        loadRewardsOnce()
                    }
                } else {
                    // Re-checks every 500 ms; two seconds offline means about four more checks
                    // before the load runs.
                    handler.postDelayed(this, 500L)
                }
            }
        }
        // Posted rather than called directly, so the first check runs on a later looper pass,
        // after the caller returns.
        handler.post(connectivityPoller)
    }

    /**
     * First line of the station tile once a station is known.
     */
    private fun payForFuelAvailabilityText(isMobileEnabled: Boolean): String {
        return if (isMobileEnabled) {
            getString(R.string.available_at_this_station)
        } else {
            getString(R.string.pay_for_fuel_not_available)
        }
    }

    /**
     * The returned text must match the strings checked in bindStationFinderClick, because the
     * click action depends on it.
     */
    private fun stationTileTitle(isMobileEnabled: Boolean): String {
        return getString(if (isMobileEnabled) R.string.pay_for_fuel else R.string.station_finder)
    }

    private fun setStationCardVisible(visible: Boolean) {
        val stationCardView = requireView().findViewById<CardView>(R.id.station_card_view)
        stationCardView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Guard against repeated loads; onRetry is the only place that clears loadRequested.
     */
    private fun loadRewardsOnce() {
        if (loadRequested) {
            return
        }
        loadRequested = true
        presenter.loadRewards()
    }

    /**
     * Shows the bpme logo; showNoRewards and clearRewards swap in the other two logos the same
     * way.
     */
    override fun showEmptyState() {
        val loyaltyTypeLogo: ImageView = requireView().findViewById(R.id.loyalty_type_logo)
        loyaltyTypeLogo.setImageResource(R.drawable.bpme_logo)
    }

    /**
     * Records a feedback engagement event, then opens the location feature's map with the given
     * message and the current station's full address.
     */
    override fun showError(message: String?) {
        ApptentiveFeedback.engage("pay_for_fuel", context)
        MainAPI.getInstance().getLocationFeature().openMap(context, message, StationContext.stationFullAddress)
    }

    /**
     * Records a feedback engagement event and marks the shared loading state as loading.
     */
    override fun showHeader() {
        ApptentiveFeedback.engage("station_finder", context)
        MainAPI.getInstance().getLoadingState().onLoadingChanged(true)
    }

    /**
     * Records a feedback engagement event and sets the shared counter to 0; showEmptyRewards sets
     * it to 1.
     */
    override fun hideEmptyRewards() {
        ApptentiveFeedback.engage("my_rewards", context)
        MainAPI.getInstance().getCounterUpdater().updateCount(context, 0)
    }

    override fun showBalance() {
        // Skipped while another system snackbar is flagged as displayed, so two warnings never
        // stack.
        if (ToastRegistry.systemSnackbarDisplayed) {
            return
        }

        if (snackbar == null) {
            val context = getContext()
            val activity = MainAPI.getInstance().getActivity()
            // The host activity comes from MainAPI, and the !! throws if it has none; the snackbar
            // anchors to its coordinatorLayout view.
            val layout = activity!!.findViewById<View>(R.id.coordinatorLayout)
            snackbar = SnackbarHelper.makeWarningSnackbar(context, layout, getContext()?.resources?.getString(R.string.bpme_rewards_loading_fail_message), 0)
        }

        snackbar?.show()
    }

    override fun hideBalance() {
        // setRefreshing(true) always shows the services heading, whatever the payment card's
        // visibility.
        runWhenOnline { setRefreshing(true) }
    }

    override fun showEmptyRewards() {
        MainAPI.getInstance().getCounterUpdater().updateCount(context, 1)
    }

    /**
     * Marks the challenge as complete: completion text on the right and the bar filled to 100
     * percent.
     */
    override fun showCards() {
        val pb: RewardsProgressbarView = requireView().findViewById(R.id.challenge_progress)
        val rightText = pb.findViewById<TextView>(R.id.right_text)
        rightText.text = getString(R.string.progress_bar_complete)
        pb.progressPercentage = 100
    }

    /**
     * Clears the toolbar title and sets the gradient background; onResume sets the toolbar again
     * with a null title.
     */
    fun showGradientBackground() {
        MainAPI.getInstance().getSessionListener().setToolbar("", 0, R.drawable.gradient_background)
    }

    override fun showSpinner() {
        // No error dialog is shown while the registration-incomplete dialog is present;
        // showRewardsBanner uses the same check.
        if (fragmentManager?.findFragmentByTag("RegistrationIncompleteDialog") != null) {
            return
        }

        val title = getString(R.string.loyalty_error_dialog_title)
        val message = getString(R.string.loyalty_error_dialog_message)
        val okButton = getString(android.R.string.ok)

        showAlertDialog(title, message, okButton)
    }

    /**
     * Hiding this card changes setRefreshing's result, which reads its visibility.
     */
    override fun hideSpinner() {
        val addPaymentMethodCardView = requireView().findViewById<CardView>(R.id.add_payment_method_card_view)
        addPaymentMethodCardView.visibility = View.GONE
    }

    override fun showNoRewards() {
        val loyaltyTypeLogo : ImageView = requireView().findViewById(R.id.loyalty_type_logo)
        loyaltyTypeLogo.setImageResource(R.drawable.bp_visa_logo)
    }

    /**
     * Sets up the add-payment-method tile, which opens the rewards tutorial on click, and makes
     * its card visible, which keeps the services heading visible in setRefreshing.
     */
    override fun showRewardsList() {
        val addPaymentMethodTileView = requireView().findViewById<TileView>(R.id.tile_add_payment_method)

        addPaymentMethodTileView.firstLine = getString(R.string.rewards_complete_registration_text)
        addPaymentMethodTileView.secondLine = getString(R.string.rewards_add_payment_method_label)
        addPaymentMethodTileView.image = ContextCompat.getDrawable(addPaymentMethodTileView.context, R.drawable.ic_add_payment_method)
        addPaymentMethodTileView.setOnClickListener { presenter.showRewardsTutorial() }

        val addPaymentMethodCardView = requireView().findViewById<CardView>(R.id.add_payment_method_card_view)
        addPaymentMethodCardView.visibility = View.VISIBLE
    }

    /**
     * Puts the station area into loading, hides the whole station card, then lets setRefreshing
     * decide the heading with showServices false.
     */
    override fun hideRewardsList() {
        showStationLoading()
        setStationCardVisible(false)
        setRefreshing(false)
    }

    override fun showOffers() {
        runWhenOnline { hideOffers() }
    }

    /**
     * Only a loss of connectivity is handled: the load guard and station id are cleared and
     * polling restarts, so the return of the network triggers a fresh load. Connected events are
     * ignored because the poller detects recovery.
     */
    override fun onConnectivityChanged(isConnected: Boolean) {
        if (!isConnected) {
            onRetry()
            StationContext.externalId = ""
            startConnectivityPolling()
        }
    }

    /**
     * Shows the total formatted as dollars; showWarning uses the cents format with the same
     * helper.
     */
    override fun showTitle(activeRewardsSumValue: String) {
        setActiveRewardsTotal(R.string.active_rewards_dollars_sum, activeRewardsSumValue)
    }

    /**
     * Resets the station card to the not-at-station state with the default station-finder tile.
     * Called on view creation, when showMessage gets no station details, and when polling finds a
     * network.
     */
    override fun hideOffers() {
        setStationCardVisible(true)
        showStationView()
        bindStationNotAtSite()
        showStationFinderTileFromPlaceholder()
        bindStationFinderTile()
    }

    override fun showWarning(activeRewardsSumValue: String) {
        setActiveRewardsTotal(R.string.active_rewards_cents_sum, activeRewardsSumValue)
    }

    override fun clearRewards() {
        val loyaltyTypeLogo : ImageView = requireView().findViewById(R.id.loyalty_type_logo)
        loyaltyTypeLogo.setImageResource(R.drawable.bp_credit_card_logo)
    }

    /**
     * The greeting resource takes two format arguments, the greeting first and the user name
     * second.
     */
    override fun showDialog(greetingMessage: String, userName: String) {
        val greetingTextView = requireView().findViewById<TextView>(R.id.greeting_text_view)
        greetingTextView.text = getString(R.string.greeting_message, greetingMessage, userName)
    }

    /**
     * Shows the rewards error state: an error total, an unavailable notice, a cleared right-hand
     * progress text and the default left-hand reward text.
     */
    override fun refreshDashboard() {
        val errorText = requireView().findViewById<TextView>(R.id.my_rewards_total)
        errorText.text = getString(R.string.loyalty_error_oops)
        errorText.visibility = View.VISIBLE

        val activeRewards = requireView().findViewById<TextView>(R.id.active_rewards)
        activeRewards.visibility = View.VISIBLE
        activeRewards.text = getString(R.string.loyalty_error_unavailable)

        val challengeProgress = requireView().findViewById<RewardsProgressbarView>(R.id.challenge_progress)

        val rightTextView = challengeProgress.findViewById<TextView>(R.id.right_text)
        rightTextView.text = ""

        val leftTextView = challengeProgress.findViewById<TextView>(R.id.left_text)
        leftTextView.text = getString(R.string.offers_bpme_reward_text)
    }

    /**
     * Clears the load guard so the next loadRewardsOnce requests rewards again.
     */
    override fun onRetry() {
        loadRequested = false
        presenter.hideLoading()
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?): View {
       // Inflated without attaching to the container; the fragment framework adds the returned
       // view itself.
       val rootView = inflater.inflate(R.layout.fragment_dashboard, container, false)
       showGradientBackground()
       // These presenter calls run before onViewCreated attaches this fragment as the presenter's
       // view.
       presenter.showProgressBar()
       presenter.refreshDashboard()

       return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with setHomeVisible(true) in onResume.
        MainAPI.getInstance().getSessionListener().setHomeVisible(false)
    }

    override fun onResume() {
        super.onResume()
        presenter.showCompletionDialog()
        presenter.showEverydayReward()
        presenter.showSignInPrompt()

        // Cached data is requested before connectivity polling starts, so stored values can show
        // before any network load.
        presenter.showCachedData()

        MainAPI.getInstance().getSessionListener().setHomeVisible(true)
        MainAPI.getInstance().getSessionListener().setToolbar(null, 0, R.drawable.gradient_background)
        MainAPI.getInstance().getSessionListener().invalidateToolbar()
        MainAPI.getInstance().getSessionListener().invalidateMenu()

        // Clears the station id on every resume, so pay-for-fuel needs a station found again in
        // this session.
        StationContext.externalId = ""

        ConnectivityReceiver.ConnectivityNotifier.getInstance().addListener(TAG, this)
        // Must be true before the posted poller runs, otherwise the poller returns at once and
        // polling stops.
        isResumed = true
        startConnectivityPolling()
        // Click listeners are bound again on each resume, replacing the earlier ones.
        bindStationFinderClick()
        bindRewardsClicks()
        DeepLinkHandler.clearPendingFor(DeepLinkHandler.DeepLinkDestination.HOME_SCREEN)
        // The rewards deep link is cleared only when MainAPI has no counter updater.
        if (MainAPI.getInstance().getCounterUpdater() == null) {
            DeepLinkHandler.clearPendingFor(DeepLinkHandler.DeepLinkDestination.REWARDS)
        }
    }

    override fun onStop() {
        super.onStop()
        // Polling is stopped here, not in onPause, so it can keep running while the fragment is
        // paused but still started.
        presenter.showNoNetwork()
        isResumed = false
        handler.removeCallbacks(connectivityPoller)
        ConnectivityReceiver.ConnectivityNotifier.getInstance().removeListener(TAG)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches this fragment to the presenter before any presenter call that depends on the
        // view.
        presenter.attachView(this)

        ScreenTracker.track(context!!, "Home")
        // Starts from the not-at-station layout until showMessage gets station details.
        hideOffers()
        presenter.showWelcomeMessage()
        presenter.showStoreLocator()
    }

    /**
     * Marks the user account as active.
     */
    override fun dismissDialog() {
        MainAPI.getInstance().getUserAccount().setActive(true)
    }

    /**
     * Example: mobile-enabled Amoco station gives available_at_this_station, pay_for_fuel and
     * ic_amoco. A station that is not mobile-enabled gives pay_for_fuel_not_available,
     * station_finder and ic_not_available, whatever isAmocoStation is.
     */
    private fun bindStationFinderTileForStation(isMobileEnabled: Boolean, isAmocoStation: Boolean) {
        setStationCardVisible(true)
        showStationFinderTile()
        val firstLine = payForFuelAvailabilityText(isMobileEnabled)
        val secondLine = stationTileTitle(isMobileEnabled)
        val imageRes = stationTileImage(isMobileEnabled, isAmocoStation)
        val stationFinderTile = requireView().findViewById<TileView>(R.id.tile_station_finder_view)
        stationFinderTile.firstLine = firstLine
        stationFinderTile.secondLine = secondLine
        stationFinderTile.image = ContextCompat.getDrawable(stationFinderTile.context, imageRes)
    }

    /**
     * Null details reset to the not-at-station layout; otherwise the station card and the tile are
     * bound from the same flags.
     */
    override fun showMessage(stationDetails: String?, isMobileEnabled: Boolean, isAmocoStation: Boolean) {
        if (stationDetails == null) {
            hideOffers()
        } else {
            bindStation(isAmocoStation, isMobileEnabled, stationDetails)
            bindStationFinderTileForStation(isMobileEnabled, isAmocoStation)
        }
    }

    /**
     * The amount is formatted from leftForThreshold as a Double, and the end date comes from the
     * formattedEndDate extension; toInt sets the bar's percentage.
     */
    override fun showCategory(progressbarDetails: ProgressbarDetails) {
        val amount = NotificationHelper.formatAmount(progressbarDetails.leftForThreshold.toDouble())
        val date = progressbarDetails.formattedEndDate()
        val pb : RewardsProgressbarView = requireView().findViewById(R.id.challenge_progress)
        val rightText = pb.findViewById<TextView>(R.id.right_text)
        rightText.text = getString(R.string.amount_to_spend_until_expiration, amount, date)
        pb.progressPercentage = progressbarDetails.progressPercentage.toInt()
    }

    /**
     * The heading shows if the payment card is visible or showServices is true. Example: card GONE
     * and showServices false gives GONE.
     */
    override fun setRefreshing(showServices: Boolean) {
        val addPaymentMethodCardView = requireView().findViewById<CardView>(R.id.add_payment_method_card_view)
        val servicesTextView = requireView().findViewById<TextView>(R.id.bpme_services_text_view)
        if (addPaymentMethodCardView.visibility == View.VISIBLE) {
            servicesTextView.visibility = View.VISIBLE
        } else if (showServices) {
            servicesTextView.visibility = View.VISIBLE
        } else {
            servicesTextView.visibility = View.GONE
        }
    }

    /**
     * The brand image applies only to mobile-enabled stations; any other station gets the
     * not-available icon.
     */
    private fun stationTileImage(isMobileEnabled: Boolean, isAmocoStation: Boolean): Int {
        return if (isMobileEnabled) {
            if (isAmocoStation) R.drawable.ic_amoco else R.drawable.ic_bp
        } else {
            R.drawable.ic_not_available
        }
    }

    /**
     * stationDetails!! holds because showMessage calls this only after its null check.
     */
    private fun bindStation(isAmocoStation: Boolean, isMobileEnabled: Boolean, stationDetails: String?) {
        showStationView()
        val stationView = requireView().findViewById<StationView>(R.id.station_view)
        stationView.firstLine = getString(if (isAmocoStation) R.string.amoco_gas_station else R.string.bp_gas_station)
        stationView.image = ContextCompat.getDrawable(stationView.context,
                if (isMobileEnabled) R.drawable.ic_on_site else R.drawable.ic_not_enabled)
        // Station details fill the second line left empty by bindStationNotAtSite.
        stationView.secondLine = stationDetails!!
    }

    override fun showFragment(fragment: Fragment) {
        val transaction = fragmentManager?.beginTransaction()
        transaction?.replace(R.id.challenges_container, fragment)
        try {
            transaction?.commit()
            // Runs the replace at once instead of on a later pass; an IllegalStateException, such
            // as a commit after state is saved, is logged instead of thrown.
            fragmentManager?.executePendingTransactions()
        } catch (e: IllegalStateException) {
            Logger.error(TAG, "Error committing fragment transaction", e)
        }
    }

    override fun showRewardsBanner(bonusOffer: BonusOffer) {
        if (fragmentManager?.findFragmentByTag("RegistrationIncompleteDialog") == null) {
            val dialog = BonusOfferDialogFragment.newInstance(bonusOffer)
            // Non-cancelable, so back presses and outside taps do not close it; it is hosted by
            // the child fragment manager.
            dialog.isCancelable = false
            dialog.show(childFragmentManager, "")
        }
    }

    /**
     * Formats the given resource with the arguments, e.g. the dollars or cents sum, and makes the
     * total visible.
     */
    private fun setActiveRewardsTotal(textRes: Int, vararg formatArgs: Any?) {
        val myRewardsTotal = requireView().findViewById<TextView>(R.id.my_rewards_total)
        myRewardsTotal.text = getString(textRes, *formatArgs)
        val myRewardsTotalView = requireView().findViewById<TextView>(R.id.my_rewards_total)
        myRewardsTotalView.visibility = View.VISIBLE
    }

    /**
     * With markLastCharacter, only the final character is superscripted: a 5-character text styles
     * index 4 for length 1. INVISIBLE keeps the issued-by line's space in the layout.
     */
    override fun displayActiveRewards(activeRewardsTextRes: Int, markLastCharacter: Boolean, showIssuedBy: Boolean) {
        val activeRewardsText = getString(activeRewardsTextRes)
        val activeRewards = requireView().findViewById<TextView>(R.id.active_rewards)
        activeRewards.text = if (markLastCharacter) {
            StringUtils.styleSuperscript(activity, activeRewardsText, activeRewardsText.length - 1, 1)
        } else {
            activeRewardsText
        }
        val issuedBy = requireView().findViewById<TextView>(R.id.issued_by)
        issuedBy.visibility = if (showIssuedBy) View.VISIBLE else View.INVISIBLE
        showActiveRewardsText()
    }

    companion object {
        /**
         * Inside the companion, this is the companion object, so the name is that of
         * DashboardFragment's nested Companion class; it keys the connectivity listener and tags
         * log lines.
         */
        val TAG: String = this::class.java.name
    }
}
