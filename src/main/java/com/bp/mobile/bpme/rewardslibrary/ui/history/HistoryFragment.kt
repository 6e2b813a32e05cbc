/*
 * Shows the rewards transaction history as a RecyclerView list, with pull-to-refresh, an info
 * button that triggers a tutorial callback, and error, empty and loading placeholders. The
 * fragment creates its presenter, attaches itself once its view exists, builds the adapter, and
 * asks the presenter to refresh on every resume. The presenter then answers through HistoryView
 * callbacks such as showItems, showError and onRequestFinished. Screen tracking fires either from
 * the visibility hint or, if the hint came before the view, from onViewCreated.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bp.mobile.bpme.R
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.commonlibrary.ui.tutorial.ListenerHolder
import com.bp.mobile.bpme.commonlibrary.ui.tutorial.TutorialListener
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.rewardslibrary.ui.history.base.adapter.HistoryAdapter
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.ListItemVisitable
import com.bp.mobile.bpme.rewardslibrary.ui.history.visitor.listtype.ListViewTypeVisitor

/**
 * Covers the deprecated setUserVisibleHint override.
 */
@Suppress("DEPRECATION")
internal class HistoryFragment : BaseFragment<HistoryPresenter>(), HistoryView, ListenerHolder {
    /**
     * Remembers the last visibility hint so onViewCreated can track the screen when the hint
     * arrived before the view existed.
     */
    private var userVisible: Boolean = false
    /**
     * Assigned in onViewCreated; calling showItems before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var historyAdapter: HistoryAdapter
    private var historyItems: List<ListItemVisitable> = listOf()

    /**
     * Public to read and private to write. Only setTutorialListener assigns it, and while it is
     * null the info button does nothing.
     */
    var tutorialCallback: TutorialListener? = null
        private set
    override fun setTutorialListener(listener: TutorialListener) {
        tutorialCallback = listener
    }

    private fun setupInfoButton() {
        view?.findViewById<AppCompatImageView>(R.id.info)?.setOnClickListener {
            tutorialCallback?.onTutorialAction()
        }
    }

    private fun setupPullToRefresh() {
        view?.findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh)
            ?.setColorSchemeResources(R.color.trueGreen)
        // A manual pull passes false, while onResume passes true to the same refresh call.
        view?.findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh)
            ?.setOnRefreshListener { presenter.refresh(false) }
    }

    override fun createPresenter(): HistoryPresenter {
        // context!! throws if the fragment is not attached when the presenter is created.
        return HistoryPresenterImpl(
            HistoryInteractorImpl(context!!),
            SchedulerProviderImpl.getInstance()
        )
    }

    override fun showError() {
        view?.findViewById<View>(R.id.error_placeholder)?.visibility = View.VISIBLE
        // Enabling pull-to-refresh on error gives the user a retry gesture; onDataLoaded disables
        // it again once data arrives.
        view?.findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh)?.isEnabled = true
    }

    override fun showLoading(loading: Boolean) {
        view?.findViewById<View>(R.id.progress_bar_history_rewards)?.visibility =
            if (loading) View.VISIBLE
            else View.GONE
    }

    override fun showList() {
        view?.findViewById<ConstraintLayout>(R.id.no_history_placeholder)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.history_recycler_view)?.visibility = View.VISIBLE
    }

    override fun showEmptyState() {
        view?.findViewById<ConstraintLayout>(R.id.no_history_placeholder)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.history_recycler_view)?.visibility = View.GONE
    }

    override fun onDataLoaded() {
        view?.findViewById<View>(R.id.error_placeholder)?.visibility = View.GONE
        view?.findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh)?.isEnabled = false
    }

    override fun showItems(historyList: List<ListItemVisitable>) {
        historyAdapter.setItems(historyList)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onResume() {
        super.onResume()
        presenter.refresh(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)
        if (userVisible) {
            ScreenTracker.track(context!!, "Rewards_History")
        }

        historyAdapter = HistoryAdapter(context!!, historyItems, ListViewTypeVisitor())
        with(view.findViewById<RecyclerView>(R.id.history_recycler_view)) {
            layoutManager = LinearLayoutManager(this@HistoryFragment.context)
            adapter = historyAdapter
        }

        setupInfoButton()
        setupPullToRefresh()
    }

    override fun onRequestFinished() {
        // Clears the swipe spinner that a pull gesture started.
        view?.findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh)?.isRefreshing = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        // context is null before attachment, so a hint set early is only recorded here and tracked
        // later in onViewCreated.
        if (isVisibleToUser && context != null) {
            ScreenTracker.track(context!!, "Rewards_History")
        }
    }
}
