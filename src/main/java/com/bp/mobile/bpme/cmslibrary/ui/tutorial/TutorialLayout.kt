/*
 * Hosts a pager of tutorial pages above a dot-style tab row. A styled attribute picks one of two
 * layouts to inflate, and the view keeps the binding for whichever it built. Setting screenName
 * asks the injected view model to load tutorials. Each result then becomes a fragment adapter for
 * the pager, the tabs are linked to it, and the selected dot is tinted when a primary color
 * arrives. fragmentManager must be assigned before any result is delivered, and the two callbacks
 * tell the host about an empty page list or a received color.
 */
package com.bp.mobile.bpme.cmslibrary.ui.tutorial

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.bp.mobile.bpme.cmslibrary.ui.mvvm.MvvmCustomLayout
import com.bp.mobile.bpme.commonlibrary.ui.tutorial.HeightWrappingViewPager
import com.bp.mobile.bpme.us.R
import com.google.android.material.tabs.TabLayout
import core.AlternateTutorialBinding
import core.BaseViewModel
import core.BindingViews
import core.CmsR
import core.ComponentInjector
import core.ContextDrawables
import core.DrawableTinting
import core.TextChecks
import core.TutorialBinding
import core.TutorialFragmentAdapter
import core.TutorialViewModel

class TutorialLayout(context: Context, attrs: AttributeSet) : MvvmCustomLayout(context, attrs) {

    @JvmField
    var viewModelLazy: Lazy<TutorialViewModel> = ComponentInjector.inject(TutorialViewModel::class.java)

    /**
     * Sent with every load request alongside the screen name.
     */
    private val screenKey = "landing_screen_cip"

    /**
     * Copied onto each new adapter, so a change only affects adapters built from later results.
     */
    var withAnimation = false

    var screenName: String = ""
        set(value) {
            field = value
            if (!TextChecks.isBlank(value)) {
                viewModelLazy.value.loadTutorials(value, screenKey)
            }
        }

    /**
     * Fixed in init; it decides which binding pager() and tabLayout() read, and only that binding
     * is ever created.
     */
    private var alternateLayout = false
    private var alternateBinding: AlternateTutorialBinding? = null
    private var defaultBinding: TutorialBinding? = null

    var fragmentManager: FragmentManager? = null

    /**
     * Invoked instead of building an adapter when a result carries an empty page list.
     */
    var onLoadingTutorialError: (() -> Unit)? = null
    var onPrimaryColorChange: ((String) -> Unit)? = null

