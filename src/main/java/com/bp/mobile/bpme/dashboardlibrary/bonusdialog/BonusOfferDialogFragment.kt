/*
 * Shows a bonus offer in a full-screen dialog with a transparent window and an OK button that
 * dismisses it. newInstance stores the offer in the arguments. onCreateView inflates the layout
 * and reads the offer back, and onViewCreated then binds the image, title, description and expiry
 * text. show commits its own add transaction and logs instead of throwing when that commit fails.
 */
package com.bp.mobile.bpme.dashboardlibrary.bonusdialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.dashboardlibrary.R
import com.bp.mobile.bpme.dashboardlibrary.model.BonusOffer
import com.bp.mobile.bpme.dashboardlibrary.home.DashboardFragment

class BonusOfferDialogFragment : DialogFragment(), View.OnClickListener {
    /**
     * It is assigned in onCreateView and read in bindOffer, so it must be set before onViewCreated
     * runs; without the argument, bindOffer fails on first access.
     */
    private lateinit var bonusOffer: BonusOffer

    companion object {
        fun newInstance(bonusOffer: BonusOffer): BonusOfferDialogFragment {
            val fragment = BonusOfferDialogFragment()
            val args = Bundle()
            // This key must match the one read back in onCreateView.
            args.putSerializable("bonusOffer", bonusOffer)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This needs the inflated view, so it may only run from onViewCreated or later.
     */
    private fun bindOffer() {
        val context = requireContext()
        val imageView: ImageView = requireView().findViewById(R.id.campaign_image_view)
        imageView?.setImageDrawable(ContextCompat.getDrawable(context, bonusOffer.imageResId))

        val titleTextView: TextView = requireView().findViewById(R.id.campaign_title_text_view)
        titleTextView?.text = context.getString(bonusOffer.titleResId)

        val descriptionTextView: TextView =
            requireView().findViewById(R.id.campaign_description_text_view)
        descriptionTextView?.text = context.getString(bonusOffer.descriptionResId)

        val endDate: TextView = requireView().findViewById<TextView>(R.id.campaign_end_date)
        // The expiration date string is inserted as-is into the format resource.
        endDate.text = getString(R.string.bonus_offer_expires_on, bonusOffer.expirationDate)

        // The fragment is its own click listener, and onClick picks the action by view ID.
        requireView().findViewById<TextView>(R.id.campaign_ok_button).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            requireView().findViewById<TextView>(R.id.campaign_ok_button).id -> {
                // Dismissal happens only while the fragment is attached to its host.
                if (isAdded) {
                    dismiss()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), com.bp.mobile.bpme.commonlibrary.R.style.FullScreenDialogStyle)
        // A transparent window background leaves only the inflated layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.every_day_rewards_fragment, container, false)
        // When there are no arguments, bonusOffer stays unassigned.
        arguments?.let { arguments ->
            bonusOffer = arguments.getSerializable("bonusOffer") as BonusOffer
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindOffer()
    }

    /**
     * A plain commit throws IllegalStateException once the host state has been saved, and this
     * override catches that case.
     */
    override fun show(manager: FragmentManager, t: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, t)
            ft.commit()
        } catch (e: IllegalStateException) {
            Logger.error(DashboardFragment.TAG, "Error committing fragment transaction", e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
