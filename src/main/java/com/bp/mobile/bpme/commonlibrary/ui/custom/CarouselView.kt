/*
 * Shows OfferScreenTiles in a horizontal RecyclerView, with a row of page-indicator ImageViews in
 * ll_carousel. setTilesList filters the tiles and hands them to the compare adapter. It then
 * rebuilds one indicator per tile and marks the first as active. currentPage is shared by the
 * scroll listener and advanceToNextPage. The listener reads it from the last visible item, dims
 * that indicator on drag and highlights it when the list is idle. Clicking the indicator row calls
 * advanceToNextPage, which moves one page and wraps to 0.
 */
package com.bp.mobile.bpme.commonlibrary.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bp.mobile.bpme.commonlibrary.api.model.SubscriptionState
import com.bp.mobile.bpme.commonlibrary.model.OfferScreenTiles
import com.bp.mobile.bpme.us.R
import o.ConfigurationService
import o.compare
import o.getOnBackPressedDispatcher
import o.processDataSetCompletelyChanged

class CarouselView(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Doubles as the indicator child index, because indicators are added one per tile in adapter
     * order.
     */
    private var currentPage = 0

    /**
     * Its size decides when advanceToNextPage wraps.
     */
    private var currentTiles: List<OfferScreenTiles> = ArrayList()

    /**
     * Created with an empty list. setTilesList later replaces its read list.
     */
    private val adapter: compare

    init {
        // Attaching to this layout makes rv_carousel and ll_carousel findable from this view.
        LayoutInflater.from(context).inflate(R.layout.carousel_rv_layout, this, true)

        val horizontalLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_carousel).layoutManager = horizontalLayoutManager
        processDataSetCompletelyChanged().read(findViewById<RecyclerView>(R.id.rv_carousel))

        adapter = compare(findViewById<RecyclerView>(R.id.rv_carousel).context, ArrayList())
        findViewById<RecyclerView>(R.id.rv_carousel).adapter = adapter

        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Uses the last visible position, so when items 2 and 3 are both partly visible,
                // page 3 counts as current.
                currentPage = horizontalLayoutManager.findLastVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    setIndicatorInactive(currentPage)
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setIndicatorActive(currentPage)
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_carousel).addOnScrollListener(scrollListener)
        // A click anywhere on the indicator row advances one page.
        findViewById<LinearLayout>(R.id.ll_carousel).setOnClickListener {
            advanceToNextPage()
        }

    }

    /**
     * Changes the caller's list in place and keeps a reference to it as currentTiles.
     */
    fun setTilesList(offers: MutableList<OfferScreenTiles>) {

        offers.removeIf { it.isSubscribedToPriceMatch() }

        // Creates the shared ConfigurationService instance if it does not exist yet. If the check
        // on it returns true, tiles with id 0 are also removed.
        if (ConfigurationService.RemoteActionCompatParcelizer == null) {
            ConfigurationService.RemoteActionCompatParcelizer = ConfigurationService()
        }
        if (ConfigurationService.RemoteActionCompatParcelizer
                .`PlaybackStateCompat$CustomAction`.`MediaSessionCompat$QueueItem`()
        ) {
            offers.removeIf { it.id == 0 }
        }

        currentTiles = offers
        // Resets to the first page, because the old index may be past the end of the new list.
        currentPage = 0
        adapter.read = currentTiles
        adapter.notifyDataSetChanged()

        // Indicators are rebuilt from scratch on every call.
        findViewById<LinearLayout>(R.id.ll_carousel).removeAllViews()
        // With zero or one tile, the row is hidden and no indicators or active state are set.
        findViewById<LinearLayout>(R.id.ll_carousel).visibility =
            if (currentTiles.size > 1) View.VISIBLE else View.GONE

        if (currentTiles.size > 1) {
            // Adds one indicator per tile. For 3 tiles this gives children 0 to 2, matching the
            // adapter positions.
            for (i in 1..currentTiles.size) {
                val indicator = ImageView(context)
                val params = LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                params.setMargins(
                    resources.getDimensionPixelSize(com.bp.mobile.bpme.us.R.dimen.margin_small),
                    resources.getDimensionPixelSize(com.bp.mobile.bpme.us.R.dimen.margin_tiny),
                    resources.getDimensionPixelSize(com.bp.mobile.bpme.us.R.dimen.margin_small),
                    resources.getDimensionPixelSize(com.bp.mobile.bpme.us.R.dimen.margin_tiny)
                )
                indicator.layoutParams = params
                indicator.setImageDrawable(
                    getOnBackPressedDispatcher.IconCompatParcelizer(
                        findViewById<RecyclerView>(R.id.rv_carousel).context,
                        com.bp.mobile.bpme.us.R.drawable.page_indicator_inactive
                    )
                )
                findViewById<LinearLayout>(R.id.ll_carousel).addView(indicator)
            }
            findViewById<RecyclerView>(R.id.rv_carousel).scrollToPosition(0)
            // Marks page 0 active to match the scroll back to the start.
            setIndicatorActive(0)
        }

    }

    private fun setIndicatorActive(position: Int) {
        // getChildAt returns null for an index out of range, and the ImageView check then skips
        // it. This covers positions past the indicators or an empty row.
        findViewById<LinearLayout>(R.id.ll_carousel).getChildAt(position).let {
            if (it is ImageView) {
                it.setImageDrawable(
                    getOnBackPressedDispatcher.IconCompatParcelizer(
                        findViewById<RecyclerView>(R.id.rv_carousel).context,
                        com.bp.mobile.bpme.us.R.drawable.page_indicator_active
                    )
                )
            }
        }
    }

    private fun setIndicatorInactive(position: Int) {
        findViewById<LinearLayout>(R.id.ll_carousel).getChildAt(position).let {
            if (it is ImageView) {
                it.setImageDrawable(
                    getOnBackPressedDispatcher.IconCompatParcelizer(
                        findViewById<RecyclerView>(R.id.rv_carousel).context,
                        com.bp.mobile.bpme.us.R.drawable.page_indicator_inactive
                    )
                )
            }
        }
    }

    companion object {

        private fun OfferScreenTiles.isSubscribedToPriceMatch(): Boolean {
            return this.subscriptionState == SubscriptionState.SubscribedToPriceMatch
        }

        /**
         * For example, with 3 tiles and currentPage 2, the page becomes 3 and then wraps to 0. The
         * indicator is highlighted at once. The scroll listener later recomputes currentPage from
         * the last visible item.
         */
        fun CarouselView.advanceToNextPage() {
            setIndicatorInactive(currentPage)
            currentPage++
            if (currentPage >= currentTiles.size) {
                currentPage = 0
            }
            findViewById<RecyclerView>(R.id.rv_carousel).smoothScrollToPosition(currentPage)
            setIndicatorActive(currentPage)
        }
    }
}
