package com.bp.mobile.bpme.commonlibrary.mainview

import android.app.PendingIntent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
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
    /** Runs the callback once the host's fragments are resumed (at once when they are). */
    fun addCallback(callback: ActionCallback)

    /** The toolbar with a navigation action and a title icon (the pay-for-fuel screens' close/back). */
    fun setToolbar(title: String, navigationIcon: Int, backgroundRes: Int, onNavigation: View.OnClickListener, titleIcon: Int)
    fun showHamburger(show: Boolean)

    fun setHomeVisible(visible: Boolean)

    /** The toolbar with a title, a navigation icon and a background; 0 keeps the default. */
    fun setToolbar(title: String?, navigationIcon: Int, background: Int)

    fun setDrawerHeaderWithGradient(title: String?, navigationIcon: Int, background: Int, listener: View.OnClickListener?, icon: Int)

    fun invalidateToolbar()

    fun invalidateMenu()
}
