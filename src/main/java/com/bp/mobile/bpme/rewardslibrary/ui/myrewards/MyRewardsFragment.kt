/*
 * Shows the user's rewards: a total, an active-rewards label, and a promotions list with an empty
 * placeholder. onViewCreated attaches the presenter, asks it to load rewards, config and
 * promotions, then builds the list adapter. The presenter reaches the screen through the
 * RewardsView overrides, which show or hide the progress bar, write the total, pick the label and
 * swap between the placeholder and the list. Screen tracking fires when the tab is visible,
 * whether that is known before or after the view exists.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.myrewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bp.mobile.bpme.R
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.commonlibrary.ui.tutorial.ListenerHolder
import com.bp.mobile.bpme.commonlibrary.ui.tutorial.TutorialListener
import com.bp.mobile.bpme.commonlibrary.utils.StringUtils
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker
import com.bp.mobile.bpme.rewardslibrary.ui.history.adapter.HistoryAdapter
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.SectionVisitable
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.sectiontype.SectionViewTypeVisitor
import kotlinx.android.synthetic.main.fragment_my_rewards.*

internal class MyRewardsFragment :
    BaseFragment<OffersView>(),
    RewardsView,
    ListenerHolder {

    // Remembers the last visibility hint, which can arrive before the view exists, so
    // onViewCreated can still track the screen.
    private var userVisible = false
    // Starts the adapter with an empty list; showOfferList later replaces its contents through
    // updateOffers.
    private var promotions = listOf<SectionVisitable>()
    // Filled in through ListenerHolder; it stays null until setTutorialListener runs, and the info
    // button does nothing while it is null.
    var tutorialHelper: TutorialListener? = null
        private set

    private lateinit var offersAdapter: HistoryAdapter

    // Calls context!!, so it must run while the fragment is attached. It wraps an OffersPresenter
    // and uses the shared scheduler instance.
    override fun createPresenter(): OffersView = RewardsPresenter(
        context!!,
        OffersPresenter(context!!),
        SchedulerProviderImpl.getInstance()
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_my_rewards,
        container, false
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Attaches before the load calls below so the presenter has a view to report results to.
        presenter.attachView(this)

        // Covers the case where setUserVisibleHint(true) ran before the view was created.
        if (userVisible) {
            ScreenTracker.track(context!!, "Rewards_MyRewards")
        }

        presenter.loadActiveRewards()
        presenter.loadRewardsConfig()
        presenter.loadPromotions()

        offersAdapter = HistoryAdapter(
            context!!,
            promotions,
            SectionViewTypeVisitor()
        )

        promo_recycler_view.layoutManager = LinearLayoutManager(context)
        promo_recycler_view.adapter = offersAdapter

        setupInfoClick()
    }

    override fun setTutorialListener(listener: TutorialListener) {
        this.tutorialHelper = listener
    }

    // Tracks the screen each time the tab becomes visible. The context check stops context!! from
    // throwing when the hint arrives while the fragment is detached.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (isVisibleToUser && context != null) {
            ScreenTracker.track(context!!, "Rewards_MyRewards")
        }
    }

    override fun showProgressBar() {
        progress_bar_my_rewards.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        progress_bar_my_rewards.visibility = View.GONE
    }

    // Puts the value into a format string resource; the presenter chooses between the dollars and
    // the cents format.
    override fun showTotalDollars(activeRewardsSumValue: String) {
        my_rewards_total.text = getString(
            R.string.active_rewards_dollars_sum,
            activeRewardsSumValue
        )
    }

    override fun showTotalCents(activeRewardsSumValue: String) {
        my_rewards_total.text = getString(
            R.string.active_rewards_cents_sum,
            activeRewardsSumValue
        )
    }

    override fun showVisaRewards() {
        setActiveRewardsText(
            R.string.active_rewards_with_bp_visa,
            superscript = true,
            issuedByVisible = true
        )
    }

    override fun showActiveRewards() {
        setActiveRewardsText(R.string.active_rewards)
    }

    override fun showGasolineRewards() {
        setActiveRewardsText(R.string.active_rewards_bp_credit_card)
    }

    override fun showNoOffers() {
        placeholder.visibility = View.VISIBLE
        promo_recycler_view.visibility = View.GONE
    }

    // Hides the placeholder and reuses the existing adapter, so offersAdapter must already be set
    // by onViewCreated.
    override fun showOfferList(promotionList: List<SectionVisitable>) {
        placeholder.visibility = View.GONE
        promo_recycler_view.visibility = View.VISIBLE
        offersAdapter.updateOffers(promotionList)
    }

    // All three label variants end here: it sets the text, shows or hides issued_by, then makes
    // the label visible.
    private fun setActiveRewardsText(
        activeRewardsTextRes: Int,
        superscript: Boolean = false,
        issuedByVisible: Boolean = false
    ) {
        val activeRewardsText: CharSequence = getString(activeRewardsTextRes)
        // Sets the styled span to one character at the end. A 20-character string gives start 19
        // and length 1.
        val notSuperscriptText = 1
        active_rewards.text =
            if (superscript) {
                StringUtils.styleSuperscript(
                    activity,
                    activeRewardsText.toString(),
                    activeRewardsText.length - notSuperscriptText,
                    notSuperscriptText
                )
            } else {
                activeRewardsText
            }

        // INVISIBLE, not GONE, keeps the issued_by space in the layout, so the label position
        // stays the same across variants.
        issued_by.visibility = (if (issuedByVisible) View.VISIBLE else View.INVISIBLE)
        makeActiveRewardsVisible()
    }

    private fun makeActiveRewardsVisible() {
        active_rewards.visibility = android.view.View.VISIBLE
    }

    // Uses a safe call because the tutorial listener may not be set yet when the button is tapped.
    private fun setupInfoClick() {
        info.setOnClickListener { tutorialHelper?.onTutorialAction() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
