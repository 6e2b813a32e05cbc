package com.bp.mobile.bpme.commonlibrary.connectivity;

/**
 * Separate from AuthStateRelay: each relay owns its own subject, so events pushed to one never
 * reach the other's subscribers.
 */
public class NetworkStateRelay {

    private static NetworkStateRelay instance;

    /**
     * Gets the instance of the Class
     * @return  The instance
     */
    public static NetworkStateRelay getInstance(){
        if(instance == null){
            instance = new NetworkStateRelay();
        }
        return instance;
    }

    private io.reactivex.subjects.PublishSubject<ConnectionState> stateSubject;

    /**
     * Returns the state subject, creating it on first access.
     * @return the subject to be subscribed to
     */
    public io.reactivex.subjects.PublishSubject<ConnectionState> getStateSubject() {
        // Created on first call and reused afterwards.
        if(stateSubject == null){
            stateSubject = io.reactivex.subjects.PublishSubject.create();
        }
        return stateSubject;
    }
}
