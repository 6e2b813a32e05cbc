/*
 * Holds one process-wide BehaviorSubject of UpdateStatus, which replays its latest value to new
 * subscribers. resetStatus swaps in a new empty subject. Existing subscribers stay on the old
 * subject and must call getStatusSubject again to see later values.
 */
package com.bp.mobile.bpme.commonlibrary.utils.state;

public class UpdateStatusHolder {

    public static final UpdateStatusHolder INSTANCE = new UpdateStatusHolder();

    private io.reactivex.subjects.BehaviorSubject<UpdateStatus> statusSubject;

    private UpdateStatusHolder() {
        statusSubject = io.reactivex.subjects.BehaviorSubject.create();
    }

    public static UpdateStatusHolder getInstance() {
        return INSTANCE;
    }

    public io.reactivex.subjects.BehaviorSubject<UpdateStatus> getStatusSubject() {
        return statusSubject;
    }

    public void resetStatus(){
        statusSubject = null;
        statusSubject = io.reactivex.subjects.BehaviorSubject.create();
    }
}
