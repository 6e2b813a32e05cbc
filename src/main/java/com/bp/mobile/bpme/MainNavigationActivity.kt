package com.bp.mobile.bpme

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bp.mobile.bpme.commonlibrary.NewIntentListener
import com.bp.mobile.bpme.commonlibrary.utils.KeyboardUtils
import com.bp.mobile.bpme.commonlibrary.core.ConsentListener
import com.bp.mobile.bpme.commonlibrary.core.ConsentManager
import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback
import com.bp.mobile.bpme.commonlibrary.mainview.ActivityResultListener
import com.bp.mobile.bpme.commonlibrary.mainview.NavDrawerView
import com.bp.mobile.bpme.commonlibrary.mainview.NavigationHost
import com.bp.mobile.bpme.commonlibrary.model.SalesforceContact
import com.bp.mobile.bpme.commonlibrary.model.UserConsentState
import com.bp.mobile.bpme.commonlibrary.model.UserConsentsResponse
import com.bp.mobile.bpme.commonlibrary.connectivity.AuthStateRelay
import com.bp.mobile.bpme.commonlibrary.connectivity.ConnectionState
import com.bp.mobile.bpme.commonlibrary.ui.ConnectivityReceiver
import com.bp.mobile.bpme.commonlibrary.ui.nointernet.NoInternetFragment
import com.bp.mobile.bpme.commonlibrary.utils.AdditionalInformation
import com.bp.mobile.bpme.commonlibrary.utils.AnimationType
import com.bp.mobile.bpme.commonlibrary.utils.ConnectionChecker
import com.bp.mobile.bpme.commonlibrary.utils.DateHelper
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback
import com.bp.mobile.bpme.commonlibrary.utils.z0.AuthEvent
import com.bp.mobile.bpme.commonlibrary.utils.deeplink.DeepLinkHandler
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader
import com.bp.mobile.bpme.commonlibrary.utils.snackbar.SnackbarHelper
import com.bp.mobile.bpme.us.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.ibm.mce.sdk.api.notification.MceNotificationActionRegistry
import com.ibm.mce.sdk.api.notification.NotificationsPreference
import com.ibm.mce.sdk.notification.NotificationsPreferenceImpl
import com.launchdarkly.android.LDClient
import com.launchdarkly.android.LaunchDarklyException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

@SuppressLint("Registered")
open class MainNavigationActivity : BaseActivity(), NavigationHost, NavDrawerView, ConnectivityReceiver.ConnectivityListener, ConsentListener {

    /**
     * Assigned only in onCreate's loaded branch; onBackPressed and handleIntent read its
     * back-stack count, so it must be assigned before either runs, as with any lateinit property.
     */
    lateinit var fragmentManagerItem: FragmentManager

    /**
     * Both are looked up in onCreate; each online onResume empties coordinatorContainer and adds
     * contentFrameParent back, so any other child placed in the coordinator is dropped and the
     * content frame shows again.
     */
    private var coordinatorContainer: CoordinatorLayout? = null
    private var contentFrameParent: ConstraintLayout? = null

    /**
     * Set true in onCreate and onResumeFragments, false in onSaveInstanceState;
     * shouldShowMessages, isEnabled and isMainViewActive all return it, so after state is saved
     * the host reports itself inactive until fragments resume again.
     */
    private var resumed: Boolean = false
    /**
     * openHome sets the matching flag once it has performed the dashboard or pay-for-fuel menu
     * action, and restoreNavigationSelection checks it so the same action is not performed twice;
     * nothing in this class resets either flag.
     */
    private var payForFuelOpened: Boolean = false
    private var dashboardOpened: Boolean = false

    override lateinit var drawerLayout: DrawerLayout
    lateinit var navigationViewItem: NavigationView
    lateinit var footerNavigationView: NavigationView
    lateinit var bottomNavigation: BottomNavigationView

    /**
     * The drawer item last accepted by paymentProvider.dispatchMenuItem; both NavigationView
     * listeners uncheck it when a different item is accepted, so the previous choice does not stay
     * highlighted when moving between the top and footer menus.
     */
    private var selectedMenuItem: MenuItem? = null
    /**
     * Holds a single listener: addActivityResultListener and setActivityResultListener both
     * overwrite it, null clears it, and onActivityResult forwards each result to whichever
     * listener was set last.
     */
    private var activityResultListener: ActivityResultListener? = null

    private val notificationsPreference: NotificationsPreference = NotificationsPreferenceImpl()

    /**
     * Also the key under which this activity registers with ConnectivityNotifier in onResume and
     * is removed in onPause, so both calls use the same value; a subclass overriding it changes
     * both together.
     */
    open val logTag: String = MainActivity::class.java.simpleName

