/*
 * Extends MainView with fragment push and pop, toasts, the keyboard, the back stack and the
 * toolbar. NavDrawerView builds on it in turn.
 */
package com.bp.mobile.bpme.commonlibrary.mainview

import androidx.fragment.app.Fragment

interface ScreenView : MainView {

    fun pushFragment(fragment: Fragment, removeHost: Boolean, animated: Boolean)

    fun popFragment(fragment: Fragment, popToHost: Boolean, animated: Boolean)

    fun showToast(message: String?, duration: Int)

    fun showPositionedSnackbar(message: String?, length: Int, gravity: Int)

    /**
     * The default body is empty, so r never runs unless an implementer overrides this method.
     */
    fun showConfirmDialog(title: String, message: String, r: Runnable) {}

    fun onShown() {}

    override fun hideProgress() {}

    override fun showProgress() {}

    fun hideSoftKeyboard()

    fun clearBackStack()

    fun refresh()

    fun showToolbar()

    fun hideToolbar()
}
