/*
 * Shows the landing screen with login and register buttons, a station-finder circle and two
 * background images, and sends the user on to login, registration or the station finder. The host
 * activity must implement ScreenView: onAttach casts the context to it, and later steps use it to
 * hide or show the bottom navigation and to swap fragments. Deep-link redirects are registered on
 * attach, before any view exists. The layout is inflated once and kept in root, and the
 * "startWithAnimation" argument picks between a timed intro animation and jumping straight to the
 * end values. Taps and deep links both lead to the three open methods, and each of them saves
 * onboarding state through OnboardingProvider inside an onStationSelected block.
 */
package com.bp.mobile.bpme.onboardinglibrary.landing

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.commonlibrary.ui.fragment.SplashImageSize as LogoCache
import com.bp.mobile.bpme.commonlibrary.utils.ConnectionChecker
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager
import com.bp.mobile.bpme.commonlibrary.utils.deeplink.DeepLinkHandler
import com.bp.mobile.bpme.commonlibrary.utils.deeplink.DeepLinkHandler.CardPresenceCheck
import com.bp.mobile.bpme.commonlibrary.utils.deeplink.DeepLinkHandler.DeepLinkDestination
import com.bp.mobile.bpme.commonlibrary.utils.deeplink.DeepLinkHandler.RedirectMapping
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback as FeedbackEvents
import com.bp.mobile.bpme.onboardinglibrary.OnboardingProvider
import com.bp.mobile.bpme.onboardinglibrary.R
import com.bp.mobile.bpme.onboardinglibrary.login.LoginFragment

open class BaseLandingFragment : BaseFragment<LandingPresenter>(), View.OnClickListener {
    /**
     * Cached layout. Once it is set, onCreateView skips inflation and view binding and returns the
     * same view, so the lateinit views below are bound only on the first call.
     */
    var root: View? = null
    /**
     * Set in onAttach. A context that is not a ScreenView throws ClassCastException there.
     */
    private lateinit var host: ScreenView

    /**
     * Read from the arguments in every onCreateView and defaults to false when the arguments or
     * the key are missing, but it only matters on the first inflation.
     */
    open var animateOnStart = false

