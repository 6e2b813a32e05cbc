/*
 * Turns station data from the network model into display values: today's opening status, its
 * localized text, a map pin icon and a brand label. getTodayHours reduces the weekly hours to a
 * label string or null, and formatHours maps that string to a localized resource, so the two must
 * agree on every label string. getBrandIcon matches the station name and its mobile_enabled
 * facility against the list from KnownStationBrand. All methods are static and keep no state.
 */
package com.bp.mobile.bpme.stationfinderlibrary.station;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.utils.DateHelper;
import com.bp.mobile.bpme.commonlibrary.utils.z0.OpeningStatus;
import com.bp.mobile.bpme.stationfinderlibrary.DrawableIds;
import com.bp.mobile.bpme.stationfinderlibrary.StationFinderStringIds;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.FridayHours;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.MondayHours;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.SaturdayHours;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.Station;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.SundayHours;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.ThursdayHours;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.TuesdayHours;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.WednesdayHours;
import com.bp.mobile.bpme.stationfinderlibrary.network.model.WeeklyOpeningHours;

import java.util.List;

public class StationHours {
    /**
     * Takes the entry at today's weekday index and reads only that day's list from it. Returns
     * null when the input is null or empty, the index is past the end, the day has no interval or
     * more than one, or either time is null.
     */
    public static String getTodayHours(List<WeeklyOpeningHours> weeklyHours) {
        if (weeklyHours == null || weeklyHours.isEmpty()) {
            return null;
        }

        int weekdayIndex = DateHelper.getWeekdayIndex();
        // For example, index 4 with a 3-entry list gives 5 > 3, so the result is null. The list
        // must hold an entry at every index up to today.
        if (weekdayIndex + 1 > weeklyHours.size()) {
            // No entry for today's index
            return null;
        }
        String openTime = null;
        String closeTime = null;

        WeeklyOpeningHours wh = weeklyHours.get(weekdayIndex);
        // Each case reads the getter that matches its index. An index outside 0 to 6 hits no case
        // and leaves both times null.
        switch (weekdayIndex) {
            case 0:
                List<MondayHours> mon = wh.getMon();
                // A day with several intervals is treated the same as a day with none.
                if (mon == null || mon.isEmpty() || mon.size() > 1) {
                    break;
                }
                MondayHours mh = mon.get(0);
                openTime = mh.getFrom();
                closeTime = mh.getTo();
                break;
            case 1:
                List<TuesdayHours> tue = wh.getTue();
                if (tue == null || tue.isEmpty() || tue.size() > 1) {
                    break;
                }
                TuesdayHours th = tue.get(0);
                openTime = th.getFrom();
                closeTime = th.getTo();
                break;
            case 2:
                List<WednesdayHours> wed = wh.getWed();
                if (wed == null || wed.isEmpty() || wed.size() > 1) {
                    break;
                }
                WednesdayHours wedh = wed.get(0);
                openTime = wedh.getFrom();
                closeTime = wedh.getTo();
                break;
            case 3:
                List<ThursdayHours> thu = wh.getThu();
                if (thu == null || thu.isEmpty() || thu.size() > 1) {
                    break;
                }
                ThursdayHours thuh = thu.get(0);
                openTime = thuh.getFrom();
                closeTime = thuh.getTo();
                break;
            case 4:
                List<FridayHours> fri = wh.getFri();
                if (fri == null || fri.isEmpty() || fri.size() > 1) {
                    break;
                }
                FridayHours fh = fri.get(0);
                openTime = fh.getFrom();
                closeTime = fh.getTo();
                break;
            case 5:
                List<SaturdayHours> sat = wh.getSat();
                if (sat == null || sat.isEmpty() || sat.size() > 1) {
                    break;
                }
                SaturdayHours sh = sat.get(0);
                openTime = sh.getFrom();
                closeTime = sh.getTo();
                break;
            case 6:
                List<SundayHours> sun = wh.getSun();
                if (sun == null || sun.isEmpty() || sun.size() > 1) {
                    break;
                }
                SundayHours _sun = sun.get(0);
                openTime = _sun.getFrom();
                closeTime = _sun.getTo();
                break;
        }

        if (openTime == null || closeTime == null) {
            return null;
        }

        // Hours for the current day are available, figure out if we're open, closing soon etc
        if (openTime.equals("00:00:00") && closeTime.equals("23:59:00")) {
            return "Open 24 hours";
        }

        // return a label for the opening status.
        OpeningStatus openingStatus = DateHelper.getOpeningStatus(openTime, closeTime);
        return openingStatus.getLabel();
    }

    private static boolean isAmoco(Station station) {
        // Compares the whole station name, ignoring case, not a prefix.
        return station.getName().equalsIgnoreCase("AM");
    }

    private static boolean isBp(Station station) {
        return station.getName().equalsIgnoreCase("BP");
    }

    private static boolean hasMobileFacility(Station station) {
        // True only when the facility collection is non-null and contains the exact string
        // mobile_enabled.
        return (station.getFacilities() != null && station.getFacilities().contains("mobile_enabled"));
    }

    /**
     * Accepts the output of getTodayHours. Null becomes the not-available text, the four known
     * labels become their localized text, and any other string becomes an empty string.
     */
    public static String formatHours(Context context, String hours) {
        if (hours == null) {
            return context.getString(StationFinderStringIds.stationfinder_open_hours_not_available);
        }
        // map the hours label to its localized description
        else if (hours.equals("Open 24 hours")) {
            return context.getString(StationFinderStringIds.open_24_hours);
        } else if (hours.equals(OpeningStatus.OPEN_NOW.getLabel())) {
            return context.getString(StationFinderStringIds.open_now);
        } else if (hours.equals(OpeningStatus.CLOSING_SOON.getLabel())) {
            return context.getString(StationFinderStringIds.closing_soon);
        } else if (hours.equals(OpeningStatus.CLOSED.getLabel())) {
            return context.getString(StationFinderStringIds.closed);
        }
        // Unrecognised label
        return "";
    }

    /**
     * Returns the icon of the first listed brand whose name matches the station name, ignoring
     * case, and whose mobile flag equals hasMobileFacility. The brand list is rebuilt on each
     * call.
     */
    public static int getBrandIcon(Station station) {
        // Get corresponding map pins based on nearby stations brand and if mobile facility is available
        KnownStationBrand brandInfo = new KnownStationBrand();
        List<KnownStationBrand> brandList = brandInfo.getBrands();

        for (KnownStationBrand brand : brandList) {
            if (brand.getName().equalsIgnoreCase(station.getName())) {
                if (brand.isMobile() == hasMobileFacility(station)) {
                    return brand.getIconRes();
                }
            }
        }

        // For a name not in the brand list, only the mobile facility decides between the two
        // default pins.
        return hasMobileFacility(station)
                ? DrawableIds.ic_maps_bp_mobile
                : DrawableIds.ic_maps_bp;
    }

    /**
     * The two recognized names map to localized brand labels, and any other station name is
     * returned unchanged.
     */
    public static String getBrandLabel(final Station station, Context context) {
        if (isAmoco(station)) {
            return context.getString(StationFinderStringIds.amoco_gas_station);
        } else if (isBp(station)) {
            return context.getString(StationFinderStringIds.bp_gas_station);
        }
        return station.getName();
    }
}
