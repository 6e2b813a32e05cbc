/*
 * Shows challenges in a RecyclerView with two kinds of row: a start card inflated from a layout
 * for challenges not yet acknowledged, and a progress widget for acknowledged ones. setChallenges
 * replaces the whole list, getItemViewType turns the flag into 0 or 1, onCreateViewHolder builds
 * the matching holder, and onBindViewHolder passes the item to that holder's bind. Tapping start
 * on a start card hands that challenge to the listener.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.challenges

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.rewardsmanagerlibrary.R
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.Challenge
import com.bp.mobile.bpme.rewardsmanagerlibrary.ui.widget.ChallengeProgressView

class ChallengesAdapter(private val context: Context, val listener: ChallengeListener) : RecyclerView.Adapter<ChallengesAdapter.ChallengeViewHolder<Challenge>>() {

    private var challenges = listOf<Challenge>()

    fun setChallenges(value: List<Challenge>) {
        challenges = value
        // No per-item change is reported, so every visible row is rebound; without this call the
        // old rows stay on screen.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return challenges.size
    }

    override fun getItemViewType(position: Int): Int {
        // False gives type 0 (start card) and true gives type 1 (progress view);
        // onCreateViewHolder must use the same two numbers.
        return when (challenges[position].alreadyAcknowledged) {
            false -> 0
            true -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeViewHolder<Challenge> {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.challenge_start_layout, parent, false)
                StartViewHolder(view)
            }
            1 -> {
                val view = ChallengeProgressView(context)
                // A view built in code gets no layout params from XML, so the row is set to fill
                // the width and wrap its content height.
                view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                ProgressViewHolder(view)
            }
            else -> throw Throwable("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: ChallengeViewHolder<Challenge>, position: Int) {
        holder.bind(challenges[position])
    }

    abstract class ChallengeViewHolder<in Challenge>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: Challenge)
    }

    inner class StartViewHolder(itemView: View) : ChallengeViewHolder<Challenge>(itemView) {

        override fun bind(item: Challenge) {
            Logger.info("TAG", "onbind invoked")
            itemView.findViewById<TextView>(R.id.challenge_description).text = item.promoDesc
            itemView.findViewById<TextView>(R.id.challenge_details).text = item.promoDetails
            // The listener is set again on each bind, so a recycled row reports its current item,
            // not the one it showed before.
            itemView.findViewById<TextView>(R.id.start_button).setOnClickListener {
                listener.onChallengeSelected(item)
            }
        }
    }

    /**
     * bind casts itemView back to ChallengeProgressView, which holds because only
     * onCreateViewHolder builds this holder, always with that view.
     */
    inner class ProgressViewHolder(itemView: ChallengeProgressView) : ChallengeViewHolder<Challenge>(itemView) {

        override fun bind(item: Challenge) {
            (itemView as ChallengeProgressView).setChallenge(item)
        }
    }

    companion object
}
