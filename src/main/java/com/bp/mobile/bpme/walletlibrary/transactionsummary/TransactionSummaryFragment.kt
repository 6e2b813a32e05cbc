/*
 * Shows a transaction summary screen whose panels the GeneratorRegistry builds from data passed in
 * through the fragment arguments. newInstance stores the data object in ObjectRegistry and puts
 * only its key in the arguments, and onCreate takes it back out by that key. onViewCreated adds
 * the generated panels, shows any error received earlier through onErrorThrown and records a
 * screen view. Outside the past-purchases flow it also registers a session action callback that
 * navigates back. onPause emits on a subject exposed by subscribeToOnPause unless that callback
 * has already fired, and the callback is unregistered when it fires or when the view is destroyed.
 */
package com.bp.mobile.bpme.walletlibrary.transactionsummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback
import com.bp.mobile.bpme.commonlibrary.model.PausableErrorView
import com.bp.mobile.bpme.commonlibrary.registry.GeneratorRegistry
import com.bp.mobile.bpme.commonlibrary.state.SummaryType
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.commonlibrary.utils.ObjectRegistry
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker
import com.bp.mobile.bpme.commonlibrary.utils.snackbar.SnackbarHelper
import com.bp.mobile.bpme.walletlibrary.R
import io.reactivex.subjects.PublishSubject

open class TransactionSummaryFragment : BaseFragment<TransactionSummaryView>(), PausableErrorView {

    /**
     * Taken from ObjectRegistry in onCreate; when it is null, addGeneratedViews passes
     * paydiantReferenceId to the registry instead.
     */
    private var transactionData: Any? = null
    private var paydiantReferenceId: String? = null
    /**
     * Only shown if it arrives before onViewCreated, because showErrorSnackbar runs only there;
     * later errors are stored but not displayed.
     */
    private var errorMessage: String? = null
    private val onPauseSubject: PublishSubject<Any>
    /**
     * Starts true and turns false only when the action callback fires, so the pause caused by that
     * back navigation emits nothing.
     */
    private var shouldNotifyOnPause: Boolean = false
    /**
     * Non-null only while this fragment has a callback registered with the session listener, which
     * tells onDestroyView whether to unregister it.
     */
    private var actionCallback: ActionCallback? = null

    /**
     * Provide key for the generator registry to correctly identify this generation module.
     * @return SummaryType
     */
    override fun getGenerationLabel(): SummaryType = SummaryType.TRANSACTION_SUMMARY

    /**
     * Constructor
     */
    init {
        onPauseSubject = PublishSubject.create()
        shouldNotifyOnPause = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transactionData = ObjectRegistry.getInstance().takeObjectByKey(arguments?.getString("DATA_REFERENCE_ID"))
        paydiantReferenceId = arguments?.getString("PAYDIANT_REFERENCE_ID")
        // The close menu item is only inflated when the argument is true; missing arguments fall
        // back to false.
        setHasOptionsMenu(arguments?.getBoolean(TRANSACTION_SUMMARY_CLOSE_MENU_BUTTON, false) ?: false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_close_screen, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_transaction_summary, viewGroup, false)
    }

    /**
     * Called immediately after onCreateView() has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once they know their view hierarchy
     * has been completely created.
     * The fragment's view hierarchy is not however attached to its parent at this point.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val isFromPastPurchaseList = arguments?.getBoolean("isFromPastPurchaseList", false) ?: false
        addGeneratedViews(view)
        showErrorSnackbar(view)
        //fragment layout is ready
        if (isFromPastPurchaseList) {
            ScreenTracker.track(context!!, "PastPurchasesDetails")
        } else {
            ScreenTracker.track(context!!, "PFF_TransactionDetails")
            //Go back once the action callback fires
            actionCallback = object : ActionCallback {
                override fun run() {
                    // Cleared before onBackPressed so the pause that the navigation triggers does
                    // not emit on onPauseSubject.
                    shouldNotifyOnPause = false
                    // Unregisters itself and drops the reference, so onDestroyView does not
                    // unregister a second time.
                    MainAPI.getInstance().sessionListener.setActionCallback(null)
                    actionCallback = null
                    // The fragment may already be detached when the callback fires; back
                    // navigation is skipped in that case.
                    if (activity != null) {
                        activity!!.onBackPressed()
                    }
                }
            }
            MainAPI.getInstance().sessionListener.setActionCallback(actionCallback)
        }
    }

    /**
     * @see PausableErrorView
     */
    override fun onErrorThrown(errorMessage: String) {
        this.errorMessage = errorMessage
    }

