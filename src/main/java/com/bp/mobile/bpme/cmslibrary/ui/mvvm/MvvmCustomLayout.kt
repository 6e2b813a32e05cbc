/*
 * Base ConstraintLayout that ties a custom view to its view model across the view lifecycle.
 * Attaching binds observers to the hosting lifecycle owner, and detaching unbinds the view model.
 * Saved instance state carries the view model's current state alongside the framework state.
 * Subclasses supply viewModel() and bind().
 */
package com.bp.mobile.bpme.cmslibrary.ui.mvvm

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import common.MvvmView
import common.MvvmViewModel
import common.ViewState

abstract class MvvmCustomLayout<V : ViewState, T : MvvmViewModel<V>>(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs), MvvmView<V, T> {

    /**
     * Wraps the framework's saved state and the view model's current state together, so both are
     * restored later.
     */
    override fun onSaveInstanceState(): Parcelable =
        MvvmCustomViewStateWrapper(super.onSaveInstanceState(), viewModel().currentState())

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The owner is the context itself when it is an Activity, otherwise the base context of a
        // ContextThemeWrapper; bind runs only if that owner is a LifecycleOwner.
        if (context is Activity) {
            context
        } else {
            (context as ContextThemeWrapper).baseContext
        }.let { ownerContext ->
            (ownerContext as? LifecycleOwner)?.let { lifecycleOwner ->
                bind(lifecycleOwner)
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only a wrapper gets unpacked: its view state goes to the view model and its inner
        // framework state to the superclass.
        when (state) {
            is MvvmCustomViewStateWrapper -> {
                @Suppress("UNCHECKED_CAST")
                viewModel().restoreState(state.viewState as V)
                super.onRestoreInstanceState(state.superState)
            }
            else -> {
                super.onRestoreInstanceState(state)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel().unbind()
    }
}
