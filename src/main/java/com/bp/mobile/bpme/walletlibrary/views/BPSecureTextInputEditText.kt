/*
 * A Material text field that keeps the caret pinned to the end of its text and refuses clipboard
 * input. Hardware cut, copy and paste keys are consumed, the paste menu items return false without
 * reaching the superclass, and suggestions are switched off. Each constructor installs fresh
 * ActionModeCallback instances for selection and insertion and turns off long clicks, so every
 * inflation path sets the view up the same way.
 */
package com.bp.mobile.bpme.walletlibrary.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import o.ActionModeCallback

class BPSecureTextInputEditText : TextInputEditText {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    constructor(context: Context) : super(context) {
        setCustomSelectionActionModeCallback(ActionModeCallback())
        setCustomInsertionActionModeCallback(ActionModeCallback())
        isLongClickable = false
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        setCustomSelectionActionModeCallback(ActionModeCallback())
        setCustomInsertionActionModeCallback(ActionModeCallback())
        isLongClickable = false
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        setCustomSelectionActionModeCallback(ActionModeCallback())
        setCustomInsertionActionModeCallback(ActionModeCallback())
        isLongClickable = false
    }

    // Prevent user from changing cursor position
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val currentText = text
        // With 7 characters, a selection of 2..5 is reset to 7..7; a later call with 7..7 passes
        // this check and reaches super. Null text skips the check.
        if (currentText != null && (selStart != currentText.length || selEnd != currentText.length)) {
            setSelection(currentText.length, currentText.length)
            return
        }

        super.onSelectionChanged(selStart, selEnd)
    }

    // Ignore hardware cut, copy and paste keys
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val isClipboardKey = when (keyCode) {
            KeyEvent.KEYCODE_CUT,
            KeyEvent.KEYCODE_COPY,
            KeyEvent.KEYCODE_PASTE -> true

            else -> false
        }
        // Returning true marks the key as handled, so the superclass never acts on it.
        return if (isClipboardKey) {
            // Consume the event so it has no effect
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    // Disable paste functionality
    override fun onTextContextMenuItem(id: Int): Boolean {
        val canPaste = when (id) {
            // Any other id is passed to the superclass, and its result is returned unchanged.
            android.R.id.paste, android.R.id.pasteAsPlainText -> {
                false
            }

            else -> {
                super.onTextContextMenuItem(id)
            }
        }
        return canPaste
    }

    // Disable auto suggestion
    override fun isSuggestionsEnabled() = false
}
