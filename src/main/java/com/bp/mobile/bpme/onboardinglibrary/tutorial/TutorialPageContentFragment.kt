/*
 * Supplies each tutorial page's image, title and description from three parallel resource arrays
 * indexed by page position.
 */
package com.bp.mobile.bpme.onboardinglibrary.tutorial

import com.bp.mobile.bpme.onboardinglibrary.R

class TutorialPageContentFragment : TutorialPageFragment() {

    /**
     * Entries at the same index form one page, so valid indices are 0 to 2 and any other index
     * throws. The first two pages share one icon.
     */
    private val iconIds: Array<Int> = arrayOf(
        R.drawable.ic_global_pay_for_fuel,
        R.drawable.ic_global_pay_for_fuel,
        R.drawable.ic_global_site_finder
    )

    private val titleArray: Array<Int> = arrayOf(
        R.string.tutorial_title_first_page,
        R.string.tutorial_title_second_page,
        R.string.tutorial_title_third_page
    )

    private val descriptionArray: Array<Int> = arrayOf(
        R.string.tutorial_description_first_page,
        R.string.tutorial_description_second_page,
        R.string.tutorial_description_third_page
    )

    override fun getImageRes(index: Int): Int {
        return iconIds[index]
    }

    override fun getTitle(index: Int): String {
        return getString(titleArray[index])
    }

    override fun getDescription(index: Int): String {
        return getString(descriptionArray[index])
    }
}
