/*
 * Screen shown once a fuel transaction ends, working through the shared MainAPI singleton.
 * createPresenter builds a TransactionCompletePresenter over an interactor made from the host
 * activity, with this fragment as its view. The presenter calls back through closeTransaction,
 * which stops the module lifecycle. Progress changes queue work on the session listener, either a
 * summary dialog or a module stop, and the close menu item also stops the module.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment2

import android.view.MenuItem
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback
import com.bp.mobile.bpme.commonlibrary.utils.cache.CacheUtil
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds
import com.bp.mobile.bpme.payforfuellibrary.ViewIdResources

class TransactionCompleteFragment : BaseTransactionCompleteFragment<PayForFuelPresenter>(), TransactionCompleteView {
    override fun closeTransaction() {
        MainAPI.getInstance().moduleLifecycle.stop(context)
    }

    override fun setProgressVisible(visible: Boolean) {
        if (!visible) {
            // Queued on the session listener rather than shown at once; isAdded() guards against
            // the fragment having been detached by the time the callback runs.
            MainAPI.getInstance().sessionListener.addCallback(object : ActionCallback {
                override fun run() {
                    if (isAdded()) showDismissDialog(getString(PayForFuelStringIds.pff_info_transaction_summary_text),
                        getString(PayForFuelStringIds.pff_info_transaction_summary_header)
                    )
                }
            })
        } else {
            // When progress becomes visible, the queued action stops the module instead of showing
            // anything.
            MainAPI.getInstance().sessionListener.addCallback(object : ActionCallback {
                override fun run() {
                    MainAPI.getInstance().moduleLifecycle.stop(context)
                }
            })
        }
    }

    protected override fun createPresenter(): PayForFuelPresenter {
        // activity!! throws if the fragment is not attached, so the presenter can only be created
        // while there is a host activity.
        val activeActivity = activity!!
        val activity = activity!!
        val interactor: TransactionCompleteInteractor =
            TransactionCompleteInteractorImpl(
                activity,
                provider
            )
        val schedulerProvider = SchedulerProviderImpl.getInstance()
        val presenter: TransactionCompletePresenter = TransactionCompletePresenter(activeActivity, interactor, this, schedulerProvider)
        return presenter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == ViewIdResources.menu_action_close_screen) {
            // The cached status code is cleared before stopping, and returning true marks the
            // close item as handled; every other item goes to the superclass.
            CacheUtil.getInstance().setStatusCode(null)
            MainAPI.getInstance().moduleLifecycle.stop(context)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
