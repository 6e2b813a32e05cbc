package com.bp.mobile.bpme.commonlibrary.mainview

import android.app.PendingIntent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.bp.mobile.bpme.commonlibrary.utils.AnimationType
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView

/**
 * Screen hosted in a navigation drawer; itemId arguments identify the drawer menu item tied to a
 * fragment.
 */
interface NavDrawerView : ScreenView {

    fun getNavigationView(): NavigationView

    fun showFragmentWithBackStack(
        fragment: Fragment,
        replace: Boolean,
        addToBackStack: Boolean,
        itemId: Int
    )

    fun showFragmentForItem(fragment: Fragment, animate: Boolean, itemId: Int)

    fun replaceFragmentWithOptions(
        fragment: Fragment,
        animate: Boolean,
        itemId: Int,
        addToBackStack: Boolean,
        preserveTitle: Boolean
    )

    fun addActivityResultListener(listener: ActivityResultListener)

    fun setDrawerLocked(locked: Boolean)

    fun selectMenuItem(itemId: Int)

    fun isDrawerOpen(): Boolean

    fun closeDrawer()

    /**
     * Nullable, so callers must handle a host without a drawer layout.
     */
    val drawerLayout: DrawerLayout?

    fun getLaunchIntent(): PendingIntent?

    fun openDrawer()

    fun updateNavigationHeader()

    fun onUserUpdated()

    fun onLogoutStarted()

    fun onLogoutFinished()

    fun showFragment(fragment: Fragment, forceRefresh: Boolean, containerId: Int)

    fun getAppVersion(): String
    /** What a tapped notification opens: the app, as the launch intent does. */
    fun getNotificationIntent(): PendingIntent? = getLaunchIntent()
    /** Tells the session whether the screen shown is online-bound (true) or leaving (false). */
    fun publishConnection(connected: Boolean)

    /** Checks the bottom navigation item with this id. */
    fun selectNavigationItem(itemId: Int)
    // Wallet screens: toolbar (title, navigation icon, status bar background), navigation, back handling
    fun setToolbar(title: String?, navigationIcon: Int, background: Int, navigationListener: View.OnClickListener?, titleIcon: Int)

    fun setToolbarWithNavigation(title: String?, navigationIcon: Int, background: Int, navigationListener: View.OnClickListener?, titleIcon: Int)

    fun setupToolbar(title: String?, navigationIcon: Int, background: Int)

    fun updateToolbar(title: String?, navigationIcon: Int, background: Int)

    fun setActionBar(title: String?, navigationIcon: Int, background: Int)

    fun setupScreen(title: String?, navigationIcon: Int, background: Int)

    fun resetActionBar()

    fun setActionCallback(callback: ActionCallback?)

    fun navigateTo(fragment: Fragment, addToBackStack: Boolean, navActionId: Int)

    fun showFragmentWithBackground(fragment: Fragment, addToBackStack: Boolean, navActionId: Int)

    fun replaceFragment(fragment: Fragment, addToBackStack: Boolean, replace: Boolean, animation: AnimationType)

    fun shouldShowMessages(): Boolean

    fun isEnabled(): Boolean
    fun showHamburger(show: Boolean)

    fun setHomeVisible(visible: Boolean)

    /** The toolbar with a title, a navigation icon and a background; 0 keeps the default. */
    fun setToolbar(title: String?, navigationIcon: Int, background: Int)

    fun setDrawerHeaderWithGradient(title: String?, navigationIcon: Int, background: Int, listener: View.OnClickListener?, icon: Int)

    fun invalidateToolbar()

    fun invalidateMenu()
    /** The back action of the shown screen (as setActionCallback; the screen clears it with setActionCallback(null)). */
    fun addCallback(callback: ActionCallback)

    /** A screen showing payment secrets (3-D Secure page) opened / closed: the drawer stays shut meanwhile. */
    fun onSecureScreenOpened()

    fun onSecureScreenClosed()

    // Pay for fuel's screens
    fun getAppPackageName(): String

    /** Lets the drawer be opened (true) or keeps it shut (false). */
    fun setDrawerEnabled(enabled: Boolean)

    /** A fragment may be popped now (the host's state is not saved). */
    fun canPopBackStack(): Boolean

    /** The host is in front (resumed). */
    fun isMainViewActive(): Boolean

    /** The fueling screen came up: the pump was unlocked in this session. */
    fun onFuelingScreenCreated()

    fun isPumpUnlocked(): Boolean

    /** The one activity result listener; null removes it. */
    fun setActivityResultListener(listener: ActivityResultListener?)

    /** When the user last rated a transaction in this session (0 before any). */
    fun getLastReviewTime(): Long = com.bp.mobile.bpme.commonlibrary.utils.state2.AppSession.getInstance().lastReviewTime
}
