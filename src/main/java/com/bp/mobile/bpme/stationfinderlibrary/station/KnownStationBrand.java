/*
 * Fixed set of station brands, each a name, a mobile flag and a map pin drawable, which
 * StationHours reads to pick a station's icon.
 */
package com.bp.mobile.bpme.stationfinderlibrary.station;

import com.bp.mobile.bpme.stationfinderlibrary.DrawableIds;

import java.util.Arrays;
import java.util.List;

public class KnownStationBrand extends StationBrand {

    private KnownStationBrand(String name, boolean mobile, int res) {
        this.name = name;
        this.mobile = mobile;
        this.iconRes = res;
    }

    /**
     * Builds a new fixed-size list on every call. Each of three names appears once as non-mobile
     * and once as mobile, so a given name and flag match at most one entry.
     */
    public List<KnownStationBrand> getBrands() {
        KnownStationBrand bp = new KnownStationBrand("BP", false, DrawableIds.ic_maps_bp);
        KnownStationBrand bpMobile = new KnownStationBrand("BP", true, DrawableIds.ic_maps_bp_mobile);
        KnownStationBrand amShort = new KnownStationBrand("AM", false, DrawableIds.ic_maps_amoco);
        KnownStationBrand amShortMobile = new KnownStationBrand("AM", true, DrawableIds.ic_maps_amoco_mobile);
        KnownStationBrand amLong = new KnownStationBrand("Amoco", false, DrawableIds.ic_maps_amoco);
        KnownStationBrand amLongMobile = new KnownStationBrand("Amoco", true, DrawableIds.ic_maps_amoco_mobile);

        return Arrays.asList(bp, bpMobile, amShort, amShortMobile, amLong, amLongMobile);
    }

    KnownStationBrand() {}
}
