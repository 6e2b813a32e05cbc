/*
 * Gives access to the RxJava main-thread and io schedulers.
 */
package com.bp.mobile.bpme.commonlibrary.utils.scheduler;

import io.reactivex.Scheduler;

public interface SchedulerProvider{

    Scheduler mainThread();

    Scheduler io();
}
