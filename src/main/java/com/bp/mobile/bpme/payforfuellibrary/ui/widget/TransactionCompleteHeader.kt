/*
 * A header view for a completed transaction that inflates its own layout and switches between a
 * total display and loyalty message displays. Assigning state picks the icon and which message
 * block is visible, and the loyalty states also fill three text lines from string resources.
 * amount and loyaltyValue each write one text view and hide it when given an empty string. Every
 * child lookup goes through findCachedView, which memoises findViewById results by view id. The
 * property initial values do not run the custom setters, so the inflated layout's defaults show
 * until each property is assigned.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bp.mobile.bpme.payforfuellibrary.DrawableRes
import com.bp.mobile.bpme.payforfuellibrary.LayoutIds
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds
import com.bp.mobile.bpme.payforfuellibrary.ViewIdResources

class TransactionCompleteHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Every state hides header_icon_total and shows header_icon with a state-specific drawable. It
     * then shows either the total layout or the loyalty layout and hides the other.
     */
    var state = HeaderState.TOTAL
        set(value) {
            field = value
            when (value) {
                // TOTAL leaves the loyalty text views unchanged. It only makes their layout
                // INVISIBLE, so that block still takes up layout space.
                HeaderState.TOTAL -> {
                    findCachedView<ImageView>(ViewIdResources.header_icon_total).visibility = View.GONE
                    findCachedView<ImageView>(ViewIdResources.header_icon).apply {
                        setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.ic_fuel_indicator))
                    }.visibility = View.VISIBLE
                    findCachedView<ConstraintLayout>(ViewIdResources.header_message_total_layout).visibility =
                        View.VISIBLE
                    findCachedView<LinearLayout>(ViewIdResources.header_message_loyalty_layout).visibility =
                        View.INVISIBLE
                }
                // EARN and BURN share the sparkle tick icon and differ only in the earned versus
                // burned strings.
                HeaderState.EARN -> {
                    findCachedView<ImageView>(ViewIdResources.header_icon_total).visibility = View.GONE
                    findCachedView<ImageView>(ViewIdResources.header_icon).apply {
                        setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.ic_tick_sparkle))
                    }.visibility = View.VISIBLE
                    // The total layout is made INVISIBLE rather than GONE, so it keeps its space
                    // while the loyalty block shows.
                    findCachedView<ConstraintLayout>(ViewIdResources.header_message_total_layout).visibility =
                        View.INVISIBLE
                    findCachedView<LinearLayout>(ViewIdResources.header_message_loyalty_layout).visibility =
                        View.VISIBLE
                    findCachedView<TextView>(ViewIdResources.loyalty_container_first_line).apply {
                        text =
                            context.getString(PayForFuelStringIds.pff_header_loyalty_earned_message_first_lie)
                    }
                    findCachedView<TextView>(ViewIdResources.additional_loyalty_textview).apply {
                        text =
                            context.getString(PayForFuelStringIds.pff_header_loyalty_earned_message_second_line_additional_text)
                    }
                    findCachedView<TextView>(ViewIdResources.loyalty_container_third_line).apply {
                        text =
                            context.getString(PayForFuelStringIds.pff_header_loyalty_earned_message_third_line)
                    }
                }

                HeaderState.BURN -> {
                    findCachedView<ImageView>(ViewIdResources.header_icon_total).visibility = View.GONE
                    findCachedView<ImageView>(ViewIdResources.header_icon).apply {
                        setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.ic_tick_sparkle))
                    }.visibility = View.VISIBLE
                    findCachedView<ConstraintLayout>(ViewIdResources.header_message_total_layout).visibility =
                        View.INVISIBLE
                    findCachedView<LinearLayout>(ViewIdResources.header_message_loyalty_layout).visibility =
                        View.VISIBLE
                    findCachedView<TextView>(ViewIdResources.loyalty_container_first_line).apply {
                        text =
                            context.getString(PayForFuelStringIds.pff_header_loyalty_burned_message_first_lie)
                    }
                    findCachedView<TextView>(ViewIdResources.additional_loyalty_textview).apply {
                        text =
                            context.getString(PayForFuelStringIds.pff_header_loyalty_burned_message_second_line_additional_text)
                    }
                    findCachedView<TextView>(ViewIdResources.loyalty_container_third_line).apply {
                        text =
                            context.getString(PayForFuelStringIds.pff_header_loyalty_burned_message_third_line)
                    }
                }
                // AIRLINE uses the payment summary tick. It reuses the earned first and third
                // lines, and only the second line is airline-specific.
                HeaderState.AIRLINE -> {
                    findCachedView<ImageView>(ViewIdResources.header_icon_total).visibility = View.GONE
                    findCachedView<ImageView>(ViewIdResources.header_icon).apply {
                        setImageDrawable(ContextCompat.getDrawable(context, DrawableRes.ic_tick_payment_summary))
                    }.visibility = View.VISIBLE
                    findCachedView<ConstraintLayout>(ViewIdResources.header_message_total_layout).visibility =
                        View.INVISIBLE
                    findCachedView<LinearLayout>(ViewIdResources.header_message_loyalty_layout).visibility =
                        View.VISIBLE
                    findCachedView<TextView>(ViewIdResources.loyalty_container_first_line).apply {
                        text =
                            context.getString(PayForFuelStringIds.pff_header_loyalty_earned_message_first_lie)
                    }
                    findCachedView<TextView>(ViewIdResources.additional_loyalty_textview).apply {
                        text =
                            context.getString(PayForFuelStringIds.pff_header_airline_loyalty_earned_message_second_line_additional_text)
                    }
                    findCachedView<TextView>(ViewIdResources.loyalty_container_third_line).apply {
                        text =
                            context.getString(PayForFuelStringIds.pff_header_loyalty_earned_message_third_line)
                    }
                }
            }
        }

    var amount = ""
        set(value) {
            field = value
            // An empty amount hides the amount view instead of showing blank text.
            setTextOrHide(findCachedView(ViewIdResources.transaction_amount), value)
        }

    var loyaltyValue = ""
        set(value) {
            field = value
            // An empty loyaltyValue hides the loyalty value view.
            setTextOrHide(findCachedView(ViewIdResources.value_loyalty), value)
        }

    init {
        // Passing this with attachToRoot true makes the inflated views children of this header.
        // findViewById on this view can then find them.
        LayoutInflater.from(context).inflate(LayoutIds.fragment_transaction_header, this, true)
    }

    /**
     * Sets the text and toggles visibility on the same empty check. For example, "" gives GONE,
     * and any non-empty string gives VISIBLE.
     */
    private fun setTextOrHide(textView: TextView, text: String) = with(textView) {
        this.text = text
        // GONE is used so an empty value leaves no gap in the layout.
        visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        // The header itself is invalidated so it redraws after the child change.
        this@TransactionCompleteHeader.invalidate()
    }

    enum class HeaderState {
        TOTAL,
        EARN,
        BURN,
        AIRLINE
    }

    /**
     * Maps a view id to its looked-up view and may hold null for an id that was not found. The map
     * is created on first lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The caller's type argument decides the return type. Nothing checks it against the real view
     * class.
     */
    fun <T : View> findCachedView(id: Int): T {
        if (viewCache == null) viewCache = HashMap() // lazy initialise the cache
        var view = viewCache!![id]
        // A cached null is treated as a miss, so an id that is not found is searched again on
        // every call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        // With an erased T, a wrong type argument surfaces as a ClassCastException only where the
        // result is used as that type.
        @Suppress("UNCHECKED_CAST")
        return view as T
    }
}
