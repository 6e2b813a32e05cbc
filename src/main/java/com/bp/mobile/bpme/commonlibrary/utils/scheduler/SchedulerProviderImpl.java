package com.bp.mobile.bpme.commonlibrary.utils.scheduler;

import f.a.p;

public class SchedulerProviderImpl implements SchedulerProvider {

    /**
     * Eager singleton; the private constructor leaves getInstance as the only way in.
     */
    private static final SchedulerProviderImpl INSTANCE = new SchedulerProviderImpl();

    private SchedulerProviderImpl() {
    }

    public static SchedulerProviderImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public p mainThread() {
        return f.a.v.b.a_2.a();
    }

    @Override
    public p io() {
        return f.a.b0.a_2.b();
    }
}
