/*
 * Shows the challenges section as a horizontal, snapping card list and acts as the view for a
 * presenter it builds in onCreate. Once the view exists, it wires the adapter, passes any
 * arguments to the presenter and asks it to show loaded challenges. The presenter then drives
 * section visibility, the start button and error dialogs through the view callbacks. Picking a
 * card goes through onStationSelected before the promo code is redeemed.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.rewardsmanagerlibrary.RDimen
import com.bp.mobile.bpme.rewardsmanagerlibrary.RLayout
import com.bp.mobile.bpme.rewardsmanagerlibrary.RewardsViewIds
import com.bp.mobile.bpme.rewardsmanagerlibrary.StringResources
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.challenge.Challenge

class ChallengesFragment : BaseFragment<ChallengesPresenter>(), ChallengesView,
    ChallengeListener {

    /**
     * Created in setupRecyclerView; showChallenges must not run before that, or the lateinit
     * access throws.
     */
    private lateinit var challengesAdapter: ChallengesAdapter

    private fun setupRecyclerView() {
        challengesAdapter = ChallengesAdapter(context!!, this)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val snapHelper: SnapHelper = LinearSnapHelper()

        // The snap helper is attached after the layout manager and adapter are set, so a fling
        // settles with one card centred.
        view!!.findViewById<RecyclerView>(RewardsViewIds.challenges_recycler_view).apply {
            this.layoutManager = layoutManager
            adapter = challengesAdapter
        }.also { snapHelper.attachToRecyclerView(it) }
    }

    private fun setSectionTitleMargin(dimen: Int) {
        // The cast requires the title's layout params to be ConstraintLayout params; only the left
        // margin is set, the other three become zero, and the params are reassigned so the view
        // applies the change.
        val params: ViewGroup.MarginLayoutParams =
            view!!.findViewById<TextView>(RewardsViewIds.challenges_section_title).layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(resources.getDimension(dimen).toInt(), 0, 0, 0)
        view!!.findViewById<TextView>(RewardsViewIds.challenges_section_title).layoutParams = params
    }

    /**
     * Returns the field assigned in onCreate, so it is valid only after onCreate has run.
     */
    override fun createPresenter(): ChallengesPresenter {
        return presenter
    }

    override fun showProgress() {
        view!!.findViewById<View>(RewardsViewIds.divider).visibility = View.VISIBLE
        setSectionTitleMargin(RDimen.material_component_bottom_sheet_edge_top_bottom_margins)
    }

    override fun setRefreshing(enabled: Boolean) {
        view!!.findViewById<TextView>(RewardsViewIds.start_button).isEnabled = enabled
    }

    /**
     * Hides the whole container; showChallenges makes it visible again.
     */
    override fun showEmptyState() {
        view!!.findViewById<ConstraintLayout>(RewardsViewIds.container).visibility = View.GONE
    }

    override fun showChallenges(list: List<Challenge>) {
        view!!.findViewById<ConstraintLayout>(RewardsViewIds.container).visibility = View.VISIBLE
        challengesAdapter.setChallenges(list)
    }

    override fun onChallengeSelected(challenge: Challenge) {
        // The redeem call is passed as a block to onStationSelected, so whether and when it runs
        // depends on that method.
        onStationSelected {
            presenter.redeemPromoCode(challenge.promoCode)
        }
    }

    override fun showStartChallengeError(actionPositiveButton: () -> Unit) {
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(getString(StringResources.error_title_start_challenge))
        builder.setMessage(getString(StringResources.error_message_start_challenge))
        // Not cancelable, so the user must choose: the positive button closes the dialog and then
        // runs the given action, while the negative button only dismisses it.
        builder.setCancelable(false)
        builder.setPositiveButton(
            getString(StringResources.error_positive_button_text)
        ) { dialog, _ ->
            dialog.cancel()
            // Call the provided function when positive
            actionPositiveButton()
        }
        builder.setNegativeButton(
            getString(StringResources.error_negative_button_text)
        ) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataSource = ChallengesDataSource(context!!)
        val schedulerProvider = SchedulerProviderImpl.getInstance()
        presenter = ChallengesPresenter2(dataSource, this, schedulerProvider)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(RLayout.fragment_challenges, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        // Arguments reach the presenter before loading is requested, and the adapter is set up
        // first because the presenter may call showChallenges.
        arguments?.run { presenter.loadArguments(this) }

        presenter.showChallengesLoaded()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
