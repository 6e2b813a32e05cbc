package com.bp.mobile.bpme.commonlibrary.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity

object KeyboardUtils {
    /**
     * Hide the keyboard
     *
     * @param activity the activity holding the focused view
     */
    @JvmStatic
    fun hideKeyboard(activity: FragmentActivity?) {
        // With no focused view, a new unattached View is used. Its window token may be null, and
        // then the hide does nothing.
        val currentFocus = activity?.currentFocus ?: View(activity)

        val inputMethodManager: InputMethodManager? =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        // Clearing focus prevents the field from reopening the keyboard when it regains input.
        currentFocus.clearFocus()
    }

    /**
     * Toggle the keyboard
     *
     * @param activity the activity holding the focused view
     */
    @JvmStatic
    fun toggleKeyboard(activity: FragmentActivity?) {
        // Nothing happens when no view in the activity has focus.
        activity?.currentFocus?.let {
            val inputMethodManager: InputMethodManager? =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.toggleSoftInput(18, 1)
        }

    }

    /**
     * Hide the keyboard
     *
     * @param focusableView any view in the tree
     * @param activity      the activity
     */
    @JvmStatic
    fun hideKeyboardFor(focusableView: View, activity: FragmentActivity) {
        // Only the window token is used, so any view attached to the window works.
        val inputMethodManager: InputMethodManager? =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(focusableView.windowToken, 0)
    }
}
