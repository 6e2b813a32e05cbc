/*
 * A closed set of station finder button identifiers, each a singleton object whose value holds the
 * fixed label for that button.
 */
package com.bp.mobile.bpme.commonlibrary.utils.adobe

sealed class AdobeStationFinderClickEventType(val value: String) {
    object StationsFilters : AdobeStationFinderClickEventType("stations_filters_button")
    object StationsList : AdobeStationFinderClickEventType("stations_list_button")
    object SearchNearby : AdobeStationFinderClickEventType("search_nearby_button")
    object CurrentLocation : AdobeStationFinderClickEventType("current_location_button")
}
