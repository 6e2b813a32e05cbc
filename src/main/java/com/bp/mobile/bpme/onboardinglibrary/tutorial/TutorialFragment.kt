/*
 * Runs a three-page onboarding tutorial in a ViewPager, with previous and next buttons, tab
 * indicators that can't be tapped and a skip item in the options menu. onCreateView sets up the
 * host activity's toolbar, theme and snackbar, onViewCreated wires the pager and buttons, and
 * onDestroyView reverts the theme and the ListenerHelper flag. Page changes set the button labels
 * and whether skip is shown. The done button and skip both end in finishTutorial, which clears the
 * "display_tutorial" preference and resets navigation.
 */
package com.bp.mobile.bpme.onboardinglibrary.tutorial

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StyleRes
import androidx.viewpager.widget.ViewPager

import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView as ScreenChangeListener
import com.bp.mobile.bpme.commonlibrary.utils.ListenerHelper
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper
import com.bp.mobile.bpme.commonlibrary.utils.fragments.ConnectivityFragment
import com.bp.mobile.bpme.onboardinglibrary.R
import com.google.android.material.tabs.TabLayout

class TutorialFragment : ConnectivityFragment(), View.OnClickListener {

    /**
     * Assigned only in onCreateOptionsMenu, so the menu must exist before a page change toggles
     * the skip item.
     */
    private lateinit var menu: Menu

    private fun updateSkipMenuItem(visible: Boolean) {
        val skipItem = menu.findItem(R.id.skip_menu_item)
        skipItem.isVisible = visible
    }

    /**
     * The activity is cast to ScreenChangeListener, so the host must implement it. The false
     * passed to ListenerHelper here is paired with the true passed in onDestroyView.
     */
    private fun setupToolbar() {
        if (activity != null) {
            (activity as ScreenChangeListener).showToolbar()

            (activity as ScreenChangeListener).showPositionedSnackbar(
                getString(R.string.registration_welcome_title),
                R.drawable.gradient_background,
                Gravity.CENTER
            )
        }

        setThemeRes(R.style.BPToolbar)
        ListenerHelper.updateListener(false)
    }

    private fun setupViewPager() {
        // Pages are added through this fragment's child fragment manager.
        val fm = childFragmentManager
        val adapter = TutorialPagerAdapter(fm)

        val viewPager = requireView().findViewById<ViewPager>(R.id.tutorialViewPager)
        viewPager.adapter = adapter

        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.setupWithViewPager(viewPager, true)

        // Disables each touchable tab so the indicator can't be tapped, leaving page changes to
        // the buttons and swiping.
        for (touchable in tabLayout.touchables) {
            touchable.isEnabled = false
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            // The indices match TutorialPagerAdapter's three pages. Index 2 is the last, so the
            // next button reads as done and skip is hidden there; going back to 1 restores both.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        requireView().findViewById<TextView>(R.id.btn_previous).visibility = View.INVISIBLE
                        requireView().findViewById<TextView>(R.id.btn_next).text =
                            getString(R.string.tutorial_next_button)
                    }

                    1 -> {
                        requireView().findViewById<TextView>(R.id.btn_previous).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.btn_next).text = getString(R.string.tutorial_next_button)
                        this@TutorialFragment.updateSkipMenuItem(true)
                    }

                    2 -> {
                        requireView().findViewById<TextView>(R.id.btn_next).text = getString(R.string.tutorial_done_button)
                        this@TutorialFragment.updateSkipMenuItem(false)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun setThemeRes(@StyleRes themeRes: Int) {
        if (activity != null) {
            activity!!.setTheme(themeRes)
        }
    }

    /**
     * The preference write happens at once, while the navigation reset and back stack clear are
     * passed as a block to runWhenOnline.
     */
    private fun finishTutorial() {
        PreferenceHelper.saveBoolean(context, "display_tutorial", false)

        runWhenOnline {
            val screenView = activity as ScreenChangeListener?
            screenView!!.resetNavigation()
            screenView.clearBackStack()
        }
    }


    /**
     * For example, on page 1 next moves to page 2, but on page 2 next calls finishTutorial
     * instead, since 2 is the last index. Previous only steps back one page.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.btn_previous) {
            val viewPager = requireView().findViewById<ViewPager>(R.id.tutorialViewPager)
            viewPager.currentItem = viewPager.currentItem - 1
        } else if (view?.id == R.id.btn_next) {
            val viewPager = requireView().findViewById<ViewPager>(R.id.tutorialViewPager)

            if (viewPager.currentItem == 2) {
                finishTutorial()
            } else {
                val viewPager = requireView().findViewById<ViewPager>(R.id.tutorialViewPager)
                viewPager.currentItem = viewPager.currentItem + 1
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.tutorial_menu, menu)
        this.menu = menu
    }

    /**
     * setupToolbar runs here because it only touches the activity. The pager setup needs
     * requireView(), so it waits for onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tutorial, container, false)

        setupToolbar()
        return view
    }

    /**
     * Undoes setupToolbar by restoring AppTheme_Gradient and passing true to ListenerHelper.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        setThemeRes(R.style.AppTheme_Gradient)
        ListenerHelper.updateListener(true)
    }

    /**
     * Skip finishes the tutorial but still returns the superclass result rather than consuming the
     * event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.skip_menu_item) {
            finishTutorial()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        view.findViewById<TextView>(R.id.btn_previous).setOnClickListener(this)
        view.findViewById<TextView>(R.id.btn_next).setOnClickListener(this)
    }

    companion object {

        @JvmStatic
        fun newInstance(): TutorialFragment {
            return TutorialFragment()
        }
    }
}