    private fun showErrorSnackbar(view: View) {
        if (errorMessage != null && !errorMessage!!.isEmpty()) {
            SnackbarHelper.makeStyledSnackbar(view, errorMessage, 0).show()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshActionBar()
    }

    override fun onPause() {
        super.onPause()
        if (shouldNotifyOnPause) {
            // Each pause emits a new object; because this is a PublishSubject, subscribers only
            // see pauses that happen after they subscribe.
            onPauseSubject.onNext(Any())
        }
    }

    override fun onDestroyView() {
        // Only unregisters when this fragment registered a callback, so in the past-purchases flow
        // a callback set elsewhere is left in place.
        if (actionCallback != null) {
            MainAPI.getInstance().sessionListener.setActionCallback(null)
            actionCallback = null
        }
        super.onDestroyView()
    }

    override fun subscribeToOnPause(): PublishSubject<Any> {
        return onPauseSubject
    }

    override fun createPresenter(): TransactionSummaryView {
        return TransactionSummaryPresenter()
    }

    /**
     * Refreshes action bar based current transaction screen.
     */
    private fun refreshActionBar() {
        // Runs on every resume, so returning from another screen restores this title, back arrow
        // and gradient background.
        MainAPI.getInstance().sessionListener.resetActionBar()
        MainAPI.getInstance().sessionListener.setActionBar(
                getString(R.string.past_purchases_transaction_details_title),
                R.drawable.ic_arrow_back_white_24dp,
                R.drawable.gradient_background)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_action_close_screen) {
            closeScreen()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Closes the current screen.
     */
    fun closeScreen() {
        MainAPI.getInstance().locationFeature.close()
    }

    /**
     * Iterates through a generated view list from registry and displays the views when available
     */
    protected fun addGeneratedViews(view: View) {
        val dynamicContainerView = view.findViewById<LinearLayout>(R.id.dynamic_content_container)
        //request view list corresponding to this key
        val mDrawerRegistry = GeneratorRegistry.getInstance()
        // Example: if newInstance stored a transaction object, that object is passed; if the
        // registry gave nothing back for the key, the Paydiant reference string is passed instead.
        val data = if (transactionData == null) paydiantReferenceId else transactionData
        val walletViewList = mDrawerRegistry.createPriorityViews(this, data, this)
        //display views if created
        for (panel in walletViewList) {
            dynamicContainerView.addView(panel.view)
        }
    }

    companion object {
        /**
         * FragmentArgs flag for close menu button
         */
        private val TRANSACTION_SUMMARY_CLOSE_MENU_BUTTON = "CLOSE_MENU_BUTTON"

        /**
         * Static constructor.
         *
         * @param paydiantReferenceId
         */
        @JvmStatic
        fun newInstance(paydiantReferenceId: String?,
                        data: Any, closeMenuButton: Boolean?, isFromPastPurchaseList: Boolean): TransactionSummaryScreenFragment {
            // Only the returned key goes into the Bundle, never the data itself; a null key is
            // stored as a null string.
            val uuid = ObjectRegistry.getInstance().putObject(data)
            val args = Bundle()
            args.putString("DATA_REFERENCE_ID", uuid?.toString())
            args.putString("PAYDIANT_REFERENCE_ID", paydiantReferenceId)
            // A null closeMenuButton throws a NullPointerException here.
            args.putBoolean(TRANSACTION_SUMMARY_CLOSE_MENU_BUTTON, closeMenuButton!!)
            args.putBoolean("isFromPastPurchaseList", isFromPastPurchaseList)
            // The subclass is always returned, so its own close-button handling replaces
            // closeScreen.
            val fragment = TransactionSummaryScreenFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
