package com.bp.mobile.bpme.commonlibrary.mainview

import android.app.PendingIntent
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

    /** What a tapped notification opens: the app, as the launch intent does. */
    fun getNotificationIntent(): PendingIntent? = getLaunchIntent()
    /** Tells the session whether the screen shown is online-bound (true) or leaving (false). */
    fun publishConnection(connected: Boolean)

    /** Checks the bottom navigation item with this id. */
    fun selectNavigationItem(itemId: Int)
    /** Runs the callback once the host's fragments are resumed (at once when they are). */
    fun addCallback(callback: ActionCallback)
}
