package com.bp.mobile.bpme.commonlibrary.utils.state;

public class UpdateStatusHolder {

    public static final UpdateStatusHolder INSTANCE = new UpdateStatusHolder();

    private f.a.c0.c_2<UpdateStatus> statusSubject;

    private UpdateStatusHolder() {
        statusSubject = f.a.c0.c_2.k();
    }

    public static UpdateStatusHolder getInstance() {
        return INSTANCE;
    }

    public f.a.c0.c_2<UpdateStatus> getStatusSubject() {
        return statusSubject;
    }

    /**
     * Replaces the subject; code holding the earlier one from getStatusSubject keeps the old
     * instance.
     */
    public void resetStatus(){
        statusSubject = null;
        statusSubject = f.a.c0.c_2.k();
    }
}
