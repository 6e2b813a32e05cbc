package com.bp.mobile.bpme.stationfinderlibrary.network.model;

import java.util.List;

/**
 * A station as the station search returns it (and as favourites store it, as JSON): brand name,
 * position, address, weekly hours, product and facility keys, and the distance from the searched
 * point.
 */
public class Station {
    private String id;
    private String name;
    private double lat;
    private double lon;
    private Address loc;
    private List<WeeklyOpeningHours> hours;
    private List<String> products;
    private List<String> facilities;
    private Now now;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public Address getLoc() {
        return loc;
    }

    public List<WeeklyOpeningHours> getHours() {
        return hours;
    }

    public List<String> getProducts() {
        return products;
    }

    public List<String> getFacilities() {
        return facilities;
    }

    public Now getNow() {
        return now;
    }
}
