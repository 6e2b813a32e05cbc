/*
 * Singleton created when the class loads, which implements SchedulerProvider by returning
 * RxAndroid's main-thread scheduler and RxJava's shared io scheduler. The private constructor
 * makes getInstance the only way to get it.
 */
package com.bp.mobile.bpme.commonlibrary.utils.scheduler;

import io.reactivex.Scheduler;

public class SchedulerProviderImpl implements SchedulerProvider {

    private static final SchedulerProviderImpl INSTANCE = new SchedulerProviderImpl();

    private SchedulerProviderImpl() {
    }

    public static SchedulerProviderImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}
