/*
 * A `BpTextInputLayout` subclass that inflates a prefix-plus-number entry view and inserts it into
 * its first `FrameLayout` child. The constructor reads the number length, prefix text, hint,
 * prefix length and prefix editability from attributes. It applies them through the setters and
 * the cached view lookups. `getEditText` returns the number field, so code working with the
 * layout's edit text operates on the number rather than the prefix.
 */
package com.bp.mobile.bpme.commonlibrary.ui.custom

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.bp.mobile.bpme.us.R
import com.google.android.material.textfield.TextInputEditText

class BpPhoneNumberField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BpTextInputLayout(context, attrs, defStyle) {
    /**
     * Same lookup cache as the other phone field: hits come from `viewCache`, and misses are not
     * stored, so they are retried.
     */
    override fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    private var prefixEditable = false

    private var prefixLength: Int = 0

    private var length: Int = 0

    private var prefixText = ""

    /**
     * Declared above the `init` block, so it is initialised before `init` calls `findCachedView`;
     * Kotlin runs initialisers and `init` blocks in source order.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * The minimum width comes from a dimension resource and is truncated to whole pixels.
     */
    override val minWidth = resources.getDimension(R.dimen.enter_phone_text_input_min_width).toInt()

    private var phoneHint = ""

    var editTextPrefix: EditText

    companion object {

        /**
         * Invokes the lambda immediately on the calling thread, with no scheduling.
         */
        @JvmStatic
        fun runBlock(function: () -> Unit) {
            function.invoke()
        }

        @JvmStatic
        fun runAction(function: () -> Unit) = function.invoke()
    }

    init {
        // Inflated without attaching so it can be inserted at index 0 of the first `FrameLayout`
        // child. If there is no such child, the lookup that fills `editTextPrefix` finds nothing
        // and its cast throws.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_bp_phone_number_field, this, false)
        // Captures the child count before the loop runs.
        val childCount = childCount
        runBlock {
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                if (child is FrameLayout) {
                    child.addView(view, 0)
                    break
                }
            }
        }

        editTextPrefix = findCachedView(R.id.edit_text_prefix) as TextInputEditText

        // Attributes are resolved against the theme, and the array is recycled in the `finally`
        // block.
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.BpPhoneNumberField, 0, 0
        ).apply {
            try {
                val phoneFieldResources = context.resources
                phoneFieldResources.apply {
                    // The length attribute must be a resource reference, because its id is
                    // resolved through `getInteger`.
                    setLength(
                        getInteger(
                            getResourceId(
                                R.styleable.BpPhoneNumberField_length,
                                0
                            )
                        ))
                }
                phoneFieldResources.apply {
                    prefixText = getString(
                        getResourceId(
                            R.styleable.BpPhoneNumberField_prefix,
                            0
                        )
                    )
                    findCachedView(R.id.text_view_prefix)?.let {
                        (it as TextView).text = prefixText
                    }
                    // The prefix serves as both the hint and the initial text of the editable
                    // prefix field.
                    editTextPrefix.hint = prefixText
                    editTextPrefix.setText(prefixText)
                    // An empty prefix hides the prefix label and the divider; any non-empty prefix
                    // shows them.
                    val visibility = if (prefixText.isEmpty()) View.GONE else View.VISIBLE
                    findCachedView(R.id.text_view_prefix)?.visibility = visibility
                    findCachedView(R.id.view_divider)?.visibility = visibility
                }
                phoneFieldResources.apply {
                    phoneHint = getString(
                        getResourceId(
                            R.styleable.BpPhoneNumberField_phoneHint,
                            0
                        )
                    )
                    (findCachedView(R.id.edit_text_phone_number) as TextInputNoSelection?)?.apply {
                        hint = phoneHint
                    }
                }

                phoneFieldResources.apply {
                    setPrefixLength(
                        getInteger(
                            getResourceId(
                                R.styleable.BpPhoneNumberField_prefixLength,
                                0
                            )
                        ))
                    // Read as a plain boolean, not through a resource id, and defaults to false
                    // when absent.
                    setPrefixEditable(getBoolean(R.styleable.BpPhoneNumberField_prefixEditable, false))
                }
            } finally {
                recycle()
            }
        }
    }

    /**
     * Returns null if the number field is not in the hierarchy.
     */
    override fun getEditText(): EditText? {
        return findCachedView(R.id.edit_text_phone_number) as TextInputNoSelection?
    }

    fun setPrefixEditable(prefixEditable: Boolean) {
        this.prefixEditable = prefixEditable

        // Only `true` changes visibility: it shows the editable prefix and divider and hides the
        // static label. `false` just records the flag.
        if (prefixEditable) {
            runBlock {
                editTextPrefix.visibility = View.VISIBLE
                findCachedView(
                    R.id.view_divider
                )?.visibility = View.VISIBLE
                findCachedView(
                    R.id.text_view_prefix
                )?.visibility = View.GONE
            }
        }
    }

    fun setLength(length: Int) {
        this.length = length
        // The filter replaces any existing ones and is applied only when the number field is
        // found.
        findCachedView(R.id.edit_text_phone_number)?.let {
            (it as TextInputNoSelection).filters = arrayOf(InputFilter.LengthFilter(length))
        }
    }

    fun setPrefixLength(prefixLength: Int) {
        this.prefixLength = prefixLength
        editTextPrefix.filters = arrayOf(InputFilter.LengthFilter(prefixLength))
    }

}