    init {
        // The typed array is read for all three attributes and recycled at the end of init.
        val a = context.obtainStyledAttributes(attrs, CmsR.styleable.TutorialLayout, 0, 0)

        // Attribute index 1 holds the screen name resource
        screenName = resources.getText(a.getResourceId(
            1,
            2131886764
        )).toString()

        withAnimation = a.getBoolean(
            CmsR.styleable.TutorialLayout_withAnimation,
            false
        )

        alternateLayout = a.getBoolean(
            CmsR.styleable.TutorialLayout_alternateLayout,
            false
        )
        // Both branches inflate without attaching, add the view themselves, and then require the
        // pager and the tab layout. The tab lookup is skipped when the pager is missing, so the
        // exception names the first absent id.
        if (alternateLayout) {
            val view = LayoutInflater.from(context).inflate(2131558796, this, false)
            addView(view)
            val pager: HeightWrappingViewPager? = BindingViews.findChildViewById(view, R.id.landingPageViewPager)
            val tabs: TabLayout? = if (pager != null) BindingViews.findChildViewById(view, R.id.tabLayout2) else null
            if (pager == null || tabs == null) {
                val missingId = if (pager == null) R.id.landingPageViewPager else R.id.tabLayout2
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            alternateBinding = AlternateTutorialBinding(view as ConstraintLayout, pager, tabs)
        } else {
            val view = LayoutInflater.from(context).inflate(2131558795, this, false)
            addView(view)
            val pager: HeightWrappingViewPager? = BindingViews.findChildViewById(view, R.id.landingPageViewPager)
            val tabs: TabLayout? = if (pager != null) BindingViews.findChildViewById(view, R.id.tabLayout2) else null
            if (pager == null || tabs == null) {
                val missingId = if (pager == null) R.id.landingPageViewPager else R.id.tabLayout2
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            defaultBinding = TutorialBinding(view as ConstraintLayout, pager, tabs)
        }
        a.recycle()
    }

    override fun getViewModel(): BaseViewModel = viewModelLazy.value

    override fun observeViewModel(owner: LifecycleOwner) {
        // Each emitted result rebuilds the dot listener, the adapter and the tab wiring.
        viewModelLazy.value.tutorials.observe(owner) { result ->
            if (fragmentManager == null) {
                throw IllegalStateException("Cannot update tutorials without fragment manager!")
            }

            val tutorials = result?.content?.pages
            // Only a page list that is present and empty is reported as an error; every other
            // result goes on to rebuild the pager.
            if (tutorials?.isEmpty() == true) {
                onLoadingTutorialError?.invoke()
            } else {
                val primaryDotColor = result.primaryColor
                if (primaryDotColor != null) {
                    // An empty color string skips tinting and listener replacement but is still
                    // passed to onPrimaryColorChange; a null color does neither.
                    if (primaryDotColor.isNotEmpty()) {
                        val defaultDrawable = ContextDrawables.getDrawable(context, R.drawable.tutorial_selected_dot)
                        // Wrapping yields a tintable drawable for the parsed color, e.g. "#FF0000"
                        // gives red; a string Color.parseColor cannot read makes it throw.
                        val selectedDrawable = DrawableTinting.wrap(defaultDrawable!!)
                        DrawableTinting.setTint(
                            selectedDrawable,
                            Color.parseColor(primaryDotColor)
                        )
                        tabLayout()?.apply {
                            // Clearing first stops repeated results from stacking several dot
                            // listeners on the same tabs.
                            clearOnTabSelectedListeners()
                            addOnTabSelectedListener(DotTabListener(selectedDrawable, this))
                        }
                    }
                    onPrimaryColorChange?.invoke(primaryDotColor)
                }
                fragmentManager?.let { fragmentManager ->
                    pager()?.apply {
                        adapter = TutorialFragmentAdapter(
                            tutorials,
                            primaryDotColor,
                            fragmentManager
                        ).apply {
                            withAnimation = this@TutorialLayout.withAnimation
                        }
                    }
                    // Called after the adapter is set so the tabs match its pages; autoRefresh
                    // true repopulates them when the adapter's data changes.
                    tabLayout()?.setupWithViewPager(pager(), true)
                }
            }

        }
        if (!TextChecks.isBlank("")) {
            viewModelLazy.value.loadTutorials("", screenKey)
        }
    }

    /**
     * Returns the pager from whichever binding init created.
     */
    private fun pager(): HeightWrappingViewPager? {
        return if (alternateLayout) {
            alternateBinding?.pager
        } else {
            defaultBinding?.pager
        }
    }

    private fun tabLayout(): TabLayout? {
        return if (alternateLayout) {
            alternateBinding?.tabLayout
        } else {
            defaultBinding?.tabLayout
        }
    }

    /**
     * Swaps tab backgrounds: the selected tab shows the shared tinted drawable, and an unselected
     * one gets a freshly loaded default dot.
     */
    class DotTabListener internal constructor(
        private val selectedDrawable: Drawable,
        private val tabLayout: TabLayout
    ) : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.view?.background = selectedDrawable
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.view?.background = ContextDrawables.getDrawable(
                tabLayout.context,
                R.drawable.tutorial_default_dot
            )
        }

        /**
         * Reselecting leaves the current background unchanged.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    }
}
