/*
 * Adapts TextWatcher so only finished text changes are reported, together with a view. The view is
 * given either directly or by a function called at each change. The constructor chosen sets the
 * source, and afterTextChanged gets the view from that source before passing it and the edited
 * text to the listener.
 */
package com.bp.mobile.bpme.commonlibrary.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class ViewTextWatcher : TextWatcher {
    private val source: ViewSource
    private val listener: AfterTextListener

    constructor(view: View, simpleTextWatcher: AfterTextListener) {
        this.source = ViewSource.DirectViewSource(view)
        this.listener = simpleTextWatcher
    }

    constructor(viewGetter: () -> View, simpleTextWatcher: AfterTextListener) {
        // The getter runs on every change, so it can return a view created after this watcher was
        // built.
        this.source = ViewSource.LazyViewSource(viewGetter)
        this.listener = simpleTextWatcher
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        //Do nothing
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        //Do nothing
    }

    override fun afterTextChanged(s: Editable) {
       // The when covers every subclass of the sealed ViewSource, so it needs no else branch.
       val view: View = when (val src = source) {
           is ViewSource.DirectViewSource -> src.view
           is ViewSource.LazyViewSource -> src.viewGetter()
       }
       listener.onAfterTextChanged(view, s)
    }

    interface AfterTextListener {
        fun onAfterTextChanged(view: View, s: Editable)
    }

    private sealed class ViewSource {
        class LazyViewSource(val viewGetter: () -> View) : ViewSource()
        class DirectViewSource(val view: View) : ViewSource()
    }
}
