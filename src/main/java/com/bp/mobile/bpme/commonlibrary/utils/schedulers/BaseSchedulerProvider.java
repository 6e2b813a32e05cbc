package com.bp.mobile.bpme.commonlibrary.utils.schedulers;

import io.reactivex.Scheduler;

/**
 * Allow providing different types of {@link Scheduler}s.
 */
public interface BaseSchedulerProvider {

    /**
     * Callers take schedulers from here, so implementations can be swapped.
     */
    Scheduler ioScheduler();

    Scheduler mainScheduler();
}
