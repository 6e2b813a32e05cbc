/*
 * Extension properties that find each view of the earn-rewards layout by id on the fragment's root
 * view. Every read runs a new findViewById and returns nothing cached. requireView throws when the
 * fragment has no view, for example before onCreateView has returned or after the view is
 * destroyed.
 */
package kotlinx.android.synthetic.main.fragment_earn_rewards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.us.R

// Views of layout fragment_earn_rewards, as the synthetic-views compiler plugin would offer them.

val Fragment.challenge_amount_to_go get() = requireView().findViewById<TextView>(R.id.challenge_amount_to_go)
/**
 * Typed only as View, so callers reach none of the custom progress bar's own members through it.
 */
val Fragment.customView_progress_bar get() = requireView().findViewById<View>(R.id.customView_progress_bar)
val Fragment.every_day_rewards get() = requireView().findViewById<TextView>(R.id.every_day_rewards)
val Fragment.imageView_locked_state get() = requireView().findViewById<ImageView>(R.id.imageView_locked_state)
val Fragment.imageView_unlocked_state get() = requireView().findViewById<ImageView>(R.id.imageView_unlocked_state)
/**
 * info and placeholder are also declared in the my-rewards package, so a file that star-imports
 * both packages must name which one it uses.
 */
val Fragment.info get() = requireView().findViewById<ImageView>(R.id.info)
val Fragment.placeholder get() = requireView().findViewById<View>(R.id.placeholder)
val Fragment.progress_bar_everyday_rewards get() = requireView().findViewById<View>(R.id.progress_bar_everyday_rewards)
val Fragment.textView_cents_per get() = requireView().findViewById<TextView>(R.id.textView_cents_per)
val Fragment.textView_gallon get() = requireView().findViewById<TextView>(R.id.textView_gallon)
/**
 * Each property declares the view type it expects; a different widget under that id fails with
 * ClassCastException when it is read.
 */
val Fragment.textView_reward_status_message get() = requireView().findViewById<TextView>(R.id.textView_reward_status_message)
