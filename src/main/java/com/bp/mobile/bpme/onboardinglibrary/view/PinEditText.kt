/*
 * An EditText that reports each text change to one listener, split by whether the field is now
 * empty. The watcher is attached once in init, so changes made before setOnPinEnteredListener is
 * called are dropped.
 */
package com.bp.mobile.bpme.onboardinglibrary.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The field for the SMS verification code: tells its listener each change of the code, and when
 * it is cleared.
 */
class PinEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface OnPinEnteredListener {
        fun onPinCleared(text: CharSequence?)

        fun onPinChanged(text: CharSequence?)
    }

    private var listener: OnPinEnteredListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // afterTextChanged runs after every edit. Typing 1 then 2 reports onPinChanged
                // with "1", then with "12". Deleting the last character reports onPinCleared with
                // the empty Editable.
                if (s.isNullOrEmpty()) listener?.onPinCleared(s) else listener?.onPinChanged(s)
            }
        })
    }

    /**
     * Replaces any earlier listener; only the latest one is told of changes.
     */
    fun setOnPinEnteredListener(listener: OnPinEnteredListener) {
        this.listener = listener
    }
}
