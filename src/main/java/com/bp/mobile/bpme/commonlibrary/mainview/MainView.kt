/*
 * Declares what a host screen offers its fragments: showing fragments, messages and snackbars,
 * loading and progress state, bottom navigation, back handling, and login and user queries.
 * BaseFragment reaches it by casting the session's current activity, and forwards its messages and
 * progress calls through it.
 */
package com.bp.mobile.bpme.commonlibrary.mainview

import android.view.View
import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.commonlibrary.utils.AnimationType

interface MainView {

    fun showFragment(fragment: Fragment, addToBackStack: Boolean, replace: Boolean, animation: AnimationType)

    fun setScreenTarget(target: ActionCallback?)

    fun showMessage(message: String?)

    fun showSnackbar(message: String?, length: Int, gravity: Int)

    fun showSnackbarWithAction(
        message: String?,
        length: Int,
        gravity: Int,
        listener: View.OnClickListener?,
        actionTextRes: Int
    )

    fun showSnackbarWithActionAndDuration(
        message: String?,
        duration: Int,
        gravity: Int,
        listener: View.OnClickListener?,
        actionTextRes: Int,
        displayDuration: Int
    )

    fun setLoading(loading: Boolean)

    /**
     * ScreenView overrides this method and showProgress with empty bodies.
     */
    fun hideProgress()

    fun showProgress()

    fun showRetry()

    fun hideBottomNav()

    fun showBottomNav()

    fun isLoggedIn(): Boolean

    fun getToolbarTitle(): String?

    fun resetNavigation()

    fun handleBack()

    fun getUserName(): String?

    fun logout()
}
