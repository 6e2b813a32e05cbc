/*
 * Custom layout showing a list of content tiles for a named screen, with a progress bar and an
 * error panel. Construction inflates the layout, resolves the required child views, reads the
 * screen name, error text and withError from XML attributes, and then builds the adapter. Once
 * bound, the view model's loading and tiles streams decide whether the progress bar, the list or
 * the error panel is visible.
 */
package com.bp.mobile.bpme.cmslibrary.ui.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bp.mobile.bpme.cmslibrary.ui.mvvm.MvvmCustomLayout
import com.bp.mobile.bpme.us.R
import common.ChildViews
import common.RetryClickListener
import common.TilesAdapter
import common.TilesViewModel
import common.TilesViews
import common.viewModelOf

class TilesLayout(
    context: Context,
    attrs: AttributeSet
) : MvvmCustomLayout<TilesLayoutState, TilesViewModel>(
    context,
    attrs
) {

    /**
     * Receives each title the view model emits after bind; while null, titles are ignored.
     */
    var onTitleChange: ((String) -> Unit)? = null

    val viewModelLazy = viewModelOf(TilesViewModel::class.java)

    private lateinit var views: TilesViews

    /**
     * A non-empty name immediately asks the view model to load tiles for it; an empty name is only
     * stored.
     */
    var screenName: String = ""
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                viewModel().loadTiles(value)
            }
        }

    /**
     * When false, an empty tile list only hides the list and no error panel appears.
     */
    var withError: Boolean = false

    /**
     * An empty value is stored without touching the message text; the setter needs views, which
     * init assigns before setting this.
     */
    var errorText: String = ""
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                views.errorMessage.text = field
            }
        }

    private lateinit var adapter: TilesAdapter

    /**
     * Forwards the logger to the adapter, which exists only once init has finished.
     */
    fun setTilesLogger(tilesLogger: (String) -> Unit) {
        adapter.tilesLogger = tilesLogger
    }

    override fun viewModel(): TilesViewModel = viewModelLazy.value

    init {
        val customView = LayoutInflater.from(context).inflate(2131558784, this, false)
        addView(customView)

        // Required child views are looked up in turn; the first missing one aborts with its ID.
        var missingId = R.id.error
        val foundViews = run findViews@{
            val error = ChildViews.find(customView, R.id.error) as TextView?
                ?: return@findViews null
            missingId = R.id.errorContainer
            val errorContainer = ChildViews.find(customView, R.id.errorContainer) as ConstraintLayout?
                ?: return@findViews null
            missingId = R.id.errorMessage
            val errorMessage = ChildViews.find(customView, R.id.errorMessage) as TextView?
                ?: return@findViews null
            missingId = R.id.iconError
            val iconError = ChildViews.find(customView, R.id.iconError) as AppCompatImageView?
                ?: return@findViews null
            missingId = R.id.progress
            val progress = ChildViews.find(customView, R.id.progress) as ProgressBar?
                ?: return@findViews null
            missingId = R.id.retry
            val retry = ChildViews.find(customView, R.id.retry) as TextView?
                ?: return@findViews null
            missingId = R.id.tiles
            val tiles = ChildViews.find(customView, R.id.tiles) as RecyclerView?
                ?: return@findViews null
            TilesViews(
                customView as ConstraintLayout,
                error,
                errorContainer,
                errorMessage,
                iconError,
                progress,
                retry,
                tiles
            )
        }
        // If a lookup failed, missingId still holds the ID being looked up at that moment, so the
        // message names the missing view.
        views = foundViews
            ?: throw NullPointerException(
                "Missing required view with ID: " + customView.resources.getResourceName(missingId)
            )

        // A click anywhere on the inflated root goes to a RetryClickListener for this layout.
        views.root.setOnClickListener(RetryClickListener(this))

        val styledAttributes =
            context.obtainStyledAttributes(attrs, common.R.styleable.TilesLayout, 0, 0)
        // Assigning through the setter starts a tile load during construction when the resolved
        // text is non-empty.
        screenName =
            resources.getText(
                styledAttributes.getResourceId(
                    1,
                    2131886764
                )
            )
                .toString()

        errorText =
            resources.getText(
                styledAttributes.getResourceId(
                    0,
                    2131886764
                )
            ).toString()

        withError =
            styledAttributes.getBoolean(common.R.styleable.TilesLayout_withError, withError)

        // Recycled only after all three attributes have been read.
        styledAttributes.recycle()

        // Created after screenName is resolved, so the adapter gets the same name that was loaded.
        adapter = TilesAdapter(context, screenName)

        views.tiles.layoutManager = LinearLayoutManager(context)
        views.tiles.adapter = adapter
    }

    companion object {
        /**
         * Loads tiles for the layout's current screenName, passing it on even when it is empty.
         */
        @JvmStatic
        fun reload(layout: TilesLayout) {
            layout.viewModel().loadTiles(layout.screenName)
        }
    }

    override fun bind(lifecycleOwner: LifecycleOwner) {
        viewModel().title().observe(lifecycleOwner) {
            onTitleChange?.invoke(it)
        }
        // Loading hides both the list and the error panel; when loading ends, only the progress
        // bar is hidden, and renderTiles then shows the list or the error panel.
        viewModel().loading.observe(lifecycleOwner) {
            if (it) {
                views.tiles.isVisible = false
                views.errorContainer.isVisible = false
            }
            views.progress.isVisible = it
        }
        viewModel().tiles.observe(lifecycleOwner) {
            renderTiles(it)
        }
    }

    private fun renderTiles(list: List<Any>?) {
        // Null and empty lists are handled the same way; with withError off, nothing replaces the
        // hidden list.
        if (list.isNullOrEmpty()) {
            views.tiles.isVisible = false
            if (withError) {
                views.errorContainer.isVisible = true
                // For this one screen, fixed text replaces whatever errorText set.
                if (screenName == "how_to_videos_screen") {
                    views.errorMessage.text =
                        "Sorry, we are unable to load ExampleFuel how-to videos at the moment. Please try again."
                }
            }
        } else {
            // A non-empty list hides the error panel and passes the items to the adapter.
            views.errorContainer.isVisible = false
            views.tiles.isVisible = true
            adapter.submitList(list)
        }
    }
}
