/*
 * Shows a paged list of past purchase receipts held in the shared ReceiptListManager consents list
 * and lets the user open a summary for one. A null entry in that list marks an outstanding page
 * load. It is appended when the fragment attaches or when the user scrolls to the bottom, and the
 * presenter is then asked for more. The presenter reports back through updateCounter,
 * notifyRemoved or showLoadError, which update the adapter and clear loadingMore. The adapter
 * reads the manager's list directly, so every change to consents must be followed by a matching
 * adapter notification.
 */
package com.bp.mobile.bpme.walletlibrary.pastpurchases

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.model.TransactionReceipt
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker
import com.bp.mobile.bpme.walletlibrary.R
import com.bp.mobile.bpme.walletlibrary.cards.ReceiptListManager
import com.bp.mobile.bpme.walletlibrary.pastpurchases.adapter.ReceiptSummaryAdapter
import com.bp.mobile.bpme.walletlibrary.transactionsummary.TransactionSummaryFragment

class PastPurchasesFragment : BaseFragment<PurchasesPresenter>(), PurchasesView {

	/**
	 * True from the moment a scroll-triggered page request is made until updateCounter or
	 * showProgress reports back. It blocks duplicate requests and tells onDestroyView to drop the
	 * extra null.
	 */
	private var loadingMore: Boolean = false
	/**
	 * Copy of the receipts held before load() runs. showLoadError adds it back when a page fails.
	 */
	private val pendingReceipts = ArrayList<TransactionReceipt>()

	private lateinit var pastPurchasesAdapter: ReceiptSummaryAdapter

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The snapshot must be taken before load() and before the null is appended, so it holds
		// only the receipts that were already there.
		pendingReceipts.addAll(ReceiptListManager.getInstance().consents)
		ReceiptListManager.getInstance().load()
		// Marks a pending load. setupRecyclerView sees this null and requests the first page.
		ReceiptListManager.getInstance().consents.add(null)
		hideProgress()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_past_purchases_list, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		ScreenTracker.track(context!!, "PastPurchasesList")
		setupToolbar()
		setupRecyclerView()
	}

	override fun onDestroy() {
		super.onDestroy()
		hideLoading()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		if (loadingMore) {
			// Removes the null appended by the scroll listener, whose request has not yet been
			// answered.
			ReceiptListManager.getInstance().consents.removeAt(ReceiptListManager.getInstance().consents.size - 1)
		}
	}

	/**
	 *  Sets up the toolbar title, navigation icon and background
	 */
	private fun setupToolbar() = MainAPI.getInstance().sessionListener.setToolbar(getString(R.string.past_purchases_title), R.drawable.ic_arrow_back_white_24dp, R.drawable.gradient_background)

	/**
	 * Setup the recycler view with updated data list
	 */
	private fun setupRecyclerView() {
		// The adapter is handed the manager's own list rather than a copy, so later adds and
		// removes on consents show up in it.
		pastPurchasesAdapter = ReceiptSummaryAdapter(requireContext(), ReceiptListManager.getInstance().consents)
		pastPurchasesAdapter.itemClickListener = { paydiantReferenceId, transactionType -> presenter.submitPurchaseNote(paydiantReferenceId, transactionType) }

		requireView().findViewById<RecyclerView>(R.id.past_purchases_recycler_view).apply {
			layoutManager = LinearLayoutManager(activity)
			itemAnimator = DefaultItemAnimator()
			adapter = this@PastPurchasesFragment.pastPurchasesAdapter
			val manager = layoutManager as LinearLayoutManager
			this.addOnScrollListener(object : RecyclerView.OnScrollListener() {
				override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
					super.onScrolled(recyclerView, dx, dy)
					if (!recyclerView.canScrollVertically(1)) {
						val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
						val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
						// Paging starts only when the first visible row is at index 20 or later
						// and no request is already pending.
						if (!loadingMore &&
								firstVisibleItemPosition >= 20 &&
								firstVisibleItemPosition <= lastVisibleItemPosition + 1) {
							// Appends a placeholder row at the end, notifies the adapter of the
							// insert and scrolls to it before requesting the next page.
							ReceiptListManager.getInstance().consents.add(null)
							pastPurchasesAdapter.notifyItemInserted(ReceiptListManager.getInstance().consents.size - 1)
							scrollToPosition(ReceiptListManager.getInstance().consents.size - 1)
							presenter.loadPurchasesPage(firstVisibleItemPosition)
							loadingMore = true
						}
					}
				}
			})
		}
		// After onAttach, a list of 5 receipts plus the null has size 6, so this requests a page
		// starting from 5, the null's index.
		if (ReceiptListManager.getInstance().consents?.contains(null) == true) {
			presenter.loadPurchasesPage(ReceiptListManager.getInstance().consents.size - 1)
		}
	}

	override fun createPresenter(): PurchasesPresenter {
		return PurchasesPresenterImpl(this, SchedulerProviderImpl.getInstance())
	}

	override fun showNote(paydiantReferenceId: String, data: Any) {
		ApptentiveFeedback.engage("past_transactions", context)
		MainAPI.getInstance().sessionListener.navigateTo(TransactionSummaryFragment.newInstance(paydiantReferenceId, data, false, true), true,
				R.drawable.gradient_background)
	}

	override fun notifyRemoved() {
		ReceiptListManager.getInstance().consents.size.let {
			// Runs after the last entry has been removed, so the current size equals that entry's
			// old index. For example, a size of 6 drops to 5, and removal is notified at 5.
			pastPurchasesAdapter.notifyItemRemoved(ReceiptListManager.getInstance().consents.size)
		}

	}

	override fun showLoadError() {
		// Adds the pre-load snapshot back and refreshes the whole list, because the changes cannot
		// be tracked item by item.
		ReceiptListManager.getInstance().consents.addAll(pendingReceipts)
		pastPurchasesAdapter.notifyDataSetChanged()
		context!!.getString(R.string.error_title).let {
			context!!.getString(R.string.update_error_message).let { message ->
				context!!.getString(android.R.string.ok).let { button ->
					showAlertDialog(it, message, button)
				}
			}
		}

		hideLoading()
	}

	override fun updateCounter(startFrom: Int, count: Int) {
		// Announces count new rows from startFrom and allows paging again.
		pastPurchasesAdapter.notifyItemRangeInserted(startFrom, count)
		loadingMore = false
		hideLoading()
	}

	override fun showNoteRequired() = Toast.makeText(activity, R.string.no_data_available_toast_message, Toast.LENGTH_SHORT).show()

	override fun showProgress() {
		// Clears the pending-page flag, just as a completed load does.
		loadingMore = false
		hideLoading()
	}

	companion object {

		@JvmStatic
		fun newInstance(): PastPurchasesFragment {
			return PastPurchasesFragment()
		}
	}
}
