package com.bp.mobile.bpme.stationfinderlibrary.events;

import com.bp.mobile.bpme.stationfinderlibrary.state.StationScreenStore;

/**
 * The station list's name for the store that carries stations to the map.
 */
public final class StationStateBus {
    public static StationScreenStore getInstance() {
        return StationScreenStore.getInstance();
    }
}
