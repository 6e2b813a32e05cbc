/*
 * Callbacks a favourites row fires: tapping a station, and after deleting it.
 */
package com.bp.mobile.bpme.stationfinderlibrary.favourites;

import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;

public interface FavouriteListener {
    void onFavouriteClicked(Station station);
    void onFavouriteDeleted(Station station);
}
