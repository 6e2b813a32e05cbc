/*
 * Shows a full-screen, transparent dialog that pages through tutorial layouts. newInstance stores
 * their layout resource ids in the arguments, and onCreate copies them into pages. onViewCreated
 * then wires pages to a height-wrapping ViewPager, dot tabs and the navigation buttons. The
 * fragment is also the pager's page listener: as pages scroll it shows or hides back, next and
 * finish. Closing through the close or finish button dismisses the dialog, and onDismiss then runs
 * the optional callback.
 */
package com.bp.mobile.bpme.commonlibrary.ui.tutorial

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager

import com.bp.mobile.bpme.commonlibrary.CommonResources
import com.bp.mobile.bpme.commonlibrary.LayoutIds
import com.bp.mobile.bpme.commonlibrary.ResourceIds
import com.google.android.material.tabs.TabLayout

class TutorialDialogFragment : DialogFragment(), ViewPager.OnPageChangeListener {

  /**
   * Layout resource ids, one per tutorial page, in display order; the adapter receives this same
   * list.
   */
  private val pages = arrayListOf<Int>()
  private var dismissCallback: (() -> Unit)? = null

  companion object {

    fun newInstance(pages: ArrayList<Int>): TutorialDialogFragment {
      val args = Bundle()

      // The "pages" key must match the one onCreate reads back.
      args.putIntegerArrayList("pages", pages)
      val fragment = TutorialDialogFragment()
      fragment.arguments = args
      return fragment
    }
  }

  fun setDismissCallback(callback: (() -> Unit)?) {
    dismissCallback = callback
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Missing arguments or a missing list leave pages empty, and the pager then has no pages.
    arguments?.let { bundle ->
      bundle.getIntegerArrayList("pages")?.let { intArray ->
        pages.addAll(intArray)
      }
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = Dialog(activity, CommonResources.FullScreenDialogStyle)
    dialog.window?.run {
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      // The flag is passed as both value and mask, so only FLAG_WATCH_OUTSIDE_TOUCH changes.
      setFlags(
        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
      )
      setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(LayoutIds.dialog_tutorial, container, false)
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // This runs on every dismissal, after the base class has handled it, and includes both the
    // close and finish buttons.
    dismissCallback?.invoke()
  }

  override fun onPageScrollStateChanged(state: Int) {}

  /**
   * With three pages, position 0 hides back, and position 2 hides next and shows finish. Back
   * turns INVISIBLE and keeps its space, while next turns GONE and gives its space up.
   */
  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    requireView().findViewById<TextView>(ResourceIds.back_button).visibility =
      if (position == 0) View.INVISIBLE else View.VISIBLE
    requireView().findViewById<TextView>(ResourceIds.next_button).visibility =
      if (position == pages.size - 1) View.GONE else View.VISIBLE
    requireView().findViewById<TextView>(ResourceIds.finish_button).visibility =
      if (position == pages.size - 1) View.VISIBLE else View.INVISIBLE
  }

  override fun onPageSelected(position: Int) {
    //Unused
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val viewPager = view.findViewById<HeightWrappingViewPager>(ResourceIds.view_pager)
    // The adapter is built after onCreate has filled pages, so it sees every id.
    val adapter = TutorialPagerAdapter(context!!, pages)
    viewPager.adapter = adapter

    // Passing true lets the dots refresh when the adapter's data changes.
    view.findViewById<TabLayout>(ResourceIds.tab_dots).setupWithViewPager(viewPager, true)
    // Registering the fragment here makes onPageScrolled drive the button visibility.
    viewPager.addOnPageChangeListener(this)

    view.findViewById<AppCompatImageButton>(ResourceIds.button_close).run {
      setOnClickListener {
        dismiss()
      }
    }
    view.findViewById<AppCompatTextView>(ResourceIds.next_button).run {
      setOnClickListener {
        // Next is hidden on the last page, and ViewPager clamps out-of-range items anyway.
        viewPager.currentItem = viewPager.currentItem + 1
      }
    }
    view.findViewById<AppCompatTextView>(ResourceIds.back_button).run {
      setOnClickListener {
        // Back is invisible on the first page, so this normally moves only from page 1 or later.
        viewPager.currentItem = viewPager.currentItem - 1
      }
    }
    view.findViewById<AppCompatTextView>(ResourceIds.finish_button).run {
      setOnClickListener {
        dismiss()
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
