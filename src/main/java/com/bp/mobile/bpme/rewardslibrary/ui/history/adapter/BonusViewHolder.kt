/*
 * Fills one rewards history row from a RewardsListItem: a title, an image, an optional details
 * line, a money value and a divider. Each bind sets every view, so a recycled holder keeps nothing
 * from the item it showed before. The companion's layout id is the view type for this row.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.adapter

import android.content.Context
import android.text.Spannable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bp.mobile.bpme.R
import com.bp.mobile.bpme.commonlibrary.utils.notification.NotificationHelper.formatAmount
import com.bp.mobile.bpme.rewardslibrary.ui.history.base.ElementViewHolder
import com.bp.mobile.bpme.rewardslibrary.ui.history.model.elements.RewardsListItem
import java.util.Locale

internal class BonusViewHolder(view: View) : ElementViewHolder<RewardsListItem>(view) {

	private val bonusImage: ImageView = view.findViewById(R.id.bonus_image)
	private val titleView: TextView = view.findViewById(R.id.bonus_title)
	private val detailsView: TextView = view.findViewById(R.id.bonus_details)
	private val valueView: TextView = view.findViewById(R.id.bonus_value)
	private val divider: View = view.findViewById(R.id.divider)

	override fun bind(element: RewardsListItem, context: Context) {
		showDetails(element.subTitle)
		titleView.text = element.bonusTitle
		valueView.text = formatRewardsSum(context, element.bonusValue)
		bonusImage.setImageResource(element.bonusImageResource)
		// The divider shows only for the item flagged as last in its section.
		divider.isVisible = element.isLastInSection
	}

	// Sums below one dollar are shown in cents, larger ones as dollars rounded to two decimals.
	private fun formatRewardsSum(context: Context, cents: Float): String {
		// For example, 0.45 goes to formatCents and shows as 45, while 3.456 takes the dollar
		// branch.
		return if (cents < 1) {
			context.getString(R.string.active_rewards_cents_sum_two_lines, formatCents(cents))
		} else {
			val sum = String.format(Locale.ENGLISH, "%.2f", cents).toDouble()
			context.getString(R.string.active_rewards_dollars_sum_two_lines, formatAmount(sum))
		}
	}

	/**
	 * Null and empty text both hide the line. Setting isVisible back to true is needed because a
	 * recycled holder may have hidden it for an earlier item.
	 */
	private fun showDetails(spannable: Spannable?) {
		when (spannable) {
			null -> detailsView.isGone = true
			else -> {
				when {
					spannable.isEmpty() -> detailsView.isGone = true
					else -> {
						detailsView.text = spannable
						detailsView.isVisible = true
					}
				}
			}
		}
	}

	/**
	 * Scales to cents and truncates toward zero, so 0.456 shows as 45.
	 */
	private fun formatCents(cents: Float) = (cents * 100).toInt().toString()

	companion object {
		fun viewType() = R.layout.item_bonus
	}

}
