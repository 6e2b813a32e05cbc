/*
 * Base splash-screen activity that prepares the full-screen window, asks Play services to update
 * the security provider, registers itself with SessionManager and then decides which screen to
 * show. onCreate hands the launch intent to handleIntentRoute, which records whether it is a login
 * deep link, and to observeSplashDecision, which waits for an emission from the session's loading
 * subject. That emission starts the SDKs, chooses a fragment and makes sure the auth-event
 * subscription from observeLoginEvents is live. Auth events then swap fragments or open the
 * pending deep link. onStop disposes that subscription and onResume re-creates it, and every
 * fragment goes into the contentFrame container.
 */
package com.bp.mobile.bpme

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.mainview.ActivityResultListener
import com.bp.mobile.bpme.commonlibrary.mainview.NavigationHost
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView
import com.bp.mobile.bpme.commonlibrary.ui.dialogs.NoInternetDialogFragment
import com.bp.mobile.bpme.commonlibrary.ui.downtime.DowntimeFragment
import com.bp.mobile.bpme.commonlibrary.ui.fragment.CacheFragment
import com.bp.mobile.bpme.commonlibrary.utils.AnimationType
import com.bp.mobile.bpme.commonlibrary.utils.ConnectionChecker
import com.bp.mobile.bpme.commonlibrary.utils.ConnectivityUtils
import com.bp.mobile.bpme.commonlibrary.utils.KeyboardUtils
import com.bp.mobile.bpme.commonlibrary.utils.LaunchDarklyManager
import com.bp.mobile.bpme.commonlibrary.utils.SubscribeUtils
import com.bp.mobile.bpme.commonlibrary.utils.TaggedConsumer
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager
import com.bp.mobile.bpme.commonlibrary.utils.appcenter.AppCenterTracker
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback
import com.bp.mobile.bpme.commonlibrary.utils.z0.AuthEvent
import com.bp.mobile.bpme.commonlibrary.utils.deeplink.DeepLinkHandler
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.state2.ConsentStore
import com.bp.mobile.bpme.commonlibrary.utils.state2.ReferralCodeStore
import com.bp.mobile.bpme.onboardinglibrary.OnboardingProvider
import com.bp.mobile.bpme.onboardinglibrary.consent.CommunicationViewFragment
import com.bp.mobile.bpme.onboardinglibrary.login.LoginFragment
import com.bp.mobile.bpme.us.R
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.navigation.NavigationView
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * The activity is its own provider-install listener, so installIfNeededAsync reports back here.
 * SessionManager holds references to it as activity and hostView, and these are set in onCreate,
 * with activity set again on each onResume.
 */
abstract class BaseSplashScreenActivity : BaseActivity(), NavigationHost, ScreenView, ProviderInstaller.ProviderInstallListener {

