/*
 * Hosts the rewards tabs in a view pager and syncs the navigation drawer through MainAPI's session
 * listener. onViewCreated attaches the presenter, sets the drawer header, builds the pager,
 * selects the tab from arguments, then asks the presenter whether to show the tutorial. onResume
 * re-checks the rewards status on every resume and clears pending REWARDS deep links. Pages can
 * also request the tutorial through tutorialListener, and tutorialShown stops a second dialog from
 * opening while one is up.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.rewardsstatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bp.mobile.bpme.R
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.commonlibrary.ui.tutorial.TutorialListener
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.commonlibrary.utils.deeplink.DeepLinkHandler
import com.bp.mobile.bpme.commonlibrary.ui.tutorial.TutorialDialogFragment
import com.bp.mobile.bpme.rewardslibrary.ui.RewardsPagerAdapter
import kotlinx.android.synthetic.main.fragment_rewards.*

class RewardsFragment :
    BaseFragment<RewardsStatusContract>(),
    RewardsStatusView {

    // Set to true in showTutorial and reset by the dialog's dismiss callback. While it is true,
    // page requests for the tutorial are ignored.
    private var tutorialShown = false

    // Passed to the pager adapter so that child pages can open the tutorial.
    private val tutorialListener: TutorialListener = object : TutorialListener {
        override fun onTutorialAction() {
            if (!tutorialShown) {
                showTutorial()
            }
        }
    }

    private fun setupViewPager() {
        // context!! throws if the fragment is detached; this runs from onViewCreated.
        val pagerAdapter =
            RewardsPagerAdapter(
                context = context!!,
                fm = childFragmentManager,
                tutorialListener = tutorialListener
            )
        viewPager.adapter = pagerAdapter
        // The adapter must be set before this call so the tabs are built from its pages.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_rewards, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reverses the showHamburger(true) call made in onViewCreated.
        MainAPI.getInstance().sessionListener.showHamburger(false)
    }

    override fun onResume() {
        super.onResume()
        MainAPI.getInstance().sessionListener.getNavigationView()
            .setCheckedItem(R.id.offers_navigation_menu_item)
        MainAPI.getInstance().sessionListener.selectMenuItem(R.id.navigation_rewards)
        // Runs on every resume, so the status outcome is posted again each time the screen
        // returns.
        presenter.checkRewardsStatus()

        DeepLinkHandler.clearPendingFor(DeepLinkHandler.DeepLinkDestination.REWARDS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        MainAPI.getInstance().sessionListener.showHamburger(true)
        MainAPI.getInstance().sessionListener.setDrawerHeaderWithGradient(
            getString(R.string.navigation_view_loyalty_title),
            0,
            R.drawable.gradient_background,
            null,
            R.drawable.bpme_rewards_ico
        )

        setupViewPager()

        // With no argument, the first tab (0) is selected.
        viewPager.setCurrentItem(arguments?.getInt(SELECTED_TAB) ?: 0, true)

        // Runs after the pager is set up, because it can open the tutorial straight away.
        presenter.checkTutorialShown()
    }

    override fun showTutorial() {
        // Set before the dialog opens so that listener calls made during it are ignored.
        tutorialShown = true
        val layouts = arrayListOf(
            R.layout.tutorial_rewards_welcome,
            R.layout.tutorial_rewards_see_your_savings,
            R.layout.tutorial_rewards_get_sawings_every_month
        )
        TutorialDialogFragment.newInstance(layouts)
            .apply {
                show(this@RewardsFragment.childFragmentManager.beginTransaction(), "")
                // After dismissal, pages can open the tutorial again through tutorialListener.
                setDismissCallback { tutorialShown = false }
            }

        // The tutorial is marked seen as soon as it is shown, not when dismissed, so
        // checkTutorialShown skips it on later view creations.
        presenter.markTutorialSeen()
    }

    // The interactor reads preferences and the user id through this fragment's context, which must
    // be attached.
    override fun createPresenter(): RewardsStatusContract {
        return RewardsStatusPresenter(
            RewardsStatusInteractorImpl(context!!),
            SchedulerProviderImpl.getInstance()
        )
    }

    companion object {
        private const val SELECTED_TAB = "selectedTab"

        /**
         * Creates new instance of RewardsFragment with [selectedTab].
         */
        fun newInstance(selectedTab: Int) = RewardsFragment().apply {
            // The bundle carries the tab index that onViewCreated reads to select the page.
            val bundle = Bundle()
            bundle.putInt(SELECTED_TAB, selectedTab)
            arguments = bundle
        }
    }
}
