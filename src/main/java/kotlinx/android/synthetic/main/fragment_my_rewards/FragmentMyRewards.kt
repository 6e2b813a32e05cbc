/*
 * Extension properties for the views of the my-rewards layout, each found by id on the fragment's
 * root view on every read. They are valid only while the fragment has a view.
 */
package kotlinx.android.synthetic.main.fragment_my_rewards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bp.mobile.bpme.us.R

// Views of layout fragment_my_rewards, as the synthetic-views compiler plugin would offer them.

val Fragment.active_rewards get() = requireView().findViewById<TextView>(R.id.active_rewards)
/**
 * Same name and type as the info property in the earn-rewards package; the import decides which
 * layout's id is looked up.
 */
val Fragment.info get() = requireView().findViewById<ImageView>(R.id.info)
val Fragment.issued_by get() = requireView().findViewById<TextView>(R.id.issued_by)
val Fragment.my_rewards_total get() = requireView().findViewById<TextView>(R.id.my_rewards_total)
val Fragment.placeholder get() = requireView().findViewById<View>(R.id.placeholder)
val Fragment.progress_bar_my_rewards get() = requireView().findViewById<View>(R.id.progress_bar_my_rewards)
/**
 * The list of promotions; whoever reads this property attaches its adapter and layout manager.
 */
val Fragment.promo_recycler_view get() = requireView().findViewById<RecyclerView>(R.id.promo_recycler_view)