    /**
     * Bound only in the first onCreateView. showFinalState and playIntroAnimation read these
     * views, so they must run after that binding.
     */
    private lateinit var loginButton: Button
    private lateinit var registerAccountButton: Button
    private lateinit var circleImageView: ImageView
    private lateinit var backgroundSplash: ImageView
    private lateinit var backgroundBlur: ImageView
    private lateinit var locationImageView: ImageView
    private lateinit var stationFinderTextView: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as ScreenView
        // Called on every attach, so a fragment that is attached again registers its redirects
        // again.
        registerActionHandlers()
    }

    // Routes pending deep links to the matching screen.
    private fun registerActionHandlers() {
        DeepLinkHandler.dispatchRedirects(
            RedirectMapping(DeepLinkDestination.STATION_FINDER) {
                // Station finder and registration clear their pending link before navigating.
                // ADD_CARD and HOME_SCREEN leave theirs pending and open login only when
                // CardPresenceCheck reports no card.
                DeepLinkHandler.clearPendingFor(DeepLinkDestination.STATION_FINDER)
                openStationFinder()
            },

            RedirectMapping(DeepLinkDestination.REGISTRATION) {
                DeepLinkHandler.clearPendingFor(DeepLinkDestination.REGISTRATION)
                openRegistration()
            },

            RedirectMapping(DeepLinkDestination.ADD_CARD) {
                if (CardPresenceCheck.isCardPresent().not()) openLogin()
            },

            RedirectMapping(DeepLinkDestination.HOME_SCREEN) {
                if (CardPresenceCheck.isCardPresent().not()) openLogin()
            }
        )
    }

    /**
     * Locks on this fragment instance, so calls run one at a time. A view id that matches none of
     * the three branches does nothing.
     */
    @Synchronized
    override fun onClick(view: View) {
        if (view.id == R.id.btn_register_account) {
            openRegistration()
        } else if (view.id == R.id.login_button) {
            openLogin()
        } else if (view.id == R.id.circle_image_view) {
            openStationFinder()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the soft keyboard hidden whenever this screen's window gets focus.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs on every view creation, even when the cached root is reused. onDestroyView shows
        // the bottom navigation again.
        host.hideBottomNav()
        initPresenter()
        animateOnStart = arguments?.getBoolean("startWithAnimation") ?: false

        if (root == null) {
            root = inflater.inflate(R.layout.fragment_landing_page, container, false)
            loginButton = root!!.findViewById<View>(R.id.login_button) as Button
            loginButton.setOnClickListener(this)
            registerAccountButton = root!!.findViewById<View>(R.id.btn_register_account) as Button
            registerAccountButton.setOnClickListener(this)
            circleImageView = root!!.findViewById<View>(R.id.circle_image_view) as ImageView
            circleImageView.setOnClickListener(this)
            backgroundSplash = root!!.findViewById<View>(R.id.background_splash) as ImageView
            backgroundBlur = root!!.findViewById<View>(R.id.background_blur) as ImageView
            stationFinderTextView = root!!.findViewById<View>(R.id.station_finder_text_view) as TextView
            locationImageView = root!!.findViewById<View>(R.id.location_image_view) as ImageView
            // context!! throws if the fragment is not attached.
            Glide.with(context!!).load(R.drawable.splash).into(backgroundSplash)
            Glide.with(context!!).load(R.drawable.splash_blur).into(backgroundBlur)

            applyLogoSize()
            // Both branches reach the same alpha and scale values: splash 0.3, blur 1, circle 0.4
            // at 4x. Only the intro also moves the buttons up.
            if (animateOnStart) {
                playIntroAnimation(loginButton, registerAccountButton)
            } else {
                showFinalState(loginButton, registerAccountButton)
            }
        }
        return root
    }

    private fun applyLogoSize() {
        // Resizes only when both cached sizes are non-zero. For example, a cache of 0x120 leaves
        // the size set by the layout.
        if (LogoCache.getInstance().height != 0 && LogoCache.getInstance().width != 0) {
            val imageView: ImageView =
                root!!.findViewById(R.id.bpme_image_view)
            // Changes the existing params object in place. Assigning it back on the next step
            // makes the view request a new layout.
            val params = (imageView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                height = LogoCache.getInstance().height
                width = LogoCache.getInstance().width
            }
            imageView.layoutParams = params
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the hideBottomNav call made in onCreateView.
        host.hideSoftKeyboard()
        host.showBottomNav()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val locationState = 11

        // The follow-up runs only for request code 11 when the first result is 0, which equals
        // PackageManager.PERMISSION_GRANTED. An empty result array is ignored.
        if ((requestCode == locationState) && grantResults.isNotEmpty() && (grantResults[0] == 0)) {
            host.showBottomNav()
            FeedbackEvents.engage("station_finder", context)
            // Tracked before the map replaces this screen, which leaves it without an activity.
            TrackingManager.getInstance().trackBegin(activity)
            // Clears the shared loading flag last, after the bottom navigation and tracking calls.
            SessionManager.getInstance().loadingState.onLoadingChanged(false)
        }
    }

    private fun openStationFinder() {
        onStationSelected {
            OnboardingProvider.getInstance().saveState(activity)
            // When isConnected returns false, only the state save above takes effect.
            if (ConnectionChecker.getInstance().isConnected(this)) {
                host.showBottomNav()
                FeedbackEvents.engage("station_finder", context)
                SessionManager.getInstance().loadingState.onLoadingChanged(false)
            }
        }
    }

    private fun openLogin() {
        onStationSelected {
            OnboardingProvider.getInstance().saveState(activity)
            // Login goes through host. Registration instead casts the activity and does nothing if
            // the activity is not a ScreenView.
            host.popFragment(LoginFragment.newInstance(), true, true)
        }
    }

    private fun openRegistration() {
        onStationSelected {
            OnboardingProvider.getInstance().saveState(activity)
            (activity as? ScreenView)?.let {
                it.showBottomNav()
                val fragment = OnboardingProvider.getInstance().registrationStartFragment
                it.popFragment(fragment, popToHost = true, animated = false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Attaches the presenter on every resume, after the superclass call.
        attachPresenter()
        host.refresh()
    }

    override fun createPresenter(): LandingPresenter = LandingPresenterImpl()

    /**
     * Sets the same end values that playIntroAnimation reaches, but without moving the buttons. It
     * is open, so subclasses can change the end look.
     */
    open fun showFinalState(vararg buttons: View) {
        backgroundSplash.alpha = 0.3f
        backgroundBlur.alpha = 1f
        stationFinderTextView.alpha = 1f
        locationImageView.alpha = 1f
        circleImageView.alpha = 0.4f
        circleImageView.scaleX = 4f
        circleImageView.scaleY = 4f
        buttons.forEach { it.alpha = 1f }
    }

    open fun playIntroAnimation(vararg buttons: View) {
        val splashAnimation =
            AnimatorSet().apply {
                // The timeline is an 800 ms splash fade, then 500 ms for all button and
                // description animators together, 1300 ms in total.
                duration = 800
                playTogether(
                    createFloatAnimator(backgroundSplash, "alpha", 0.3f),
                    createFloatAnimator(backgroundBlur, "alpha", 1f)
                )
            }

        val descriptionAnimatorsList: MutableList<Animator> = mutableListOf()

        buttons.forEach {
            val animators = listOf(
                createFloatAnimator(it, "alpha", 1f),
                createFloatAnimator(it, "translationY", loginButton.translationY - 20)
            )
            descriptionAnimatorsList.addAll(animators)
        }

        val animators = listOf(
            createFloatAnimator(stationFinderTextView, "alpha", 1f),
            createFloatAnimator(locationImageView, "alpha", 1f),
            createFloatAnimator(circleImageView, "alpha", 0.4f),
            createFloatAnimator(circleImageView, "scaleX", 4f),
            createFloatAnimator(circleImageView, "scaleY", 4f)
        )
        descriptionAnimatorsList.addAll(animators)

        val descriptionAnimation =
            AnimatorSet().apply {
                duration = 500
                playTogether(descriptionAnimatorsList)
            }

        AnimatorSet().apply {
            playSequentially(splashAnimation, descriptionAnimation)
            start()
            // The listener is added right after start(), within the same call and long before the
            // 1300 ms timeline can finish.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    backgroundSplash.setOnClickListener(null)
                }
            })
        }
    }

    private fun createFloatAnimator(view: View, propertyName: String, value: Float): ObjectAnimator =
        ObjectAnimator.ofFloat(view, propertyName, value).apply {
            interpolator = AccelerateInterpolator()
        }

    companion object {
        @JvmStatic
        fun newInstance(startWithAnimation: Boolean): PayPalAccountFragment {
            return PayPalAccountFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("startWithAnimation", startWithAnimation)
                }
            }
        }
    }
}
