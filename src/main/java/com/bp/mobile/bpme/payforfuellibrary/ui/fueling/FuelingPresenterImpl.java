/*
 * Concrete fueling presenter that uses the shared SchedulerProviderImpl instance and otherwise
 * inherits all of its behaviour from BaseFuelingPresenter.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fueling;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;

public class FuelingPresenterImpl extends BaseFuelingPresenter implements FuelingPresenter {
    public FuelingPresenterImpl(Context context, FuelingFragmentView view) {
        super(context, view, SchedulerProviderImpl.getInstance());
    }
}
