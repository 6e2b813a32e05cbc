/*
 * Builds a settings row by inflating a fixed layout into this ConstraintLayout and filling its two
 * text views, its separator and its clickable item container from XML attributes. The init block
 * reads the text, separator flag and three drawable ids, applies them, recycles the TypedArray,
 * and then wires clicks on the item container to onMenuItemClick. Later changes go through the
 * text, separatorVisible and middleDrawableVisible setters, which update the same child views.
 */
package com.bp.mobile.bpme.settingslibrary.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bp.mobile.bpme.us.R
import o.`AudienceExtension$1`
import o.Lifecycle

class MoreItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared above init because init already calls findCachedView; if it were declared below,
     * the map would still be null during the first lookup.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    init {
        LayoutInflater.from(context).inflate(2131558640, this, true)
        // Everything below runs only when attrs is non-null, so a view created from code gets no
        // attribute values and no click listener on the item container.
        attrs?.let {
            val styleable = `AudienceExtension$1`.CustomActionResultReceiver.`MediaBrowserCompat$CustomActionResultReceiver`
            val typedArray = context.obtainStyledAttributes(it, styleable, 0, 0)

            var text = ""
            var separatorVisible = true
            // -1 marks "no drawable", matching the getResourceId fallbacks below; with it, both
            // text views get a null start drawable.
            var startDrawableId = -1
            var middleEndDrawable: Drawable? = null
            var endDrawable: Drawable?

            typedArray.apply {
                text = resources.getText(
                    getResourceId(
                        `AudienceExtension$1`.CustomActionResultReceiver.`MediaBrowserCompat$MediaItem$1`,
                        2131886764
                    )
                ).toString()
                separatorVisible = getBoolean(
                    `AudienceExtension$1`.CustomActionResultReceiver.IconCompatParcelizer,
                    true
                )
                // Falls back to R.drawable.ic_arrow_right, so text_view shows that end drawable
                // unless the XML sets another one.
                endDrawable = Lifecycle.getDrawable(
                    context,
                    getResourceId(
                        `AudienceExtension$1`.CustomActionResultReceiver.write,
                        R.drawable.ic_arrow_right
                    )
                )
                startDrawableId =
                    getResourceId(
                        `AudienceExtension$1`.CustomActionResultReceiver.read,
                        -1
                    )
                val middleEndDrawableId =
                    getResourceId(
                        `AudienceExtension$1`.CustomActionResultReceiver.RemoteActionCompatParcelizer,
                        -1
                    )
                if (middleEndDrawableId != -1) {
                    middleEndDrawable = Lifecycle.getDrawable(
                        context,
                        middleEndDrawableId
                    )
                }
            }

            findCachedView(R.id.text_view).let {
                (it as AppCompatTextView).text = text
            }
            findCachedView(R.id.middle_drawable_text_view).let {
                (it as AppCompatTextView).text = text
            }
            // Both text views get the same text and start drawable, resolved separately for each
            // view; only the end drawable differs, endDrawable here and the possibly null
            // middleEndDrawable on middle_drawable_text_view.
            findCachedView(R.id.text_view).let {
                (it as AppCompatTextView).setCompoundDrawablesWithIntrinsicBounds(
                    if (startDrawableId != -1) Lifecycle.getDrawable(context, startDrawableId) else null,
                    null,
                    endDrawable,
                    null
                )
            }
            findCachedView(R.id.middle_drawable_text_view).let {
                (it as AppCompatTextView).setCompoundDrawablesWithIntrinsicBounds(
                    if (startDrawableId != -1) Lifecycle.getDrawable(context, startDrawableId) else null,
                    null,
                    middleEndDrawable,
                    null
                )
            }

            findCachedView(R.id.separator)!!.visibility = if (!separatorVisible) View.GONE else View.VISIBLE

            typedArray.recycle()

            findCachedView(R.id.item).let {
                (it as ConstraintLayout).setOnClickListener {
                    // onMenuItemClick is read at click time, so a callback assigned after
                    // construction still runs; while it is null, a click does nothing.
                    onMenuItemClick?.invoke()
                }
            }
        }
    }

    var onMenuItemClick: (() -> Unit)? = null

    /**
     * The initial value does not run the setter, so the attribute text stays shown until this
     * property is assigned.
     */
    var text: String = ""
        set(value) {
            field = value
            findCachedView(R.id.text_view).let {
                (it as AppCompatTextView).setText(value)
            }
            findCachedView(R.id.middle_drawable_text_view).let {
                (it as AppCompatTextView).setText(value)
            }
        }

    var separatorVisible: Boolean = true
        set(value) {
            field = value
            findCachedView(R.id.separator)!!.visibility = if (!value) GONE else VISIBLE
        }

    /**
     * Only middle_drawable_text_view is shown or hidden; the initial true is never pushed to the
     * view until the setter runs.
     */
    var middleDrawableVisible = true
        set(value) {
            field = value
            (findCachedView(R.id.middle_drawable_text_view) as AppCompatTextView).visibility =
                if (!value) GONE else VISIBLE
        }

    // Looks up a child view by id, caching the result.
    private fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View?>(id)?.also { viewCache[id] = it }
}
