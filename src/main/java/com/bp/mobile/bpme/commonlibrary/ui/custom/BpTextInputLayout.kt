/*
 * Extends the Material TextInputLayout so that showing an error or helper text also restyles the
 * EditText fields inside its first child container. While a message is shown, a field's background
 * becomes a separator-row drawable, and this layout may get a foreground. When no message remains,
 * the saved background comes back. Both setError and setHelperText go through setInfoMessageView,
 * which uses initialBackground as its shared record of the original background. Style attributes
 * read at construction choose an optional layout to inflate as additionalView, which setHelperText
 * attaches or detaches, and decide whether the foreground is touched. findCachedView stores
 * findViewById results by id.
 */
package com.bp.mobile.bpme.commonlibrary.ui.custom

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.textfield.TextInputLayout
import o.AppReleaseSdkRequestData
import o.Lifecycle

open class BpTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    /**
     * Stores results for findCachedView by view id. Only non-null lookups are stored, so an id
     * that was not found is searched again on every call.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * Null when the style attribute is missing or resolves to 0.
     */
    var additionalView: View? = null

    /**
     * Start padding given to the error TextView in setError. It is 0 here and subclasses may
     * override it.
     */
    protected open val errorPaddingStart = 0

    /**
     * Non-null exactly while message styling is applied. It holds the background to put back when
     * every message is cleared.
     */
    var initialBackground: Drawable? = null

    /**
     * Read from a style attribute with default true. When false, setInfoMessageView never changes
     * this layout's foreground.
     */
    var shouldChangeBackground: Boolean = true

    init {
        context.obtainStyledAttributes(
            attrs,
            AppReleaseSdkRequestData.Companion.CustomActionResultReceiver.`MediaDescriptionCompat$1`
        ).apply {
            // A resource id of 0 means the attribute is absent, so no additional view is inflated.
            val setErrorViewId = getResourceId(
                AppReleaseSdkRequestData.Companion.CustomActionResultReceiver.`RatingCompat$1`,
                0
            )

            shouldChangeBackground = getBoolean(
                AppReleaseSdkRequestData.Companion.CustomActionResultReceiver.`MediaSessionCompat$QueueItem`,
                true
            )

            if (setErrorViewId != 0) {
                // Inflated with no parent, so it stays detached until setHelperText adds it.
                additionalView = LayoutInflater.from(context).inflate(setErrorViewId, null)
            }

            // Releases the TypedArray, so it must come after every read above.
            recycle()
        }
    }

    override fun setError(errorText: CharSequence?) {
        // Uses equals, so setting text with the same content skips the padding and restyling
        // below.
        if (error == errorText) return

        super.setError(errorText)

        // Only null clears the error. Empty text still counts as an error here.
        val hasError = errorText != null
        // Only EditTexts that are direct children of child 0 are restyled. If child 0 is not a
        // ViewGroup, the loop is skipped.
        val root = getChildAt(0) as? ViewGroup
        val errorView = findViewById<TextView>(R.id.textinput_error)
        // Paddings are 4dp on top and 8dp at the bottom
        errorView?.let {
            // The dp values are converted with the system display density, not this view's
            // context. For example, a density of 2.75 gives 11 px on top and 22 px at the bottom.
            it.setPadding(
                errorPaddingStart,
                (Resources.getSystem().displayMetrics.density * 4.0f).toInt(),
                0,
                (Resources.getSystem().displayMetrics.density * 8.0f).toInt()
            )
        }

        root?.let { viewGroup ->
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i) as? EditText
                child?.let {
                    it.isActivated = hasError
                    // Styling stays while either an error or helper text is present. Clearing the
                    // error while helper text is set keeps the separator background.
                    setInfoMessageView(hasError || helperText != null, child)
                    // The icon is shown only while an error exists. Passing null removes it.
                    setErrorIconDrawable(
                        if (hasError)
                            Lifecycle.getDrawable(
                                it.context, com.bp.mobile.bpme.us.R.drawable.ic_textfield_error
                            )
                        else
                            null
                    )
                }
            }
        }
    }

    override fun setHelperText(helperText: CharSequence?) {
        if (this.helperText == helperText) return

        super.setHelperText(helperText)

        val hasHelper = helperText != null
        val root = getChildAt(0) as? ViewGroup
        val helperTextView = findViewById<TextView>(R.id.textinput_helper_text)

        // Paddings are 4dp on top and 8dp at the bottom
        helperTextView?.let {
            it.setPadding(
                0,
                (Resources.getSystem().displayMetrics.density * 4.0f).toInt(),
                0,
                (Resources.getSystem().displayMetrics.density * 8.0f).toInt()
            )
        }

        root?.let { viewGroup ->
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i) as? EditText
                child?.let {
                    // Passes only the helper state, so clearing the helper text restores the
                    // original background even if an error is still shown.
                    setInfoMessageView(hasHelper, child)
                }
            }
            if (hasHelper) {
                // Detaching first means repeated helper updates attach additionalView at most
                // once.
                removeView(additionalView)
                additionalView?.let { addView(it) }
            } else {
                removeView(additionalView)
            }
        }

    }

    /**
     * Saves and swaps the background only on the first message, while nothing is saved yet. Later
     * calls with a message do nothing, so the separator drawable is never saved as the original.
     * With no message, the background is restored only if one was saved. For example, setting an
     * error saves background A, and clearing it with no helper text restores A and sets the field
     * back to null.
     */
    open fun setInfoMessageView(hasMessage: Boolean, child: EditText?) {
        child?.let {
            when {
                hasMessage && initialBackground == null -> {
                    initialBackground = it.background
                    it.background =
                        Lifecycle.getDrawable(
                            it.context, com.bp.mobile.bpme.us.R.drawable.row_with_separator_full_width
                        )
                    if (shouldChangeBackground) {
                        this.foreground =
                            Lifecycle.getDrawable(
                                it.context,
                                com.bp.mobile.bpme.us.R.drawable.row_with_separator_full_transparent
                            )
                    }

                }
                !hasMessage -> {
                    val background = initialBackground
                    if (background != null) {
                        it.background = background
                        if (shouldChangeBackground) {
                            this.foreground = null
                        }
                        initialBackground = null
                    }
                }
            }
        }
    }

    open fun findCachedView(viewId: Int): View? {
        // A cache hit skips the tree search. On a miss, a non-null result is stored before it is
        // returned.
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }
}
