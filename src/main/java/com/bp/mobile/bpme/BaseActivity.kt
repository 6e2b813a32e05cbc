/*
 * Serves as an open base activity that subclasses inherit for toolbar setup, fragment navigation,
 * progress display and a system snackbar, and it implements the common MainView contract. onCreate
 * increments the application's activity count, subscribes to PaymentServiceGateway session state,
 * and adds a ProgressFragment that the progress and message methods delegate to. onDestroy
 * decrements the count and clears the subscriptions. A network callback registered in onResume and
 * removed in onStop forwards each connectivity change to the ConnectivityNotifier listeners.
 * Fragment navigation names each back stack entry after the fragment's class, so isTopFragment can
 * refuse to push the same class twice.
 */
package com.bp.mobile.bpme

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.transition.Fade
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bp.mobile.bpme.api.PaymentServiceGateway
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback
import com.bp.mobile.bpme.commonlibrary.mainview.MainView
import com.bp.mobile.bpme.commonlibrary.model.ToastRegistry
import com.bp.mobile.bpme.commonlibrary.ui.ConnectivityReceiver
import com.bp.mobile.bpme.commonlibrary.ui.progress.ProgressFragment
import com.bp.mobile.bpme.commonlibrary.utils.AnimationType
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.notifications.SnackbarEvent
import com.bp.mobile.bpme.commonlibrary.utils.notifications.SnackbarEvents
import com.bp.mobile.bpme.onboardinglibrary.OnboardingProvider
import com.bp.mobile.bpme.us.R
import com.google.android.material.snackbar.Snackbar
import com.launchdarkly.android.LDClient
import com.launchdarkly.android.LaunchDarklyException
import kotlin.system.exitProcess

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity(), MainView {

    /**
     * Set only by setupToolbar and stays null if the layout has no R.id.toolbar, in which case
     * showToolbar and hideToolbar do nothing.
     */
    protected var toolbar: Toolbar? = null
    /**
     * Set through setScreenTarget. While it is non-null, onBackPressed runs it instead of any
     * default back handling.
     */
    var presenter: ActionCallback? = null
        private set
    /**
     * Non-null exactly while a callback is registered, so it is the guard for both registering and
     * unregistering.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Not assigned in this class. While it is null, showSystemSnackbar and hideSystemSnackbar only
     * update snackbarShown.
     */
    protected var snackbar: Snackbar? = null
    /**
     * The ProgressFragment added in onCreate. showProgress, hideProgress, showRetry and
     * showMessage all delegate to it.
     */
    private var fragment: ProgressFragment? = null
    /**
     * Remembers the last requested snackbar state, so setLoading can show the snackbar again
     * later.
     */
    private var snackbarShown = false
    private val TAG = BaseActivity::class.java.simpleName
    protected val disposables = io.reactivex.disposables.CompositeDisposable()
    private val version = "4.12.1"
    private val appPackage = "com.bp.mobile.bpme.us"
    /**
     * Starts true and is overwritten by setLoading. It is read through isSslError, which must be
     * true before showSystemSnackbar shows anything.
     */
    private var sslError = true

    /**
     * Each session state value goes to handleSslError on the main thread. An error is only logged,
     * and under RxJava rules it also ends the subscription.
     */
    private fun subscribeSslErrors() {
        disposables.add(PaymentServiceGateway.getSessionState()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ sslError: Boolean? -> handleSslError(sslError!!) }, { throwable: Throwable ? -> Logger.debug(TAG, "Throwable in SSL monitor " + throwable!!.message) }))
    }

    /**
     * The request builder adds no capabilities of its own. Both callbacks notify the same
     * listeners with no arguments, so a listener cannot tell from the call whether a network
     * appeared or was lost.
     */
    open fun registerConnectivityCallback() {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val builder = NetworkRequest.Builder()
        if (networkCallback == null) {
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    Logger.info(TAG, "Network connection available")
                    ConnectivityReceiver.ConnectivityNotifier.getInstance().notifyListeners()
                }

                override fun onLost(network: Network) {
                    Logger.info(TAG, "Network connection lost")
                    ConnectivityReceiver.ConnectivityNotifier.getInstance().notifyListeners()
                }
            }
            // Registered once while the field is set (a resume without a stop keeps it); onStop
            // unregisters it and clears the field, so the next registration builds a new one.
            cm.registerNetworkCallback(builder.build(), networkCallback!!)
        }
    }

    /**
     * snackbarShown is cleared even when no snackbar is visible. The registry flag and the REMOVED
     * event change only on an actual dismiss, so repeated calls publish one event.
     */
    fun hideSystemSnackbar() {
        snackbarShown = false
        if (snackbar != null && snackbar!!.isShown()) {
            snackbar!!.dismiss()
            ToastRegistry.systemSnackbarDisplayed = false
            SnackbarEvents.events.onNext(SnackbarEvent.SYSTEM_SNACKBAR_REMOVED)
        }
    }

    /**
     * Reads the LaunchDarkly boolean flag "downtime" with a default of false. A
     * LaunchDarklyException is logged and treated as no downtime.
     */
    fun isDowntime(): Boolean {
        return try {
            LDClient.get().boolVariation("downtime", false)!!
        } catch (e: LaunchDarklyException) {
            Logger.formatMessage(TAG, "LD: error trying to get mandatory upgrade")
            false
        }
    }

    open fun isSslError(): Boolean {
        return sslError
    }

    /**
     * If the layout has no toolbar, the action bar is not replaced. The method then makes the
     * action bar visible through showBottomNav.
     */
    fun setupToolbar() {
        toolbar = findViewSafely(this, R.id.toolbar)
        toolbar?.apply {
            setSupportActionBar(this)
        }
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.ic_menu)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(null)
        }
        showBottomNav()
    }

    /**
     * Records the request even when nothing can be shown. The snackbar is shown, and the DISPLAYED
     * event published, only if it exists, is not already visible and isSslError returns true.
     */
    fun showSystemSnackbar() {
        snackbarShown = true
        if (snackbar != null && !snackbar!!.isShown() && isSslError()) {
            snackbar!!.show()
            ToastRegistry.systemSnackbarDisplayed = true
            SnackbarEvents.events.onNext(SnackbarEvent.SYSTEM_SNACKBAR_DISPLAYED)
        }
    }

    open fun unregisterConnectivityCallback() {
        if (networkCallback != null) {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.unregisterNetworkCallback(networkCallback!!)
            networkCallback = null
        }
    }

    /**
     * Example: the snackbar is visible and setLoading(false) is called. hideSystemSnackbar
     * dismisses it, and snackbarShown is set back to true before returning. A later
     * setLoading(true) then reaches showSystemSnackbar with isSslError true and shows it again.
     */
    override fun setLoading(loading: Boolean) {
        sslError = loading
        if (!loading) {
            if (snackbar != null && snackbar!!.isShown()) {
                hideSystemSnackbar()
                snackbarShown = true
                return
            }
        }

        if (snackbarShown) {
            showSystemSnackbar()
        }
    }

    /**
     * Only true values act, by resuming the OnboardingProvider; false is ignored.
     */
    open fun handleSslError(sslError: Boolean) {
        if (sslError)
            OnboardingProvider.getInstance().resume()
    }

    /**
     * The progress fragment is added with an asynchronous commit, so the fragment field is set at
     * once but its view attaches later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as BPApplication).activityCount = (application as BPApplication).activityCount + 1
        subscribeSslErrors()
        addLaunchFragment()
    }

    /**
     * The decrement mirrors onCreate. Clearing disposables ends the session subscription and
     * anything subclasses added.
     */
    override fun onDestroy() {
        (application as BPApplication).activityCount = (application as BPApplication).activityCount - 1
        disposables.clear()
        super.onDestroy()
    }

    /**
     * The presenter takes priority even when the back stack has entries. With an empty back stack,
     * handleBack finishes via finishAffinity. The progress fragment is not on the back stack, so
     * it does not count.
     */
    override fun onBackPressed() {
        when {
            presenter != null -> presenter!!.run()
            supportFragmentManager.backStackEntryCount == 0 -> handleBack()
            else -> super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        registerConnectivityCallback()
    }

    override fun onStop() {
        super.onStop()
        unregisterConnectivityCallback()
    }

    override fun hideProgress() {
        fragment?.hideProgress()
    }

    override fun handleBack() {
        finishAffinity()
    }

    /**
     * Starts the splash screen with the logout action, then finishes this activity.
     */
    override fun logout() {
        val logout = Intent(this, SplashScreenActivity::class.java)
        logout.action = "com.bp.mobile.bpme.app.ACTION_LOGOUT"
        startActivity(logout)
        finish()
    }

    override fun showProgress() {
        fragment?.showProgress()
    }

    override fun showRetry() {
        fragment?.showProgressOverlay()
    }

    override fun hideBottomNav() {
        supportActionBar?.hide()
    }

    override fun showBottomNav() {
        supportActionBar?.show()
    }

    override fun isLoggedIn(): Boolean {
        return BPApplication.isLoggedIn()
    }

    override fun getUserName(): String {
        return version
    }

    override fun getToolbarTitle(): String {
        return appPackage
    }

    override fun resetNavigation() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    open fun showToolbar() {
        toolbar?.visibility = View.VISIBLE
    }

    open fun hideToolbar() {
        toolbar?.visibility = View.GONE
    }

    /**
     * Passing 0 to popBackStack pops every entry.
     */
    open fun clearBackStack() {
        popBackStack(0)
    }

    /**
     * FLAG_CANCEL_CURRENT cancels any earlier pending intent with the same request code before
     * creating this one. The alarm fires 100 ms later, and exitProcess ends the process
     * immediately.
     */
    open fun restartApp() {
        finish()
        val mStartActivity = Intent(this, SplashScreenActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(this, 12345678, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT)
        val mgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The splash screen is relaunched by the alarm once this process has exited
        mgr[AlarmManager.RTC, System.currentTimeMillis() + 100] = pendingIntent
        exitProcess(0)
    }

    /**
     * Example: useBackStack is true and the top entry is named after the same fragment class. The
     * method returns without replacing, even if the new instance has different arguments. With
     * useBackStack false, the replace always happens and no entry is added.
     */
    fun showFragmentInContainer(fragment: Fragment, useBackStack: Boolean, forceReset: Boolean, containerId: Int, animationType: AnimationType) {
        // The back stack is emptied first, so the duplicate check below never blocks the new
        // fragment.
        if (forceReset) {
            popBackStack(0)
        }
        val transaction = supportFragmentManager.beginTransaction()
        if (useBackStack) {
            if (isTopFragment(fragment)) {
                return
            }
            transaction.addToBackStack(fragment.javaClass.name)
        }
        // setCustomAnimations takes enter, exit, popEnter and popExit, and 0 means no animation
        // for that step. SIMPLE_ANIMATION instead gives the fragment currently in the container a
        // 300 ms Fade as its exit transition.
        when (animationType) {
            AnimationType.SLIDE_UP -> transaction.setCustomAnimations(R.anim.slide_up, 0,
                    0, R.anim.slide_up_reverse)
            AnimationType.DEFAULT -> transaction.setCustomAnimations(R.anim.slide_up, R.anim.fade_out,
                    R.anim.fade_in, R.anim.slide_up_reverse)
            AnimationType.SLIDE_RIGHT -> transaction.setCustomAnimations(R.anim.slide_from_right, 0, 0,
                    R.anim.slide_to_right)
            AnimationType.NONE -> Logger.formatMessage(TAG, "Transaction without animation")
            AnimationType.SIMPLE_ANIMATION -> {
                val currentFragment = supportFragmentManager.findFragmentById(containerId)
                if (currentFragment != null) {
                    val fade = Fade()
                    fade.duration = 300
                    currentFragment.exitTransition = fade
                }
            }
            else -> {
            }
        }
        transaction.replace(containerId, fragment)
        // executePendingTransactions makes the fragment present when this method returns. An
        // IllegalStateException from either call is logged, and this replace may not be applied.
        try {
            transaction.commit()
            supportFragmentManager.executePendingTransactions()
        } catch (e: IllegalStateException) {
            Logger.error(TAG, "Error committing fragment transaction", e)
        }
    }

    /**
     * Compares against the class name that showFragmentInContainer uses as the entry name. Entries
     * added with any other name never match.
     */
    open fun isTopFragment(fragment: Fragment): Boolean {
        return if (supportFragmentManager.backStackEntryCount == 0) {
            false
        } else supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name == fragment.javaClass.name
    }

    open fun setToolbarTitle(title: String?, toolBarIcon: Int) = showTitle(title, toolBarIcon)

    /** The toolbar's title and its gravity (the host's own; MainNavigationActivity's setToolbarTitle takes a background). */
    fun showTitle(title: String?, toolBarIcon: Int) {
        if (supportActionBar != null) {
            val layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The second argument is applied as layout gravity, for example Gravity.START from
            // showSnackbar.
            layoutParams.gravity = toolBarIcon
            val toolbarTitle = findViewSafely<TextView>(this, R.id.toolbar_text_title)
            if (toolbarTitle != null) {
                toolbarTitle.layoutParams = layoutParams
                toolbarTitle.text = title
            }
            setSupportActionBar(toolbar)
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayShowTitleEnabled(false)
            }
        }
    }

    /**
     * ignoredFragments is the number of bottom entries kept. Example: with 4 entries,
     * popBackStack(1) pops the entry at index 1 and everything above it, leaving 1. If the count
     * is at most ignoredFragments, nothing happens.
     */
    fun popBackStack(ignoredFragments: Int) {
        if (supportFragmentManager.backStackEntryCount > ignoredFragments) {
            try {
                supportFragmentManager.popBackStackImmediate(supportFragmentManager.getBackStackEntryAt(ignoredFragments).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } catch (e: IllegalStateException) {
                Logger.error(TAG, "Error popping backstack", e)
            }
        }
    }

    /**
     * Added over android.R.id.content without a back stack entry.
     */
    private fun addLaunchFragment() {
        fragment = ProgressFragment.newInstance()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(android.R.id.content, fragment!!)
        transaction.commit()
    }

    override fun showMessage(text: String?) {
        fragment?.showMessage(text)
    }

    /**
     * Updates the toolbar rather than a Snackbar: START gravity, no icon, and a navigation click
     * that runs onBackPressed on the UI thread.
     */
    override fun showSnackbar(text: String?, color: Int, duration: Int) {
        showSnackbarWithActionAndDuration(text, color, duration, View.OnClickListener { runOnUiThread { onBackPressed() } }, Gravity.START, 0)
    }

    /**
     * A non-zero color becomes the status bar container's background resource. A non-zero duration
     * is passed to setNavigationIcon as a resource id together with the listener. When duration is
     * 0, only the icon resets and the previous click listener stays. A non-zero icon replaces the
     * title text with that drawable.
     */
    override fun showSnackbarWithActionAndDuration(text: String?, color: Int, duration: Int, onClickListener: View.OnClickListener?, gravity: Int, icon: Int) {
        if (color != 0) {
            findViewSafely<LinearLayout>(this, R.id.status_bar_container)?.setBackgroundResource(color)
        }
        showTitle(text, gravity)
        toolbar?.apply {
            val image = findViewSafely<ImageView>(this@BaseActivity, R.id.image_view_toolbar)
            if (duration != 0) {
                setNavigationIcon(duration)
                setNavigationOnClickListener(onClickListener)
            } else {
                setNavigationIcon(R.drawable.ic_menu)
            }

            if (icon != 0) {
                val toolbarTitle = findViewSafely<TextView>(this@BaseActivity, R.id.toolbar_text_title)
                toolbarTitle?.text = null
                image?.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this@BaseActivity, icon))
            } else {
                image?.setImageDrawable(null)
            }
        }
    }

    override fun showSnackbarWithAction(text: String?, color: Int, duration: Int, onClickListener: View.OnClickListener?, icon: Int) {
        showSnackbarWithActionAndDuration(text, color, duration, onClickListener, Gravity.START, icon)
    }

    override fun showFragment(fragment: Fragment, addToBackStack: Boolean, resetBackStack: Boolean, animationType: AnimationType) {
        showFragmentInContainer(fragment, addToBackStack, resetBackStack, R.id.contentFrame, animationType)
    }

    /**
     * Passing null restores the default back handling in onBackPressed.
     */
    override fun setScreenTarget(presenter: ActionCallback?) {
        this.presenter = presenter
    }

    /**
     * Returns null when the id is not in the current layout.
     */
    private fun <T : View> findViewSafely(activity: Activity, id: Int): T? {
        var view: View? = null
        try {
            view = activity.findViewById<View>(id)
        } catch (ignored: NullPointerException) {
            // treated as a missing view
        }
        @Suppress("UNCHECKED_CAST")
        return view as T?
    }
}
