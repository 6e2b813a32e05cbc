/*
 * Builds and styles Material snackbars for a given view. create, createLong and createWithMaxLines
 * share one path: it turns off swipe dismissal, adds a close action whose text comes from
 * ConfigurationService, colors the background and action, and caps the message lines.
 * createWarning styles its snackbar separately, with a warning icon and no action.
 * applyMoveUpBehavior attaches MoveUpBehavior to a CoordinatorLayout child.
 */
package com.bp.mobile.bpme.commonlibrary.utils.snackbar

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import o.ConfigurationService

object SnackBarUtils {
    fun applyMoveUpBehavior(view: View) {
        val behaviour = MoveUpBehavior()
        // The view must be a direct child of a CoordinatorLayout; any other layout params make
        // this cast throw ClassCastException.
        val layoutParams = view.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.behavior = behaviour
        // Setting the params again makes the view request a new layout with the behavior attached.
        view.layoutParams = layoutParams
        view.invalidate()
    }

    fun create(view: View, text: CharSequence, length: Int): Snackbar {
        return createWithMaxLines(view, text, length, MAX_LINES)
    }

    fun createWithMaxLines(
        view: View,
        text: CharSequence,
        length: Int,
        maxLines: Int
    ): Snackbar {
        val snackbar = Snackbar.make(view, text, length)
        snackbar.setBehavior(NoSwipeBehavior())
        // The listener captures this snackbar, so tapping the action dismisses it.
        snackbar.setAction(
            getActionText(),
            View.OnClickListener { snackbar.dismiss() }
        )
        val snackBarView = snackbar.view
        snackBarView.setBackgroundColor(ContextCompat.getColor(view.context, 2131099733))
        snackbar.setActionTextColor(ContextCompat.getColor(view.context, 2131100764))

        val textView = snackBarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        // If Material's text view is not found, the line cap is skipped.
        if (textView != null) {
            textView.maxLines = maxLines
        }
        return snackbar
    }

    fun createLong(view: View, text: CharSequence): Snackbar {
        // A positive duration counts as milliseconds, so this snackbar stays up for 4000 ms
        // instead of using a LENGTH_ constant.
        return createWithMaxLines(view, text, 4000, MAX_LINES)
    }

    fun createWarning(
        context: Context,
        view: View,
        text: CharSequence
    ): Snackbar {
        // Unlike createWithMaxLines, this snackbar has no action and keeps the default swipe
        // behavior.
        val snackbar = Snackbar.make(
            view,
            text,
            Snackbar.LENGTH_LONG
        )
        val snackBarView = snackbar.view
        snackBarView.setBackgroundColor(ContextCompat.getColor(context, 2131100740))

        val textView = snackBarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        if (textView != null) {
            textView.maxLines = 3
            textView.setTextColor(ContextCompat.getColor(context, 2131099801))
            // getDimension already returns pixels, so the size is set in PX to avoid scaling it a
            // second time.
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(2131166217)
            )
            // The warning icon sits at the start (left) of the text at its intrinsic size.
            textView.setCompoundDrawablesWithIntrinsicBounds(com.bp.mobile.bpme.us.R.drawable.ic_warning, 0, 0, 0)
            textView.compoundDrawablePadding =
                context.resources.getDimensionPixelOffset(2131165806)
        }

        return snackbar
    }

    fun dismiss(snackbar: Snackbar) {
        snackbar.dismiss()
    }

    private const val MAX_LINES = 2

    // The close action is only shown while a current activity is still referenced
    private fun getActionText(): String? {
        // Creates the shared instance on first use, so the lookup below has an instance to read.
        if (ConfigurationService.instance == null) {
            ConfigurationService.instance = ConfigurationService()
        }
        val activityReference = ConfigurationService.instance.currentActivity
        // The reference and what it points to must both be non-null; otherwise the action text is
        // null.
        return if (activityReference != null && activityReference.get() != null) "CLOSE" else null
    }

    /**
     * createWithMaxLines uses this behavior, so its snackbars cannot be swiped away.
     */
    class NoSwipeBehavior : BaseTransientBottomBar.Behavior() {
        override fun canSwipeDismissView(child: View): Boolean {
            return false
        }
    }
}
