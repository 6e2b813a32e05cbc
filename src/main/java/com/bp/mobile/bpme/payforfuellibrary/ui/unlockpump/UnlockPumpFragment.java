/*
 * The concrete unlock-pump screen builds its presenter as a PayPalDiscoverPresenter, backed by an
 * UnlockPumpRequestFactory and the shared scheduler instance. It turns the presenter's result
 * reports into a feedback event plus a system notification.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.unlockpump;

import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;
import com.bp.mobile.bpme.commonlibrary.utils.notification.NotificationHelper;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;

public class UnlockPumpFragment
        extends BaseUnlockPumpFragment<UnlockPumpFragmentPresenter> implements UnlockPumpFragmentView {


    @Override
    public void showTransactionResult(Boolean transactionDeclined) {
        // Every call is treated as a failure: the event is recorded first, and then the declined
        // flag chooses between the fraud wording and the unlock-failed wording.
        ApptentiveFeedback.engage("transaction_failure", getContext());
        if (transactionDeclined) {
            NotificationHelper.showNotification(getContext(), getString(PayForFuelStringIds.fraud_error_transaction_title), getString(PayForFuelStringIds.fraud_error_transaction_body), false);
        } else {
            NotificationHelper.showNotification(getContext(), getString(PayForFuelStringIds.pff_notification_pump_unlock_failed_title), getString(PayForFuelStringIds.pff_notification_pump_unlock_failed_msg), false);
        }
    }

    @Override
    protected UnlockPumpFragmentPresenter createPresenter() {
        return new PayPalDiscoverPresenter(getContext(), UnlockPumpFragment.this, new UnlockPumpRequestFactory(getContext()), SchedulerProviderImpl.getInstance());
    }
}
