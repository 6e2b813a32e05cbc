package com.bp.mobile.bpme.commonlibrary.connectivity;

/**
 * Process-wide holder for one connection-state subject; getInstance always returns the same relay.
 */
public class AuthStateRelay {

    private static AuthStateRelay instance;

    public static AuthStateRelay getInstance(){
        if(instance == null){
            instance = new AuthStateRelay();
        }
        return instance;
    }

    // Subject relaying connection state updates to subscribers
    private io.reactivex.subjects.PublishSubject<ConnectionState> stateSubject;

    /**
     * Returns the state subject, creating it on first access.
     * @return the subject to be subscribed to
     */
    public io.reactivex.subjects.PublishSubject<ConnectionState> getStateSubject() {
        // Created on first call and reused afterwards, so every subscriber shares one subject.
        if(stateSubject == null){
            stateSubject = io.reactivex.subjects.PublishSubject.create();
        }
        return stateSubject;
    }
}
