/*
 * Holds one shared fuel type and pump id that callers set and read back through getInstance, which
 * creates the instance on first request and keeps it in a static field; the default value is a
 * fixed 34 that nothing here changes.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui;

public class FuelSelection {

    private int fuelType;
    private int defaultValue = 34;
    private static FuelSelection instance;
    private int pumpId;

    public static FuelSelection getInstance() {
        if (instance == null) {
            instance = new FuelSelection();
        }

        return instance;
    }

    public void setPumpId(int id) {
        this.pumpId = id;
    }

    public void setFuelType(int id) {
        this.fuelType = id;
    }

    public int getFuelType() {
        return this.fuelType;
    }

    public int getDefaultValue() {
        return this.defaultValue;
    }

    public int getPumpId() {
        return this.pumpId;
    }

}
