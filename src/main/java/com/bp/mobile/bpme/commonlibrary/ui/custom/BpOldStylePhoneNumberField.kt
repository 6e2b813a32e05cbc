/*
 * A `TextInputLayout` that inflates separate prefix and number fields and one shared error text
 * view into itself. Construction reads four required attributes: two maximum lengths, applied as
 * length filters, and two error strings. These must be resource references, and a missing one
 * throws. `setError` compares the incoming text with those two strings to decide which sub-field
 * to mark. Any other value clears both. The parent's own error area is never switched on, because
 * `setErrorEnabled` does nothing.
 */
package com.bp.mobile.bpme.commonlibrary.ui.custom

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.bp.mobile.bpme.us.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class BpOldStylePhoneNumberField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextInputLayout(context, attrs, defStyle) {

    // View cache
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    // Prefix layout
    private lateinit var prefixLayout: TextInputLayout
    // Number layout
    private lateinit var numberLayout: TextInputLayout

    // Prefix edit text
    lateinit var phonePrefixEditText: TextInputEditText
    // Number edit text
    lateinit var phoneNumberEditText: TextInputEditText
    // Error view
    private lateinit var errorView: AppCompatTextView

    // Max length
    private var prefixMaxLength: Int = 0
    private var phoneMaxLength: Int = 0

    // Errors
    private lateinit var prefixError: String
    /**
     * Matched by plain string equality in `setError`, so a caller must pass exactly this text to
     * mark the number field.
     */
    private lateinit var phoneError: String

    init {
        // With `attachToRoot` set to true the layout joins this view, so `findCachedView` can find
        // its children here.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_phone_number_field, this, true).apply {
                // Initialize view
                prefixLayout =
                    findCachedView(R.id.phone_field_prefix_text_layout) as TextInputLayout
                phonePrefixEditText =
                    findCachedView(R.id.phone_field_prefix_edit_text) as TextInputEditText

                numberLayout = findCachedView(R.id.phone_field_number_text_layout) as TextInputLayout
                phoneNumberEditText =
                    findCachedView(R.id.phone_field_number_edit_text) as TextInputEditText
                errorView = findCachedView(R.id.phone_field_error) as AppCompatTextView

                // Initialize component view parameters
                attrs?.let {
                    // The `TypedArray` must be recycled after use, which the `finally` below does
                    // even when a missing attribute throws.
                    val typedArray = context.obtainStyledAttributes(
                        it,
                        R.styleable.BpOldStylePhoneNumberField, 0, 0
                    )
                    try {
                        typedArray.apply {
                            // Prefix field max length
                            if (!typedArray.hasValueOrEmpty(R.styleable.BpOldStylePhoneNumberField_prefixMaxLength)) throw RuntimeException(
                                "Missing <prefixMaxLength> tag in BpOldStylePhoneNumberField"
                            )
                            // The attribute is read as a resource id and then resolved. A literal
                            // integer in XML yields id 0, which `getInteger` cannot resolve.
                            prefixMaxLength = typedArray.resources.getInteger(
                                typedArray.getResourceId(
                                    R.styleable.BpOldStylePhoneNumberField_prefixMaxLength,
                                    0
                                )
                            )
                            // Replaces any existing filters with a single length cap; for example,
                            // a `prefixMaxLength` of 3 stops input after three characters.
                            phonePrefixEditText.filters =
                                arrayOf(InputFilter.LengthFilter(prefixMaxLength))

                            // Number field max length
                            if (!typedArray.hasValueOrEmpty(R.styleable.BpOldStylePhoneNumberField_phoneMaxLength)) throw RuntimeException(
                                "Missing <phoneMaxLength> tag in BpOldStylePhoneNumberField"
                            )
                            phoneMaxLength = typedArray.resources.getInteger(
                                typedArray.getResourceId(
                                    R.styleable.BpOldStylePhoneNumberField_phoneMaxLength,
                                    0
                                )
                            )
                            phoneNumberEditText.filters =
                                arrayOf(InputFilter.LengthFilter(phoneMaxLength))

                            // Error messages
                            if (!typedArray.hasValueOrEmpty(R.styleable.BpOldStylePhoneNumberField_prefixError)) throw RuntimeException(
                                "Missing <prefixError> tag in BpOldStylePhoneNumberField"
                            )
                            // Resolved to its text now, so `setError` compares against the string
                            // itself and not the resource id.
                            prefixError =
                                typedArray.resources.getString(
                                    typedArray.getResourceId(
                                        R.styleable.BpOldStylePhoneNumberField_prefixError,
                                        0
                                    )
                                )

                            if (!typedArray.hasValueOrEmpty(R.styleable.BpOldStylePhoneNumberField_phoneError)) throw RuntimeException(
                                "Missing <phoneError> tag in BpOldStylePhoneNumberField"
                            )
                            phoneError =
                                typedArray.resources.getString(
                                    typedArray.getResourceId(
                                        R.styleable.BpOldStylePhoneNumberField_phoneError,
                                        0
                                    )
                                )
                        }
                    } finally {
                        typedArray.recycle()
                    }
                }
            }
    }

    fun setPhoneNumber(prefix: String, number: String) {
        phonePrefixEditText.setText(prefix)
        phoneNumberEditText.setText(number)
    }

    /**
     * Left empty so that `TextInputLayout`'s own error area is never toggled; messages appear only
     * through `errorView`.
     */
    override fun setErrorEnabled(enabled: Boolean) {}

    /**
     * Relies on the lateinit error strings, so the view needs attributes from XML. A null error
     * becomes "null" via `toString` and, like any unmatched text, clears both fields. For example,
     * `setError(phoneError)` shows that message and marks only the number layout.
     */
    override fun setError(error: CharSequence?) {
        when {
            error.toString() == prefixError -> showPrefixError(prefixError)
            error.toString() == phoneError -> showPhoneError(phoneError)
            else -> {
                // Clear errors
                showPrefixError(null)
                showPhoneError(null)
            }
        }
    }

    /**
     * The message goes to the shared `errorView`. The prefix layout gets a single-space error,
     * which turns on its error styling without repeating the text. The number layout is cleared,
     * so only one sub-field is marked at a time.
     */
    private fun showPrefixError(message: String?) {
        if (message == null) {
            errorView.text = ""
            errorView.visibility = View.GONE
        } else {
            errorView.text = message
            errorView.visibility = View.VISIBLE
        }
        prefixLayout.error = if (message != null) " " else null
        numberLayout.error = null
    }

    /**
     * Mirror of `showPrefixError`: the number layout is marked with a single space and the prefix
     * layout is cleared.
     */
    private fun showPhoneError(message: String?) {
        if (message == null) {
            errorView.text = ""
            errorView.visibility = View.GONE
        } else {
            errorView.text = message
            errorView.visibility = View.VISIBLE
        }
        prefixLayout.error = null
        numberLayout.error = if (message != null) " " else null
    }

    // Find view and cache it
    private fun findCachedView(id: Int): View? {
        // Only views that were found are cached, so a missing id is looked up again on every call.
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }

        return view
    }

}