    private val actionBarHeight: Int
        get() {
            // Resolves the theme's actionBarSize and converts it to pixels for the current
            // density; for example a 56dp value on a 2.0-density screen gives 112 px. If the
            // attribute does not resolve the result is 0, and showBottomNav then leaves no top
            // margin.
            val tv = TypedValue()
            if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                return TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            }
            return 0
        }

    /**
     * Each handled id returns true so the bar marks the item selected; an unknown id returns false
     * and the selection stays put. Home calls openHome and rewards calls openRewards, while the
     * other three engage a feedback event and call a SessionManager hook.
     */
    private val navigationItemListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->

        when (item.itemId) {

            R.id.navigation_home -> {
                openHome()
                true
            }

            R.id.navigation_pay_for_fuel -> {
                ApptentiveFeedback.engage("pay_for_fuel", this)
                SessionManager.getInstance().locationFeature.stopTracking()
                true
            }

            R.id.navigation_station_finder -> {
                ApptentiveFeedback.engage("station_finder", this)
                SessionManager.getInstance().loadingState.onLoadingChanged(true)
                true
            }

            R.id.navigation_rewards -> {
                ApptentiveFeedback.engage("my_rewards", this)
                openRewards()
                true
            }

            R.id.navigation_pre_order -> {
                ApptentiveFeedback.engage("preorder_launch", this)
                SessionManager.getInstance().startupHandler.onStartup(this)
                true
            }

            else -> false
        }
    }

    private fun showDowntimeScreen() {
        // Places the car-wash feature's tab fragment in contentFrame with addToBackStack false,
        // then hides the bottom bar, which also sets the coordinator's top margin to 0.
        val carWashFragment = SessionManager.getInstance().carWashFeature.fragmentTab
        popFragment(carWashFragment, animate = true, addToBackStack = false)
        hideBottomNav()
    }

    private fun updateHomeMenuItem() {
        // Home is offered only when a module lifecycle exists, because openHome on a ready session
        // reads moduleLifecycle.status to pick the menu action.
        val shouldShowHome = SessionManager.getInstance().moduleLifecycle != null
        bottomNavigation.menu.findItem(R.id.navigation_home).isVisible = shouldShowHome
    }

    private fun setupEventHandlers() {
        // Registers one redirect per deep-link destination; onResume calls this on every online,
        // non-downtime resume. The routes that use dispatchMenuItem pass the matching item from
        // the top drawer menu, and every route except REGISTRATION closes the drawers.
        DeepLinkHandler.dispatchRedirects(
                DeepLinkHandler.RedirectMapping(DeepLinkHandler.DeepLinkDestination.STATION_FINDER) {
                    drawerLayout.closeDrawers()
                    SessionManager.getInstance().paymentProvider.dispatchMenuItem(applicationContext, navigationViewItem.menu.findItem(R.id.station_finder_navigation_menu_item))
                },
                DeepLinkHandler.RedirectMapping(DeepLinkHandler.DeepLinkDestination.HOME_SCREEN) {
                    openHome()
                    drawerLayout.closeDrawers()
                },
                DeepLinkHandler.RedirectMapping(DeepLinkHandler.DeepLinkDestination.ADD_CARD) {
                    SessionManager.getInstance().paymentProvider.dispatchMenuItem(applicationContext, navigationViewItem.menu.findItem(R.id.wallet_navigation_menu_item))
                    drawerLayout.closeDrawers()
                },
                DeepLinkHandler.RedirectMapping(DeepLinkHandler.DeepLinkDestination.REWARDS) {
                    // Without a counterUpdater the rewards link falls back to the home screen.
                    if (SessionManager.getInstance().counterUpdater != null) {
                        SessionManager.getInstance().paymentProvider.dispatchMenuItem(applicationContext, navigationViewItem.menu.findItem(R.id.offers_navigation_menu_item))
                    } else {
                        openHome()
                    }
                    drawerLayout.closeDrawers()
                },
                DeepLinkHandler.RedirectMapping(DeepLinkHandler.DeepLinkDestination.REGISTRATION) {
                    // Registration causes no screen change here; the handler only clears the
                    // pending entry for this destination.
                    DeepLinkHandler.clearPendingFor(DeepLinkHandler.DeepLinkDestination.REGISTRATION)
                })
    }

    private fun updatePreOrderMenuItem() {
        // Reads the "enable_preorder" flag with false as default; if LDClient.get() throws, the
        // item is hidden too, so pre-order shows only when the flag comes back true.
        val setVisible = try {
            LDClient.get().boolVariation("enable_preorder", false)
        } catch (e: LaunchDarklyException) {
            Logger.debug(logTag, "LD: error trying to get ENABLE_PREORDER")
            false
        }

        bottomNavigation.menu.findItem(R.id.navigation_pre_order).isVisible = setVisible
    }

    private fun registerNotificationActions() {
        // Sets the notification icon and registers OpenAppNotificationAction for the action type
        // "ImcOpenAppAction"; onCreate does this before setContentView.
        notificationsPreference.setIcon(applicationContext, R.drawable.ic_bp_logo_helios)
        MceNotificationActionRegistry.registerNotificationAction("ImcOpenAppAction",
                OpenAppNotificationAction())
    }

    private fun subscribeUserUpdates() {
        // Observed on the main thread because both branches touch UI or the session listener. An
        // enabled state shows a non-cancelable error dialog; a disabled state reports success
        // through sessionListener.onUserUpdated. onConsentUpdate publishes these states, and
        // stream errors are only logged.
        disposables.add(AuthStateRelay.getInstance().stateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<ConnectionState> { updateUserEvent ->
                    if (updateUserEvent.enabled) {
                        val messageID = getString(R.string.update_user_account_error_message)
                        buildAlertDialog(null, messageID)
                    } else {
                        SessionManager.getInstance().sessionListener.onUserUpdated()
                    }
                }, Consumer<Throwable> { onError ->
                    Logger.formatMessage(logTag, "Error getting update user event")
                }))
    }

    private fun setupBottomNavigation() {
        // Visibility of the pre-order and home items is set before the listener is attached and is
        // read only here, so both stay as computed during onCreate.
        updatePreOrderMenuItem()
        updateHomeMenuItem()
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemListener)
    }

    private fun checkNetworkConnection() {
        // Shows the system snackbar when offline and hides it when online; onResume calls it
        // directly and onConnectivityChanged calls it on every change the notifier reports.
        val connectionManager = ConnectivityReceiver.ConnectivityNotifier.getInstance()
        if (!connectionManager.isConnected) {
            showSystemSnackbar()
        } else {
            hideSystemSnackbar()
        }
    }

    private fun subscribeLogoutEvents() {
        // Maps each auth event from the car-wash feature's state stream to one call on that
        // feature, on the main thread; null events and values outside the seven listed do nothing.
        // With no carWashFeature nothing is subscribed, and the subscription is held in
        // disposables.
        if (SessionManager.getInstance().carWashFeature != null) {
            disposables.add(SessionManager.getInstance().carWashFeature
                    .observeCarWashState()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<AuthEvent> { event ->
                        if (event != null) {
                            when (event) {
                                AuthEvent.LOGOUT_START ->
                                    SessionManager.getInstance().carWashFeature.stop(this@MainNavigationActivity)
                                AuthEvent.LOGOUT_SUCCESS ->
                                    SessionManager.getInstance().carWashFeature.start(this@MainNavigationActivity)
                                AuthEvent.LOGOUT_FAILURE ->
                                    SessionManager.getInstance().carWashFeature.reset(this@MainNavigationActivity)
                                AuthEvent.LOGIN_SUCCESS ->
                                    SessionManager.getInstance().carWashFeature.refresh(this@MainNavigationActivity)
                                AuthEvent.LOGIN_ERROR ->
                                    SessionManager.getInstance().carWashFeature.clear(this@MainNavigationActivity)
                                AuthEvent.REVOKE_TOKEN_SUCCESS ->
                                    SessionManager.getInstance().carWashFeature.open(this@MainNavigationActivity)
                                AuthEvent.REVOKE_TOKEN_FAILURE ->
                                    SessionManager.getInstance().carWashFeature.close(this@MainNavigationActivity)
                                else -> {
                                }
                            }
                        }
                    }, Consumer<Throwable> { throwable -> Logger.formatMessage(logTag, "Error getting event " + throwable.message) }))
        }
    }

    private fun setCoordinatorTopMargin(topMargin: Int) {
        // Replaces the coordinator's layout params with new MATCH_PARENT FrameLayout params that
        // carry only a top margin, so other margins set earlier are dropped; hideBottomNav passes
        // 0 and showBottomNav the action-bar height.
        val params = android.widget.FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.setMargins(0, topMargin, 0, 0)

        val coordinatorLayout = findViewById<CoordinatorLayout>(R.id.coordinatorLayout)
        coordinatorLayout.layoutParams = params
    }

    private fun launchSplashIfNeeded() {
        // LDClient.get() serves only as a check: if it throws, restartApp runs, and the splash
        // check below still executes afterwards.
        try {
            LDClient.get()
        } catch (e: LaunchDarklyException) {
            restartApp()
        }
        // The splash screen starts unless the launching intent has
        // mainActivityStartedFromSplashScreen set to true; a missing extra reads as false, so a
        // launch without it opens the splash.
        intent?.let {
            val isAlreadyOpened = it.getBooleanExtra("mainActivityStartedFromSplashScreen", false)
            if (!isAlreadyOpened) {
                startActivity(Intent(this, SplashScreenActivity::class.java))
            }
        }
    }

    /**
     * Delegates to BaseActivity.popBackStack with 1; the drawer listeners call this when the
     * car-wash feature does not claim the selected item.
     */
    override fun clearBackStack() {
        popBackStack(1)
    }

    protected fun getSelectedMenuItem(): MenuItem? {
        return selectedMenuItem
    }

    protected open fun openRewards() {
        // Resets the rewards counter to 0; the bottom bar's rewards entry calls it, and subclasses
        // can override it.
        SessionManager.getInstance().counterUpdater.updateCount(baseContext, 0)
    }

    open fun openHome() {
        // A ready session opens the dashboard by performing the menu action whose id is
        // moduleLifecycle.status; otherwise, if a location feature exists, the id comes from
        // locationFeature.getRadius(). Each branch sets its flag for restoreNavigationSelection,
        // and with neither condition nothing happens.
        if (SessionManager.getInstance().isReady) {
            dashboardOpened = true
            val moduleLifecycle = SessionManager.getInstance().moduleLifecycle
            navigationViewItem.menu.performIdentifierAction(moduleLifecycle.status, 0)
       } else if (SessionManager.getInstance().locationFeature != null) {//defaults to pay for fuel menu option
            payForFuelOpened = true
            navigationViewItem.menu.performIdentifierAction((SessionManager.getInstance().locationFeature.getRadius()), 0)
        }
    }

    open fun restoreNavigationSelection() {
        // Same choice as openHome but guarded by the flags. Example: handleIntent calls openHome
        // on an empty back stack, which sets dashboardOpened, so when it then falls back here on a
        // ready session nothing is performed again.
        if (SessionManager.getInstance().isReady) {
            if (!dashboardOpened) {
                navigationViewItem.menu.performIdentifierAction(SessionManager.getInstance().moduleLifecycle.status, 0)
            }
        } else if (SessionManager.getInstance().locationFeature != null) {//defaults to pay for fuel menu option
            if (!payForFuelOpened) {
                navigationViewItem.menu.performIdentifierAction((SessionManager.getInstance().locationFeature.getRadius()), 0)
            }
        }
    }

    override fun setToolbarTitle(title: String?, gravity: Int) {
        showPositionedSnackbar(title, gravity, Gravity.CENTER)
    }

    override fun showPositionedSnackbar(text1: String?, colorResource: Int, stringResourceId: Int) {
        // Colors the status bar container, shows the title through showTitle and clears the
        // toolbar's navigation icon, so a hamburger set by showHamburger disappears until it is
        // shown again.
        findViewById<View>(R.id.status_bar_container).setBackgroundResource(colorResource)
        showTitle(text1, stringResourceId)
        toolbar?.navigationIcon = null
    }

    override fun closeDrawer() {
        drawerLayout.closeDrawers()
    }

    override fun hideSoftKeyboard() {
        KeyboardUtils.hideKeyboard(this)
    }

    /** Shows the user's name again (after sign-in or a profile change). */
    override fun refresh() {
        updateNavigationHeader()
    }

    override fun onUserUpdated() {
        // subscribeUserUpdates reaches this through SessionManager's session listener, which
        // onCreate sets to this activity.
        updateNavigationHeader()
    }

    override fun onLogoutStarted() {
        showProgress()
    }

    override fun onLogoutFinished() {
        hideProgress()
    }

    /** The end of a logout (tokens cleared): the signed-in screens close and the landing screen shows. */
    override fun dismiss() {
        logout()
    }

    override fun addFragment(fragment: Fragment, addToBackStack: Boolean, backgroundRes: Int) = popFragment(fragment, addToBackStack, false)

    override fun setToolbar(title: String?, navigationIcon: Int, backgroundRes: Int) = showSnackbar(title, backgroundRes, navigationIcon)

    override fun setToolbar(title: String?, navigationIcon: Int, backgroundRes: Int, onNavigation: View.OnClickListener?, titleIcon: Int) =
        showSnackbarWithAction(title, backgroundRes, navigationIcon, onNavigation, titleIcon)

    override fun setupToolbar(title: String?, navigationIcon: Int, backgroundRes: Int) = setToolbar(title, navigationIcon, backgroundRes)

    override fun publishConnection(connected: Boolean) = SessionManager.getInstance().publishConnection(connected)

    override fun selectNavigationItem(itemId: Int) = selectMenuItem(itemId)

    override fun showFragmentForItem(fragment: Fragment, animate: Boolean, itemId: Int) {
        showFragment(fragment, animate, itemId)
    }

    override fun showToast(message: String?, duration: Int) {
        showPositionedSnackbar(message, duration, Gravity.CENTER)
    }

    override fun hideProgress() {
        // The qualified super picks BaseActivity's implementation among the supertypes;
        // showProgress does the same.
        super<BaseActivity>.hideProgress()
    }

    override fun showProgress() {
        super<BaseActivity>.showProgress()
    }

    override fun isDrawerOpen(): Boolean {
        // Only the START drawer is checked.
        return drawerLayout.isDrawerOpen(GravityCompat.START)
    }

    override fun updateNavigationHeader() {
        // Builds the header line from the car-wash feature's title and subtitle with the
        // nav_bar_title_username format; setNavigationHeaderText drops it when the drawer has no
        // header.
        val context = SessionManager.getInstance()
        val givenName = context.carWashFeature.getTitle(this)
        val familyName = SessionManager.getInstance().carWashFeature.getSubtitle(this)
        setNavigationHeaderText(getString(R.string.nav_bar_title_username, givenName, familyName))
    }

    override fun hideBottomNav() {
        super.hideBottomNav()
        // With the bottom bar hidden the coordinator gets no top margin.
        setCoordinatorTopMargin(0)
    }

    override fun showBottomNav() {
        super.showBottomNav()
        // resize view to match actionbar size;
        setCoordinatorTopMargin(actionBarHeight)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Base handling runs first, then the registered listener, if any, sees the same request
        // code, result code and data.
        super.onActivityResult(requestCode, resultCode, data)
        activityResultListener?.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onBackPressed() {
        // A presenter runnable, when set, takes over Back, skipping the drawer and default
        // handling. Whichever branch ran, an empty back stack afterwards leads to handleBack, for
        // example when super.onBackPressed has just popped the last entry.
        val runnable = presenter

        if (runnable != null) {
            runnable.run()
        } else {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                super.onBackPressed()
            }
        }
        if (fragmentManagerItem.backStackEntryCount == 0) {
            handleBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Marked active before the rest of setup, so host queries answered during onCreate report
        // the activity as active.
        resumed = true
        // May start the splash screen or call restartApp; the rest of onCreate still runs either
        // way.
        launchSplashIfNeeded()

        // isLoading must be true for setup to continue; otherwise the app restarts and none of the
        // views or lateinit fields below are assigned.
        if (!SessionManager.getInstance().isLoading) {
            Logger.debug(logTag, "Modules weren't loaded, app is restarting...")
            restartApp()
        } else {
            Logger.formatMessage(logTag, "Modules were loaded, app will continue loading.")

            // Registration happens before setContentView; onResume repeats setActivity and
            // setHostView but not setSessionListener.
            SessionManager.getInstance().setActivity(this)
            SessionManager.getInstance().setSessionListener(this)
            SessionManager.getInstance().setHostView(this)

            registerNotificationActions()
            setContentView(R.layout.activity_main)

            // The snackbar is anchored to coordinatorLayout, so it can only be built after
            // setContentView; its text is read through SessionManager's activity, which
            // setActivity has just set to this. onResume builds it again.
            val netSnackBar = findViewById<View>(R.id.coordinatorLayout)
            snackbar = SnackbarHelper.makeStyledSnackbar(
                    netSnackBar,
                    SessionManager.getInstance().activity!!.getString(R.string.pff_no_internet_connection_snack), -2)

            setupToolbar()

            // Fields are assigned in this order because setupBottomNavigation,
            // setupNavigationListeners, setupBackArrow and updateNavigationHeader each read fields
            // assigned just before them.
            fragmentManagerItem = supportFragmentManager
            drawerLayout = findViewById(R.id.drawer_layout)
            drawerLayout.setStatusBarBackground(R.color.colorPrimaryDark)
            coordinatorContainer = findViewById(R.id.coordinatorLayout)
            contentFrameParent = findViewById(R.id.contentFrameParent)

            bottomNavigation = findViewById(R.id.bottom_navigation)
            setupBottomNavigation()

            navigationViewItem = findViewById(R.id.nav_view)
            footerNavigationView = findViewById(R.id.footer_nav_view)
            setupNavigationListeners(navigationViewItem, footerNavigationView)
            setupBackArrow(navigationViewItem)
            updateNavigationHeader()
            subscribeLogoutEvents()

            // The launch intent is routed only on first creation, so fragments restored after
            // recreation are left as they were. IntentRouteException, thrown when the intent names
            // no known fragment, is printed and ignored.
            if (savedInstanceState == null) {
                try {
                    handleIntent(intent)
                } catch (e: IntentRouteException) {
                    e.printStackTrace()
                }
            }
        }
        // Runs outside the loaded branch, so the user-update subscription is made even when the
        // app is restarting.
        subscribeUserUpdates()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Only intents carrying AdditionalInformation are forwarded. The top back-stack entry's
        // name is compared with each fragment's class name; with three entries, for example, index
        // 2 is read, and the first matching fragment that implements NewIntentListener is
        // notified. An empty back stack or an unmatched name does nothing.
        if (AdditionalInformation.hasInformation(intent)) {
            val fragmentManager = supportFragmentManager
            if (fragmentManager.backStackEntryCount >= 1) {
                val current = supportFragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
                val topFragmentName = current.name
                for (frag in fragmentManager.fragments) {
                    if (frag.javaClass.name == topFragmentName && frag is NewIntentListener) {
                        (frag as NewIntentListener).onNewIntentReceived()
                        break
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home button opens the START drawer; other items go to the default
            // handling.
            android.R.id.home -> {
                drawerLayout.openDrawer(Gravity.START)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Reports the pause to BPApplication and unregisters the connectivity listener under
        // logTag, undoing onResume's registration.
        BPApplication.onAppPaused()
        ConnectivityReceiver.ConnectivityNotifier.getInstance().removeListener(logTag)
    }

    public override fun onResume() {
        super.onResume()
        // The no-internet snackbar is rebuilt on every resume.
        val netSnackBar = findViewById<View>(R.id.coordinatorLayout)
        snackbar = SnackbarHelper.makeStyledSnackbar(
                netSnackBar,
                SessionManager.getInstance().activity!!.getString(R.string.pff_no_internet_connection_snack), -2)

        SessionManager.getInstance().setActivity(this)
        SessionManager.getInstance().setHostView(this)
        // Offline at resume means restartApp; online means the content frame is restored, the app
        // is reported resumed, and then either the downtime path or the normal path runs.
        val isConnected = ConnectionChecker.getInstance().isConnected(this)

        if (isConnected) {
            // Removing all children first detaches contentFrameParent if it is still inside the
            // coordinator, since addView throws for a view that already has a parent.
            coordinatorContainer!!.removeAllViews()
            coordinatorContainer!!.addView(contentFrameParent)
            BPApplication.onAppResumed()

            if (isDowntime()) {
                showDowntimeScreen()
            } else {
                // A NoInternetFragment left in contentFrame is popped and the bottom bar shown
                // again before connectivity listening and deep-link handlers are set up. The
                // downtime branch skips all of this, so no connectivity listener is registered on
                // that resume.
                if (supportFragmentManager.findFragmentById(R.id.contentFrame) is NoInternetFragment) {
                    supportFragmentManager.popBackStack()
                    showBottomNav()
                }

                checkNetworkConnection()
                ConnectivityReceiver.ConnectivityNotifier.getInstance().addListener(logTag, this)
                setupEventHandlers()
            }
        } else {
            restartApp()
        }
    }

    override fun onResumeFragments() {
        // Marks the host active again after onSaveInstanceState cleared the flag; set before super
        // so fragments resumed inside super.onResumeFragments already see it.
        resumed = true
        super.onResumeFragments()
    }

    override fun addCallback(callback: ActionCallback) = setScreenTarget(callback)

    override fun onSaveInstanceState(outState: Bundle) {
        // Cleared before super saves state; from then on canPopBackStack also returns false,
        // because the fragment manager reports its state as saved.
        resumed = false
        super.onSaveInstanceState(outState)
    }

    override fun getLaunchIntent(): PendingIntent {
        // Builds a PendingIntent for MainActivity with FLAG_ACTIVITY_REORDER_TO_FRONT, so an
        // existing instance in the task is brought forward instead of a new one being stacked; the
        // request code is 0.
        val restartIntent = Intent(this, MainActivity::class.java)
        restartIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        return PendingIntent.getActivity(this,
                0, restartIntent, 0)
    }

    override fun openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun onConnectivityChanged(isConnected: Boolean) {
        // The reported flag is not used; checkNetworkConnection asks the notifier again.
        checkNetworkConnection()
    }

    override fun getNavigationView(): NavigationView {
        return navigationViewItem
    }

    override fun showHamburger(show: Boolean) {
        // Shows the menu icon or clears the navigation icon; setHomeVisible delegates here.
        if (show) toolbar?.setNavigationIcon(R.drawable.ic_menu) else toolbar?.navigationIcon = null
    }

    override fun setHomeVisible(visible: Boolean) = showHamburger(visible)

    override fun setDrawerHeaderWithGradient(title: String?, navigationIcon: Int, background: Int, listener: View.OnClickListener?, icon: Int) =
        showSnackbarWithAction(title, background, navigationIcon, listener, icon)

    override fun invalidateToolbar() = setSupportActionBar(toolbar)

    override fun invalidateMenu() = invalidateOptionsMenu()

    override fun popFragment(fragment: Fragment, animate: Boolean, addToBackStack: Boolean) {
        // Places the fragment in contentFrame with the default animation; addFragment,
        // pushFragment, showFragment, showFragmentWithBackStack and showDowntimeScreen all call
        // this.
        showFragmentInContainer(fragment, animate, addToBackStack, R.id.contentFrame, AnimationType.DEFAULT)
    }

    override fun setDrawerLocked(isLocked: Boolean) {
        // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and blocks swipe opening; unlocking
        // restores normal behavior.
        if (isLocked) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    override fun selectMenuItem(menuItemId: Int) {
        // Walks every bottom-bar item and checks each whose id matches; an id absent from the
        // bottom bar changes nothing.
        val menuBottomNav = bottomNavigation.menu
        for (i in 0 until menuBottomNav.size()) {
            if (menuBottomNav.getItem(i).itemId == menuItemId) {
                menuBottomNav.getItem(i).isChecked = true// if the menu item returned is found on the
            }// bottom navigation set the menu item as active
        }
    }

    override fun showSnackbarWithActionAndDuration(actionText: String?, resourceColor: Int, stringRes: Int,
                                                   actionClick: View.OnClickListener?, arrowrClick: Int, progressVisibility: Int) {
        // After the base snackbar is shown, a nonzero resourceColor locks the drawer closed and 0
        // unlocks it, so the drawer follows whichever lock call came last.
        super.showSnackbarWithActionAndDuration(actionText, resourceColor, stringRes, actionClick, arrowrClick, progressVisibility)
        if (resourceColor != 0) {
            drawerLayout.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            drawerLayout.setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    protected open fun setupNavigationListeners(navigationLayout: NavigationView, navigationLayoutFooter: NavigationView) {
        //Top menu listener
        navigationLayout.setNavigationItemSelectedListener { menuItem ->
            if (menuItem.isChecked) {
                // Top menu: an item that is already checked only closes the drawer. Otherwise
                // navigateToMenuItem may clear the back stack, then dispatchMenuItem decides: true
                // checks the item, unchecks the previous selectedMenuItem and closes the drawer;
                // false returns false, so the NavigationView does not mark it selected and the
                // drawer stays open.
                drawerLayout.closeDrawers()
                return@setNavigationItemSelectedListener true
            }
            navigateToMenuItem(menuItem)

            val configured = SessionManager.getInstance().paymentProvider.dispatchMenuItem(this@MainNavigationActivity, menuItem)
            if (configured) {
                menuItem.isCheckable = true
                menuItem.isChecked = true

                if (selectedMenuItem != null && selectedMenuItem != menuItem) {
                    selectedMenuItem!!.isChecked = false
                }
                selectedMenuItem = menuItem
                drawerLayout.closeDrawers()
                return@setNavigationItemSelectedListener true
            } else {
                return@setNavigationItemSelectedListener false
            }
        }

        //footer menu
        navigationLayoutFooter.setNavigationItemSelectedListener { menuItem ->
            if (menuItem.isChecked) {
                drawerLayout.closeDrawers()
                return@setNavigationItemSelectedListener true
            }

            // Unlike the top menu, the footer asks the car-wash feature directly instead of
            // calling navigateToMenuItem, so the wallet and settings exemption does not apply. It
            // also returns true even when dispatch declines, in which case the drawer stays open
            // and selectedMenuItem is unchanged.
            if (!SessionManager.getInstance().carWashFeature.onMenuItemSelected(menuItem)) {
                clearBackStack()
            }

            val configured = SessionManager.getInstance().paymentProvider.dispatchMenuItem(this@MainNavigationActivity, menuItem)
            if (configured) {
                menuItem.isCheckable = true
                menuItem.isChecked = true

                if (selectedMenuItem != null && selectedMenuItem != menuItem) {
                    selectedMenuItem!!.isChecked = false
                }
                selectedMenuItem = menuItem
                drawerLayout.closeDrawers()
            }
            true
        }
    }

    protected fun navigateToMenuItem(menuItem: MenuItem) {
        // Wallet and settings skip handleMenuItemClick, so opening them keeps the current back
        // stack; every other id goes through it.
        when (menuItem.itemId) {
            R.id.wallet_navigation_menu_item -> {
                Logger.formatMessage(logTag, "does not require to clean back stack")
                return
            }
            R.id.settings_navigation_menu_item -> {
                Logger.formatMessage(logTag, "does not require to clean back stack")
                return
            }
        }

        handleMenuItemClick(menuItem)
    }

    override fun pushFragment(fragment: Fragment, addToBackStack: Boolean, animate: Boolean) {
        popFragment(fragment, addToBackStack, animate)
    }

    override fun showFragmentWithBackStack(fragment: Fragment, forceRefresh: Boolean, addToStack: Boolean, containerId: Int) {
        popFragment(fragment, forceRefresh, addToStack)
    }

    override fun showFragment(fragment: Fragment, forceRefresh: Boolean, containerId: Int) {
        popFragment(fragment, forceRefresh, false)
    }

    /**
     * Reads versionName from the package manager for this app's own package.
     */
    override fun getAppVersion(): String = packageManager.getPackageInfo(packageName, 0).versionName

    override fun replaceFragmentWithOptions(fragment: Fragment, addToBackStack: Boolean, tag: Int, animate: Boolean, addToBackStackOptions: Boolean) {
        showFragmentInContainer(fragment, addToBackStack, addToBackStackOptions, R.id.contentFrame, AnimationType.DEFAULT)
    }

    override fun addActivityResultListener(listener: ActivityResultListener) {
        // Replaces any earlier listener; setActivityResultListener does the same.
        activityResultListener = listener
    }

    open fun setNavigationHeaderText(text: CharSequence) {
        // With no header view nothing is set; otherwise the text goes into navBarHeaderText in the
        // first header.
        if (navigationViewItem.headerCount > 0) {
            val textMessage = navigationViewItem
                    .getHeaderView(0)
                    .findViewById<View>(R.id.navBarHeaderText) as TextView

            textMessage.text = text
        }
    }

    private fun setupBackArrow(navigationLayout: NavigationView) {
        // The left arrow in the first header closes all drawers; onCreate calls this once the
        // NavigationView is found.
        val arrow = navigationLayout.getHeaderView(0)
                .findViewById<AppCompatImageView>(R.id.arrow_left)

        arrow.setOnClickListener { drawerLayout.closeDrawers() }
    }

    private fun buildAlertDialog(title: String?, message: String): AlertDialog {
        // Non-cancelable, so only the OK button closes it; a null button listener still dismisses
        // the dialog. The returned dialog is already showing, and callers here ignore it.
        val builder = AlertDialog.Builder(this@MainNavigationActivity)
        builder.setMessage(message)
        builder.setTitle(title)
        builder.setCancelable(false)
        builder.setPositiveButton(android.R.string.ok, null)
        return builder.show()
    }

    override fun onConsentChanged(userConsentsService: ConsentManager) {
        // A failure in submitConsents first shows a dialog and records a tracking request in
        // doOnError, then still propagates, so the chained consent fetch never starts and the
        // final error consumer only logs. On success the fetched consents are stored in
        // UserConsentState and a tracking message is sent.
        val submitDisposable = userConsentsService.submitConsents(this@MainNavigationActivity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Consumer<Throwable> { onError ->
                    val title = getString(R.string.error_title)
                    val message = getString(R.string.account_sorry_we_could_not_store_your_preferences_text)
                    buildAlertDialog(title, message)

                    TrackingManager.getInstance().trackRequest(applicationContext, IdTokenReader.getUserId(applicationContext), DateHelper.currentFormattedDateTime(), onError.message.orEmpty())
                })

        val context = SessionManager.getInstance()
        disposables.add(submitDisposable
                .andThen(context.carWashFeature.observeUserConsents(this@MainNavigationActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<UserConsentsResponse> { getUserConsentResponse: UserConsentsResponse ->
                    UserConsentState.getInstance().setResponseGetUserConsents(getUserConsentResponse)
                    TrackingManager.getInstance().trackMessage(applicationContext, IdTokenReader.getUserId(applicationContext))
                }, Consumer<Throwable> { throwable ->
                    Logger.debug(logTag, "Error", throwable.message)
                }))
    }

    override fun onConsentUpdate(userProfileRequest: SalesforceContact) {
        val context = SessionManager.getInstance()

        // Success publishes ConnectionState(false) and failure ConnectionState(true) on
        // AuthStateRelay; subscribeUserUpdates reacts, so success ends in onUserUpdated and
        // failure in the error dialog. Both outcomes are tracked, failure with the current time
        // and the error message.
        disposables.add(context.carWashFeature.submitConsent(this@MainNavigationActivity, userProfileRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    TrackingManager.getInstance().trackMessage(applicationContext, IdTokenReader.getUserId(applicationContext))
                    AuthStateRelay.getInstance().stateSubject.onNext(ConnectionState(false))
                }, Consumer<Throwable> { onError ->
                    TrackingManager.getInstance().trackRequest(applicationContext, IdTokenReader.getUserId(applicationContext), DateHelper.currentFormattedDateTime(), onError.message.orEmpty())
                    AuthStateRelay.getInstance().stateSubject.onNext(ConnectionState(true))
                }))
    }

    // clears the back stack unless the feature module handled the selected item
    protected open fun handleMenuItemClick(menuItem: MenuItem) {
        if (!SessionManager.getInstance().carWashFeature.onMenuItemSelected(menuItem)) {
            clearBackStack()
        }
    }

    @Throws(IntentRouteException::class)
    protected fun handleIntent(intent: Intent) {
        // openHome runs only when the back stack is empty, so an intent arriving over existing
        // screens does not reset them to home. Each known FRAGMENT_TO_LOAD value then acts only if
        // its SessionManager feature exists; otherwise nothing more happens.
        if (fragmentManagerItem.backStackEntryCount == 0) {
            openHome()
        }
        val fragmentToLoad = intent.getStringExtra("FRAGMENT_TO_LOAD")
        // Null, empty and unknown values all end the same way: restoreNavigationSelection, then
        // IntentRouteException, which onCreate catches.
        if (fragmentToLoad != null && !fragmentToLoad.contentEquals("")) {
            if (fragmentToLoad.contentEquals("TRANSACTION_COMPLETE")) {
                if (SessionManager.getInstance().locationFeature != null) {
                    val fragment = SessionManager.getInstance().locationFeature.getFragmentFor("TRANSACTION_COMPLETE")
                    showFragment(fragment, true, R.drawable.gradient_background)
                }
            } else if (fragmentToLoad.contentEquals("CONFIRM_STATION_FRAGMENT")) {
                if (SessionManager.getInstance().locationFeature != null) {
                    // Uses the same menu id as openHome's pay-for-fuel fallback.
                    navigationViewItem.menu.performIdentifierAction((SessionManager.getInstance().locationFeature.getRadius()), 0)
                }
            } else if (fragmentToLoad.contentEquals("STATION_FINDER_FRAGMENT")) {
                if (SessionManager.getInstance().loadingState != null) {
                    navigationViewItem.menu.performIdentifierAction(SessionManager.getInstance().loadingState.loadingValue, 0)
                }
            } else if (fragmentToLoad.contentEquals("FACTURA_FRAGMENT")) {
                if (SessionManager.getInstance().serviceHandler != null) {
                    // Each of these branches performs a drawer menu action whose id the feature
                    // supplies.
                    val menuId = SessionManager.getInstance().serviceHandler.count
                    navigationViewItem.menu.performIdentifierAction(menuId, 0)
                }
            } else if (fragmentToLoad.contentEquals("WALLET_NO_CARD_FRAGMENT")) {
                if (SessionManager.getInstance().userAccount != null) {
                    val menuId = SessionManager.getInstance().userAccount.accountCount
                    navigationViewItem.menu.performIdentifierAction(menuId, 0)
                }
            } else {
                restoreNavigationSelection()
                throw IntentRouteException("You should specify a fragment to load when calling this method")
            }
        } else {
            restoreNavigationSelection()
            throw IntentRouteException("You should specify a fragment to load when calling this method")
        }
    }

    protected fun setSelectedMenuItem(menuItem: MenuItem) {
        // Lets subclasses set the tracked selection without a listener, so the next accepted
        // drawer item unchecks this one.
        selectedMenuItem = menuItem
    }

    override fun setToolbarWithNavigation(title: String?, navigationIcon: Int, background: Int, navigationListener: View.OnClickListener?, titleIcon: Int) =
            setToolbar(title, navigationIcon, background, navigationListener, titleIcon)

    override fun updateToolbar(title: String?, navigationIcon: Int, background: Int) = setToolbar(title, navigationIcon, background)

    override fun setActionBar(title: String?, navigationIcon: Int, background: Int) = setToolbar(title, navigationIcon, background)

    override fun setupScreen(title: String?, navigationIcon: Int, background: Int) = setToolbar(title, navigationIcon, background)

    /** Has the screen's options menu built again. */
    override fun resetActionBar() = invalidateOptionsMenu()

    override fun setActionCallback(callback: ActionCallback?) = setScreenTarget(callback)

    override fun navigateTo(fragment: Fragment, addToBackStack: Boolean, navActionId: Int) = showFragment(fragment, addToBackStack, navActionId)

    override fun showFragmentWithBackground(fragment: Fragment, addToBackStack: Boolean, navActionId: Int) =
            showFragment(fragment, addToBackStack, navActionId)

    override fun replaceFragment(fragment: Fragment, addToBackStack: Boolean, replace: Boolean, animation: AnimationType) =
            showFragment(fragment, addToBackStack, replace, animation)

    /** Messages are shown while this screen is in front. */
    override fun shouldShowMessages(): Boolean = resumed

    /**
     * Same flag as shouldShowMessages and isMainViewActive.
     */
    override fun isEnabled(): Boolean = resumed

    /**
     * Secure screens keep the drawer locked closed until onSecureScreenClosed unlocks it;
     * setDrawerLocked, setDrawerEnabled and showSnackbarWithActionAndDuration change the same lock
     * mode, so the last call wins.
     */
    override fun onSecureScreenOpened() = drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

    override fun onSecureScreenClosed() = drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

    override fun getAppPackageName(): String = packageName

    override fun setDrawerEnabled(enabled: Boolean) =
            drawerLayout.setDrawerLockMode(if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

    /**
     * False once the fragment manager has saved state, when a back-stack pop would throw.
     */
    override fun canPopBackStack(): Boolean = !supportFragmentManager.isStateSaved

    override fun isMainViewActive(): Boolean = resumed

    /**
     * Becomes true once onFuelingScreenCreated runs and is not reset here; it is not saved in the
     * instance state, so a recreated activity starts with false.
     */
    private var pumpUnlocked = false

    override fun onFuelingScreenCreated() {
        pumpUnlocked = true
    }

    override fun isPumpUnlocked(): Boolean = pumpUnlocked

    override fun setActivityResultListener(listener: ActivityResultListener?) {
        // Same as addActivityResultListener, but null clears the listener.
        activityResultListener = listener
    }
}
