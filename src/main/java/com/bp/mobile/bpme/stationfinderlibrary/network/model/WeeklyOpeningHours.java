/*
 * Holds a station's opening ranges, one list per weekday, so a day can hold several ranges. Each
 * list stays null unless set reflectively, since there are only getters. The per-day element types
 * add nothing to Route2, so every element exposes getFrom and getTo.
 */
package com.bp.mobile.bpme.stationfinderlibrary.network.model;

import java.util.List;

/**
 * A station's opening ranges per weekday.
 */
public class WeeklyOpeningHours {
    private List<MondayHours> mon;
    private List<TuesdayHours> tue;
    private List<WednesdayHours> wed;
    private List<ThursdayHours> thu;
    private List<FridayHours> fri;
    private List<SaturdayHours> sat;
    private List<SundayHours> sun;

    public List<MondayHours> getMon() {
        return mon;
    }

    public List<TuesdayHours> getTue() {
        return tue;
    }

    public List<WednesdayHours> getWed() {
        return wed;
    }

    public List<ThursdayHours> getThu() {
        return thu;
    }

    public List<FridayHours> getFri() {
        return fri;
    }

    public List<SaturdayHours> getSat() {
        return sat;
    }

    public List<SundayHours> getSun() {
        return sun;
    }
}
