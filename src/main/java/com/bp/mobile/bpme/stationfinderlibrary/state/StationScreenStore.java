package com.bp.mobile.bpme.stationfinderlibrary.state;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

/**
 * Carries stations picked on other screens (favourites, station list) to the map. The last one
 * posted waits for the map until it is handled (reset), since the map's view may be gone while
 * the other screen is shown.
 */
public class StationScreenStore {

    private static final StationScreenStore instance = new StationScreenStore();

    private final States states = new States();

    public static StationScreenStore getInstance() {
        return instance;
    }

    public States getStates() {
        return states;
    }

    public void reset() {
        states.pending = null;
    }

    public static class States extends Observable<StationScreenArgs> {
        private final PublishSubject<StationScreenArgs> subject = PublishSubject.create();
        private volatile StationScreenArgs pending;

        public void post(StationScreenArgs args) {
            pending = args;
            subject.onNext(args);
        }

        @Override
        protected void subscribeActual(Observer<? super StationScreenArgs> observer) {
            StationScreenArgs waiting = pending;
            (waiting != null ? subject.startWith(waiting) : subject).subscribe(observer);
        }
    }
}
