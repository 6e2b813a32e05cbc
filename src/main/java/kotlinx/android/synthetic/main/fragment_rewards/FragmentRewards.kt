package kotlinx.android.synthetic.main.fragment_rewards

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bp.mobile.bpme.us.R
import com.google.android.material.tabs.TabLayout

// Views of layout fragment_rewards, as the synthetic-views compiler plugin would offer them.

val Fragment.tabLayout get() = requireView().findViewById<TabLayout>(R.id.tabLayout)
val Fragment.viewPager get() = requireView().findViewById<ViewPager>(R.id.viewPager)
