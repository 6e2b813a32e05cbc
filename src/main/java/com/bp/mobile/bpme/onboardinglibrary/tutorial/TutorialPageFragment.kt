/*
 * Base fragment for one tutorial page. Its index arrives through the "page_index" argument, is
 * read in onCreate, and is passed to the three abstract getters in onViewCreated to fill the
 * image, title and description of the shared page layout.
 */
package com.bp.mobile.bpme.onboardinglibrary.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bp.mobile.bpme.onboardinglibrary.R

abstract class TutorialPageFragment : Fragment() {

    private var pageIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the fragment was built without arguments, so pages must be created
        // through newInstance.
        pageIndex = arguments!!.getInt("page_index")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tutorial_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.tutorial_image).setImageResource(getImageRes(pageIndex))
        view.findViewById<TextView>(R.id.tutorial_page_title).text = getTitle(pageIndex)
        view.findViewById<TextView>(R.id.tutorial_page_description).text = getDescription(pageIndex)
    }

    abstract fun getImageRes(index: Int): Int
    abstract fun getTitle(index: Int): String
    abstract fun getDescription(index: Int): String

    companion object {
        /**
         * Always builds a TutorialPageContentFragment; the base type is only the declared return
         * type.
         */
        fun newInstance(index: Int): TutorialPageFragment {
            val args = Bundle()
            args.putInt("page_index", index)
            val fragment = TutorialPageContentFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
