/*
 * Shows the earn-rewards progress screen. The presenter built in createPresenter is attached in
 * onViewCreated and then asked to load rewards, progress details and everyday rewards. It answers
 * through the show, hide and set callbacks here, which write into views of the inflated layout.
 * Screen tracking fires when the visibility hint turns true while a context exists, or when the
 * view is created after the fragment was already marked visible. The info button forwards taps to
 * a tutorial listener that is injected from outside.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.earnrewards

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.R
import com.bp.mobile.bpme.commonlibrary.state.HomeSection
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.commonlibrary.ui.tutorial.ListenerHolder
import com.bp.mobile.bpme.commonlibrary.ui.tutorial.TutorialListener
import com.bp.mobile.bpme.commonlibrary.utils.notification.NotificationHelper.formatAmount
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.Offer
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.ProgressbarDetails
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.addOneDayToEndDate
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.endDateToDisplay
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.formattedEndDate
import kotlinx.android.synthetic.main.fragment_earn_rewards.*

class EarnRewardsFragment
    : BaseFragment<EarnRewardsView>(), EarnRewardsScreenView, ListenerHolder {

    // Assigned only through setTutorialListener and null until then, so a tap on the info button
    // has no effect before a listener is set.
    var tutorialPresenter: TutorialListener? = null
        private set
    // Holds the last value given to setUserVisibleHint, so onViewCreated can still track the
    // screen if it became visible before its views existed.
    private var userVisible: Boolean = false

    companion object {}

    // INVISIBLE rather than GONE keeps the indicator's space, so the progress bar layout does not
    // shift when it toggles.
    override fun setZeroValue(isVisible: Boolean) {
        if (isVisible) {
            customView_progress_bar.findViewById<View>(R.id.progress_indicator).visibility = View.VISIBLE
        } else {
            customView_progress_bar.findViewById<View>(R.id.progress_indicator).visibility = View.INVISIBLE
        }
    }

    fun showPlaceholder() {
        placeholder.visibility = View.VISIBLE
    }

    override fun showLoading() {
        progress_bar_everyday_rewards.visibility = View.VISIBLE
    }

    override fun showContent() {
        progress_bar_everyday_rewards.visibility = View.GONE
    }

    // Partial-progress state: toInt truncates the percentage (42.9 shows as 42), the right text
    // shows the formatted end date and the left text shows the amount still needed, formatted by
    // formatAmount.
    override fun showInProgress(progressbarDetails: ProgressbarDetails) {
        customView_progress_bar.findViewById<ProgressBar>(R.id.progressbar_view).progress =
            progressbarDetails.progressPercentage.toInt()
        customView_progress_bar.findViewById<TextView>(R.id.right_text).text =
            getString(R.string.offers_by_end_date, progressbarDetails.formattedEndDate())
        customView_progress_bar.findViewById<TextView>(R.id.left_text).text =
            getString(R.string.offers_dollars_to_maintain_text,
                formatAmount(progressbarDetails.leftForThreshold.toDouble())
            )
        every_day_rewards.text = getString(R.string.offers_bpme_reward_text)

    }

    // Completed state pins the bar at 100 and shows the reset date, which is one day after the end
    // date, in place of the end date itself.
    override fun showCompletedProgress(progressbarDetails: ProgressbarDetails) {
        customView_progress_bar.findViewById<ProgressBar>(R.id.progressbar_view).progress = 100
        customView_progress_bar.findViewById<TextView>(R.id.right_text).text =
            getString(R.string.offers_resets_on_text, progressbarDetails.addOneDayToEndDate())
        customView_progress_bar.findViewById<TextView>(R.id.left_text).text =
            getString(R.string.offers_complete_without_exclamation_mark)
        every_day_rewards.text = getString(R.string.offers_goal_achieved)
    }

    // Nests the target sentence in the total-message template, then bolds both date strings in the
    // combined text so the spans index into part2 and not into part1.
    override fun showDefaultProgress(progressbarDetails: ProgressbarDetails) {
        val endDate = progressbarDetails.formattedEndDate()
        val endDateToDisplay = progressbarDetails.endDateToDisplay()
        // The spending target is turned into text first so the dollar resource sets how the
        // currency is shown.
        val dollarTarget = getString(R.string.dollar, progressbarDetails.spendingTarget.toString())

        val part1 = getString(R.string.rewards_status_second_message, dollarTarget, endDate, endDateToDisplay)
        val part2 = getString(R.string.rewards_status_total_message, part1)

        val spannable = SpannableString(part2)
        // indexOf gives the first occurrence, so the bold span covers the first place the end date
        // appears in part2.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            part2.indexOf(endDate),
            part2.indexOf(endDate) + endDate.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            part2.indexOf(endDateToDisplay),
            part2.indexOf(endDateToDisplay) + endDateToDisplay.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView_reward_status_message.text = spannable
    }

    // Works like showDefaultProgress, but the only bold part is the reset date, which is the end
    // date plus one day.
    override fun showCompletedMessage(progressbarDetails: ProgressbarDetails) {
        val endDate = progressbarDetails.addOneDayToEndDate()
        val part1 = getString(R.string.rewards_status_second_message_complete, endDate)
        val part2 = getString(R.string.rewards_status_total_message, part1)

        val spannable = SpannableString(part2)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            part2.indexOf(endDate),
            part2.indexOf(endDate) + endDate.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView_reward_status_message.text = spannable
    }

    // Unlocked look: green price text and the unlocked icon; hideOffers sets the opposite colors
    // and icons, so the two must change together.
    override fun showOffers() {
        textView_cents_per.setTextColor(ContextCompat.getColor(context!!, R.color.bp_gradient_start_green))
        textView_gallon.setTextColor(ContextCompat.getColor(context!!, R.color.bp_gradient_start_green))
        imageView_unlocked_state.visibility = View.VISIBLE
        imageView_locked_state.visibility = View.INVISIBLE
    }

    override fun hideOffers() {
        textView_cents_per.setTextColor(
            ContextCompat.getColor(
                context!!,
                R.color.bp_text_color_secondary
            )
        )
        textView_gallon.setTextColor(ContextCompat.getColor(context!!, R.color.bp_text_color_secondary))
        imageView_locked_state.visibility = View.VISIBLE
        imageView_unlocked_state.visibility = View.INVISIBLE
    }

    override fun showFeaturedOffer(baseOfferDetails: Offer) {
        // The cents text comes from the presenter's formatCents and is paired with the per-gallon
        // label.
        textView_cents_per.text = getString(R.string.cents_per, presenter.formatCents(baseOfferDetails.value))
        textView_gallon.text = getString(R.string.gallon_label)
    }

    override fun setSpendingTarget(value: Int) {
        challenge_amount_to_go.text = getString(R.string.offers_goal_to_achieve, value.toString())
    }

    // Passes HomeSection.PROGRESS under the HomeSection class name as the new fragment's argument
    // and swaps it into challenges_container; if fragmentManager is null, nothing happens.
    override fun showInfoFragment(fragment: Fragment) {
        val bundle = Bundle()
        bundle.putSerializable(HomeSection::class.java.name, HomeSection.PROGRESS)
        fragment.arguments = bundle
        fragmentManager?.beginTransaction()?.replace(R.id.challenges_container, fragment)?.commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_earn_rewards, container, false)

    // attachView must run before the load calls, because the presenter reports results through
    // this fragment's view callbacks.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        if (userVisible) {
            ScreenTracker.track(context!!, "Rewards_Progress")
        }
        presenter.loadRewards()
        presenter.loadProgressDetails()
        presenter.loadEverydayRewards()
        setupInfoButton()
    }

    private fun setupInfoButton() {
        info.setOnClickListener { tutorialPresenter?.onTutorialAction()}
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Builds the presenter from the attached context, a new interactor and the shared scheduler
    // provider.
    override fun createPresenter(): EarnRewardsView {
        return EarnRewardsPresenter(context!!, EarnRewardsInteractorImpl(), SchedulerProviderImpl.getInstance())
    }

    override fun setTutorialListener(listener: TutorialListener) {
        tutorialPresenter = listener
    }

    // Tracks the screen each time it becomes visible while attached; if there is no context yet,
    // the stored flag lets onViewCreated do the tracking.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (isVisibleToUser && context != null) {
            ScreenTracker.track(context!!, "Rewards_Progress")
        }
    }

}
