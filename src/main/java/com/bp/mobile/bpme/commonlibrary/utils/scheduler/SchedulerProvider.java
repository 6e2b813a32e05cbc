package com.bp.mobile.bpme.commonlibrary.utils.scheduler;

import f.a.p;

/**
 * Callers take both schedulers from here; SchedulerProviderImpl supplies the real ones.
 */
public interface SchedulerProvider{

    p mainThread();

    p io();
}