    /**
     * Set when onActivityResult sees request code 1, which is the code given to the Play services
     * error dialog. onPostResume reads it once to retry the provider install, then clears it.
     */
    private var providerUpdateResolved = false
    private var splashDecisionSubscription: Disposable? = null
    /**
     * onStop disposes this subscription but leaves the field set, so every resubscribe check looks
     * at isDisposed as well as null.
     */
    private var loginEventSubscription: Disposable? = null
    /**
     * True only when the launch intent's action equals the logout action string exactly. The
     * splash decision then resets navigation and shows landingFragment instead of the page
     * fragment.
     */
    private var isLogoutIntent = false
    private var activityResultListener: ActivityResultListener? = null
    private var deepLinkData: Uri? = null
    /**
     * Set by handleIntentRoute and cleared by openDeepLinkFragment. While it is true, the splash
     * decision and the logout events leave the current fragment alone, so the deep link screen is
     * not replaced.
     */
    private var isLoginDeepLink = false
    /**
     * The first onResume only sets this flag, so launch redirects are registered from the second
     * resume onward.
     */
    private var hasResumedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires window features to be requested before any content is set, so this call
        // precedes super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        // A MAIN/LAUNCHER intent reaching an activity that is not its task's root means the task
        // already exists. This second splash closes at once, and the return skips all setup below.
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null
            && Intent.ACTION_MAIN == intent.action
        ) {
            finish()
            return
        }

        // Asynchronous; the outcome arrives in onProviderInstalled or onProviderInstallFailed.
        ProviderInstaller.installIfNeededAsync(this, this)

        SessionManager.instance.activity = this
        // Published before any subscription is made in this method.
        SessionManager.instance.publishConnection(true)
        SessionManager.instance.hostView = this

        val window = window
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.splash_screen)
        toolbar = findViewById(R.id.toolbar)
        setupToolbar()
        hideBottomNav()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        if (intent != null) {
            if (intent.action != null) {
                isLogoutIntent = "com.bp.mobile.bpme.app.ACTION_LOGOUT" == intent.action
            }
        }

        // Order matters: routing and the splash-decision subscription come first, the dynamic-link
        // lookup runs asynchronously, and onSplashReady runs last so that subclasses see the flags
        // already set.
        handleLaunchIntent(intent)
        handleDynamicLink(intent)
        onSplashReady()
    }

    /**
     * Runs once the splash setup in onCreate has completed; subclasses add their start-up work.
     */
    open fun onSplashReady() {
    }

    /**
     * These host and view members only forward to BaseActivity helpers. The setToolbar variants
     * render through the snackbar helpers, passing backgroundRes before navigationIcon.
     */
    override fun hideProgress() {
        super<BaseActivity>.hideProgress()
    }

    override fun showProgress() {
        super<BaseActivity>.showProgress()
    }

    override fun dismiss() {
        hideProgress()
    }

    override fun addFragment(fragment: Fragment, addToBackStack: Boolean, backgroundRes: Int) = showFragment(fragment, addToBackStack, backgroundRes)

    override fun setToolbar(title: String, navigationIcon: Int, backgroundRes: Int) = showSnackbar(title, backgroundRes, navigationIcon)

    override fun setToolbar(title: String, navigationIcon: Int, backgroundRes: Int, onNavigation: View.OnClickListener, titleIcon: Int) =
        showSnackbarWithAction(title, backgroundRes, navigationIcon, onNavigation, titleIcon)

    override fun setupToolbar(title: String, navigationIcon: Int, backgroundRes: Int) = setToolbar(title, navigationIcon, backgroundRes)

    /**
     * Unregisters from the service handler and disposes both subscriptions, so that no callback
     * reaches the destroyed activity.
     */
    override fun onDestroy() {
        if (SessionManager.instance.serviceHandler != null) {
            SessionManager.instance.serviceHandler.unregister(this)
        }

        if (loginEventSubscription != null) {
            if (!loginEventSubscription!!.isDisposed) {
                loginEventSubscription!!.dispose()
                loginEventSubscription = null
            }
        }
        if (splashDecisionSubscription != null) {
            if (!splashDecisionSubscription!!.isDisposed) {
                splashDecisionSubscription!!.dispose()
                splashDecisionSubscription = null
            }
        }

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads, such as DeepLinkHandler.handleIntent in
        // onResume and in the splash decision, see the new one. The splash decision is
        // re-subscribed only if handleIntentRoute detects a login deep link.
        this.intent = intent
        handleIntentRoute(intent)
    }

    /**
     * Clears the fullscreen, translucent-status and no-limits layout flags. This undoes the flags
     * set in onCreate and in refresh.
     */
    override fun hideSoftKeyboard() {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    /**
     * Restores the fullscreen and translucent-status flags that hideSoftKeyboard clears.
     */
    override fun refresh() {
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    /**
     * Resets navigation and shows the fragment that carWashFeature builds from the stored deep
     * link URI string, without a back-stack entry. isLoginDeepLink is cleared even when there is
     * no feature, so a pending login link is handled at most once.
     */
    private fun openDeepLinkFragment() {
        if (SessionManager.instance.carWashFeature != null) {
            resetNavigation()

            val fragment = SessionManager.instance.carWashFeature
                .createFragment(this, deepLinkData!!.toString())
            pushFragment(fragment, false, false)
        }

        isLoginDeepLink = false
    }

    /**
     * Shows the feature's fragmentTab without a back-stack entry and hides the bottom navigation.
     * onResume pops this screen once downtime ends.
     */
    private fun showDowntime() {
        val fragment = SessionManager.instance.carWashFeature.fragmentTab
        popFragment(fragment, true, false)
        hideBottomNav()
    }

    /**
     * When offline, only the no-internet dialog is shown and nothing else changes. Otherwise the
     * onboarding state is saved before the bottom navigation and the login fragment appear.
     */
    private fun showOnboardingLanding() {
        if (!ConnectivityUtils.isConnected(this)) {
            NoInternetDialogFragment.getInstance().showDialog(supportFragmentManager)
            return
        }

        OnboardingProvider.getInstance().saveState(this)

        val hostView = this
        hostView.showBottomNav()

        hostView.popFragment(LoginFragment.newInstance(), true, false)
    }

    /**
     * Unlike the other redirect targets, this one makes no connectivity check before saving state
     * and pushing the consent fragment with a back-stack entry.
     */
    private fun showRegistrationStart() {
        OnboardingProvider.getInstance().saveState(this)
        val consentFragment = OnboardingProvider.getInstance().createConsentFragment()
        pushFragment(consentFragment, true, false)
    }

    /**
     * Two connectivity checks run in turn. The bottom navigation is shown and the loading state
     * cleared only when both ConnectivityUtils and ConnectionChecker report a connection.
     */
    private fun checkAddCardPermission() {
        if (!ConnectivityUtils.isConnected(this)) {
            NoInternetDialogFragment.getInstance().showDialog(supportFragmentManager)
            return
        }

        OnboardingProvider.getInstance().saveState(this)

        if (ConnectionChecker.instance.isOnline(this)) {
            showBottomNav()
            SessionManager.instance.loadingState.onLoadingChanged(false)
        }
    }

    private fun initCrashReporting() {
        AppCenterTracker.start(application, applicationContext)
    }

    private fun initAnalyticsSdk() {
        ApptentiveFeedback.start(application)
    }

    private fun initBackgroundServices() {
        LaunchDarklyManager.init(application)
    }

    /**
     * Read on every access, so it always reflects the current feature's fragment.
     */
    private val landingFragment: Fragment
        get() = SessionManager.instance.carWashFeature.fragment

    private fun exitAfterPlayServicesFailure() {
        handleBack()
    }

    /**
     * Subscribes only when a feature is present, delivers events on the main thread and sends
     * errors to ModuleMonitoringErrorLogger.
     */
    private fun observeLoginEvents() {
        if (SessionManager.instance.carWashFeature != null) {
            loginEventSubscription = SessionManager.instance.carWashFeature.observeCarWashState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : TaggedConsumer<AuthEvent>(logTag) {
                    @Throws(Exception::class)
                    override fun accept(event: AuthEvent) {
                        super.accept(event)
                        // Drops events once the subscription has been disposed. Because the field
                        // is assigned only after subscribe returns, an event emitted synchronously
                        // during subscribe sees null and is dropped as well.
                        if (loginEventSubscription == null || loginEventSubscription!!.isDisposed) return

                        // The logout outcomes show landingFragment unless a login deep link is
                        // pending. The revoke-token outcomes open the deep link fragment only when
                        // one is pending and no session listener is set.
                        when (event) {
                            AuthEvent.LOGIN_SUCCESS -> SessionManager.instance.carWashFeature.refresh(
                                this@BaseSplashScreenActivity
                            )

                            AuthEvent.LOGOUT_START -> SessionManager.instance.carWashFeature.stop(
                                this@BaseSplashScreenActivity
                            )

                            AuthEvent.LOGOUT_SUCCESS -> {
                                SessionManager.instance.carWashFeature.start(this@BaseSplashScreenActivity)

                                if (!isLoginDeepLink) {
                                    popFragment(landingFragment, false, false)
                                }
                            }

                            AuthEvent.LOGOUT_FAILURE -> {
                                SessionManager.instance.carWashFeature.reset(this@BaseSplashScreenActivity)

                                if (!isLoginDeepLink) {
                                    popFragment(landingFragment, false, false)
                                }
                            }

                            AuthEvent.REVOKE_TOKEN_SUCCESS -> {
                                SessionManager.instance.carWashFeature.open(this@BaseSplashScreenActivity)

                                if (isLoginDeepLink && SessionManager.instance.sessionListener == null) {
                                    KeyboardUtils.hideKeyboard(this@BaseSplashScreenActivity)
                                    openDeepLinkFragment()
                                }
                            }

                            AuthEvent.REVOKE_TOKEN_FAILURE -> {
                                SessionManager.instance.carWashFeature.close(this@BaseSplashScreenActivity)

                                if (isLoginDeepLink && SessionManager.instance.sessionListener == null) {
                                    openDeepLinkFragment()
                                }
                            }

                            else -> Logger.formatMessage(logTag, "Other Login Event")
                        }
                    }
                }, ModuleMonitoringErrorLogger)
        }
    }

    private fun observeSplashDecision() {
        // Disposing first keeps the subscriptions from stacking. In onCreate a login deep link
        // subscribes twice, once from handleIntentRoute and once from handleLaunchIntent, and only
        // the second subscription survives.
        splashDecisionSubscription?.dispose()
        splashDecisionSubscription =
            SubscribeUtils.applySchedulers<Boolean?>(SessionManager.instance.loadingSubject)
                .subscribe(object : Consumer<Boolean?> {
                    // The emitted value is ignored. Every emission reruns the three SDK
                    // initialisers and the fragment choice.
                    override fun accept(b: Boolean?) {
                        if (SessionManager.instance.carWashFeature != null) {
                            initBackgroundServices()
                            initAnalyticsSdk()
                            initCrashReporting()

                            // There are three cases: with a login deep link pending, no fragment
                            // is shown; with a logout intent, navigation is reset and
                            // landingFragment is shown; otherwise the launch engagement event
                            // fires and fragmentForPage is shown.
                            if (!isLoginDeepLink) {
                                if (isLogoutIntent) {
                                    resetNavigation()
                                    popFragment(landingFragment, false, false)
                                } else {
                                    ApptentiveFeedback.engage(
                                        "applaunch-splashscreen",
                                        this@BaseSplashScreenActivity
                                    )
                                    popFragment(
                                        SessionManager.instance.carWashFeature.fragmentForPage,
                                        false,
                                        false
                                    )
                                }
                            }
                        }

                        // Re-creates the auth-event subscription when it is missing or was
                        // disposed by onStop.
                        if (loginEventSubscription != null) {
                            if (loginEventSubscription!!.isDisposed) {
                                observeLoginEvents()
                            }
                        } else {
                            observeLoginEvents()
                        }

                        if (isLoginDeepLink && SessionManager.instance.carWashFeature != null) {
                            SessionManager.instance.carWashFeature.resume()
                        }

                        // The intent reaches DeepLinkHandler only after the fragment has been
                        // chosen.
                        DeepLinkHandler.handleIntent(this@BaseSplashScreenActivity.intent)
                    }
                }, SplashErrorLogger)
    }

    /**
     * Registers four redirect targets. Station finder and registration clear their pending
     * redirect before acting, while add-card and home screen both show the onboarding landing, and
     * only if no redirect has already happened.
     */
    private fun registerLaunchActions() {
        DeepLinkHandler.dispatchRedirects(
            DeepLinkHandler.RedirectMapping(DeepLinkHandler.DeepLinkDestination.STATION_FINDER) {
                DeepLinkHandler.clearPendingFor(DeepLinkHandler.DeepLinkDestination.STATION_FINDER)
                checkAddCardPermission()
            },
            DeepLinkHandler.RedirectMapping(DeepLinkHandler.DeepLinkDestination.REGISTRATION) {
                DeepLinkHandler.clearPendingFor(DeepLinkHandler.DeepLinkDestination.REGISTRATION)
                showRegistrationStart()
            },
            DeepLinkHandler.RedirectMapping(DeepLinkHandler.DeepLinkDestination.ADD_CARD) {
                if (!DeepLinkHandler.isRedirected) {
                    showOnboardingLanding()
                }
            },
            DeepLinkHandler.RedirectMapping(DeepLinkHandler.DeepLinkDestination.HOME_SCREEN) {
                if (!DeepLinkHandler.isRedirected) {
                    showOnboardingLanding()
                }
            })
    }

    private fun handleIntentRoute(intent: Intent) {
        // When offline, nothing happens and both deep link fields keep their old values.
        if (ConnectivityUtils.isConnected(applicationContext)) {
            if (isLoginDeepLink) {
                // A login link that is already pending is opened instead of the new intent being
                // parsed.
                openDeepLinkFragment()
            } else {
                val action = intent.action
                // Overwritten for every intent that reaches this branch, even one that is not a
                // login link.
                deepLinkData = intent.data

                // The path check is a substring test. For example, "/account/login" contains
                // "/login" and counts, while "/home" does not.
                isLoginDeepLink = (deepLinkData != null
                        && action != null
                        && Intent.ACTION_VIEW === action && deepLinkData!!.path!!
                    .contains("/login"))

                if (isLoginDeepLink) {
                    observeSplashDecision()
                }
            }
        }
    }

    /**
     * Unlike onNewIntent, this path always subscribes to the splash decision, whatever
     * handleIntentRoute found.
     */
    private fun handleLaunchIntent(intent: Intent) {
        handleIntentRoute(intent)
        observeSplashDecision()
    }

    /**
     * The lookup runs asynchronously. On success the referral code is stored, and on failure a
     * message is only logged.
     */
    private fun handleDynamicLink(intent: Intent) {
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(ReferralLinkSuccessListener)
            .addOnFailureListener(DynamicLinkFailureListener)
    }

    /**
     * Consent is set to true when the dialog is shown and back to false when it is confirmed. The
     * dialog cannot be cancelled, so the positive button is the only way out. After the listener
     * runs, the keyboard is hidden and handleBack is called.
     */
    override fun showConfirmDialog(
        title: String, message: String,
        onConfirmListener: Runnable
    ) {
        Logger.formatMessage(logTag, "show update dialog")
        ConsentStore.getInstance().setConsented(true)

        val builder = buildAlertDialog(title, message)
        builder.setPositiveButton(R.string.ld_update_button, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                ConsentStore.getInstance().setConsented(false)
                onConfirmListener.run()
                KeyboardUtils.hideKeyboard(this@BaseSplashScreenActivity)
                this@BaseSplashScreenActivity.handleBack()
            }
        })

        builder.show()
    }

    /**
     * Returns a builder that cannot be cancelled, so callers must add a button that closes the
     * dialog.
     */
    private fun buildAlertDialog(title: String, message: String): AlertDialog.Builder {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setCancelable(false)
        return builder
    }

    /**
     * Shows progress when the current content fragment is a CommunicationViewFragment and shows
     * retry otherwise.
     */
    open fun subscribeSslErrors() {
        val activeFragment = supportFragmentManager.findFragmentById(R.id.contentFrame)
        if (activeFragment is CommunicationViewFragment) {
            showProgress()
        } else {
            showRetry()
        }
    }

    /**
     * Starts MainActivity with an extra flag and then finishes, so the splash does not remain
     * behind it.
     */
    open fun addLaunchFragment() {
        val launchIntent = Intent(this, MainActivity::class.java)
        launchIntent.putExtra("mainActivityStartedFromSplashScreen", true)
        startActivity(launchIntent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 is the one passed to showErrorDialogFragment in onProviderInstallFailed.
        if (requestCode == 1) {
            providerUpdateResolved = true
        }

        // Every result is also forwarded to the single registered listener, whatever its request
        // code.
        if (activityResultListener != null) {
            activityResultListener!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPostResume() {
        super.onPostResume()

        // Retries the install after the Play services resolution returns. The flag is cleared on
        // every resume, so each result gives at most one retry.
        if (providerUpdateResolved) {
            ProviderInstaller.installIfNeededAsync(this, this)
        }

        providerUpdateResolved = false
    }

    override fun onProviderInstalled() {
    }

    /**
     * For a recoverable error, the Play services dialog is shown with request code 1, and
     * cancelling it leaves through exitAfterPlayServicesFailure. For any other error, the exit
     * happens at once.
     */
    override fun onProviderInstallFailed(errorCode: Int, intent: Intent?) {
        if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
            GooglePlayServicesUtil.showErrorDialogFragment(
                errorCode,
                this,
                1,
                object : DialogInterface.OnCancelListener {
                    override fun onCancel(dialog: DialogInterface) {
                        this@BaseSplashScreenActivity.exitAfterPlayServicesFailure()
                    }
                })
        } else {
            exitAfterPlayServicesFailure()
        }
    }

    override fun handleSslError(hasMessaging: Boolean) {
        // When hasMessaging is false, nothing is shown.
        if (hasMessaging) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.unknown_error_title))
            builder.setMessage(getString(R.string.unknown_error_message))
            builder.setCancelable(false)
            builder.setPositiveButton(android.R.string.ok, DismissDialogListener)

            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Colours the status-bar container, centres the title and removes the navigation icon.
     * showPositionedSnackbar does the same but takes the gravity from its caller.
     */
    override fun showToast(title: String?, backgroundColorRes: Int) {
        val statusBarContainer = findViewById<View>(R.id.status_bar_container)
        statusBarContainer.setBackgroundResource(backgroundColorRes)
        setToolbarTitle(title, android.view.Gravity.CENTER)

        if (toolbar != null) {
            toolbar!!.setNavigationIcon(null)
        }
    }

    override fun showPositionedSnackbar(title: String?, backgroundColorRes: Int, gravity: Int) {
        val statusBarContainer = findViewById<View>(R.id.status_bar_container)
        statusBarContainer.setBackgroundResource(backgroundColorRes)
        setToolbarTitle(title, gravity)

        if (toolbar != null) {
            toolbar!!.setNavigationIcon(null)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Acts only for request code 11 when the first permission was granted. A denial or an
        // empty result array changes nothing.
        if ((requestCode == 11) && grantResults.size > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            // Permission was granted.
            showBottomNav()
            SessionManager.instance.loadingState.onLoadingChanged(false)
            TrackingManager.getInstance().trackBegin(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-registered because another activity may have taken this slot while this one was
        // paused.
        SessionManager.instance.activity = this
        DeepLinkHandler.handleIntent(intent)

        if (isDowntime()) {
            showDowntime()
        } else {
            val fragment = supportFragmentManager.findFragmentById(R.id.contentFrame)
            // Pops at most two back-stack entries. With the stack [X, Downtime, Downtime], the
            // first pop leaves a DowntimeFragment showing, so a second pop runs. The bottom
            // navigation is shown only if the first pop succeeded.
            if (fragment is DowntimeFragment) {
                if (supportFragmentManager.popBackStackImmediate()) {
                    if (supportFragmentManager.findFragmentById(R.id.contentFrame) is DowntimeFragment) {
                        supportFragmentManager.popBackStackImmediate()
                    }

                    showBottomNav()
                }
            }

            // Re-creates the subscription that onStop disposed. It is skipped while downtime is
            // showing.
            if (loginEventSubscription != null) {
                if (loginEventSubscription!!.isDisposed) {
                    observeLoginEvents()
                }
            } else {
                observeLoginEvents()
            }
        }

        if (hasResumedOnce) {
            val activeFragment = supportFragmentManager.findFragmentById(R.id.contentFrame)
            // Redirects are not registered while a CacheFragment is the current content.
            if (activeFragment !is CacheFragment) {
                registerLaunchActions()
            }
        } else {
            hasResumedOnce = true
        }
    }

    override fun onStop() {
        super.onStop()

        // The field is disposed but not set to null; resubscribe checks look at isDisposed for
        // this reason.
        if (loginEventSubscription != null && !loginEventSubscription!!.isDisposed) {
            loginEventSubscription!!.dispose()
        }
    }

    /**
     * popFragment and pushFragment do the same thing: both replace the content of contentFrame
     * with the default animation.
     */
    override fun popFragment(fragment: Fragment, addToBackstack: Boolean, hasChange: Boolean) {
        showFragmentInContainer(
            fragment, addToBackstack,
            hasChange, R.id.contentFrame,
            AnimationType.DEFAULT
        )
    }

    override fun pushFragment(fragment: Fragment, addToBackstack: Boolean, hasChange: Boolean) {
        showFragmentInContainer(
            fragment, addToBackstack,
            hasChange, R.id.contentFrame,
            AnimationType.DEFAULT
        )
    }

    /**
     * Holds a single listener. A new one replaces the previous one, and null removes it.
     */
    override fun addActivityResultListener(resultListener: ActivityResultListener?) {
        activityResultListener = resultListener
    }

    /**
     * There is no navigation drawer on this screen, so null is returned.
     */
    override fun getNavigationView(): NavigationView? = null

    protected fun setInteractive(interactive: Boolean) {
    }

    /**
     * Shows progress or retry first. Once the feature's runOnComplete callback runs, it hides
     * progress, shows the receipt and starts MainActivity, which finishes this activity.
     */
    override fun clearBackStack() {
        subscribeSslErrors()

        SessionManager.instance.carWashFeature.runOnComplete(this) {
            setInteractive(false)
            this@BaseSplashScreenActivity.hideProgress()

            if (SessionManager.instance.carWashFeature != null) {
                SessionManager.instance.carWashFeature
                    .showReceipt(this@BaseSplashScreenActivity, null)
            }

            addLaunchFragment()
            null
        }
    }

    /**
     * The flags argument is ignored; the fragment goes into contentFrame with no animation.
     */
    override fun showFragment(
        fragment: Fragment, addToBackstack: Boolean,
        flags: Int
    ) {
        showFragmentInContainer(
            fragment, addToBackstack, false,
            R.id.contentFrame, AnimationType.NONE
        )
    }

    /**
     * The clearBackStack and flags arguments are ignored; this behaves exactly like showFragment.
     */
    override fun showFragmentWithBackStack(
        fragment: Fragment,
        addToBackstack: Boolean, clearBackStack: Boolean, flags: Int
    ) {
        showFragmentInContainer(
            fragment, addToBackstack, false,
            R.id.contentFrame, AnimationType.NONE
        )
    }

    companion object {
        /**
         * Shared by the private top-level listeners below so that their log lines carry this
         * class's tag.
         */
        val logTag: String = BaseSplashScreenActivity::class.java.getSimpleName()
    }
}

/**
 * Stateless singleton used as the dynamic-link success callback.
 */
private object ReferralLinkSuccessListener : OnSuccessListener<PendingDynamicLinkData> {
    override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
        if(pendingDynamicLinkData != null) {
            val deepLink = pendingDynamicLinkData.link

            if(deepLink != null) {
                // getQueryParameter returns null when the parameter is absent, so a link without a
                // referralCode overwrites any stored code with null.
                ReferralCodeStore.referralCode = deepLink.getQueryParameter("referralCode")
            }
        }
    }
}

/**
 * Only logs; a failed lookup does not affect splash routing.
 */
private object DynamicLinkFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Logger.formatMessage(BaseSplashScreenActivity.logTag, "Invalid Firebase Dynamic Link")
    }
}

/**
 * Used by the SSL error dialog; its OK button only dismisses the dialog.
 */
private object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}

/**
 * Error consumer for the splash-decision subscription.
 */
private object SplashErrorLogger : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        Logger.error(BaseSplashScreenActivity.logTag, "error monitoring modules loaded", throwable)
    }
}

/**
 * Error consumer for the auth-event subscription. It logs the same message as SplashErrorLogger,
 * so the log text does not show which stream failed.
 */
private object ModuleMonitoringErrorLogger : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        Logger.error(BaseSplashScreenActivity.logTag, "error monitoring modules loaded", throwable)
    }
}
