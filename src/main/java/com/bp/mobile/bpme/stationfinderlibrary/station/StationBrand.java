/*
 * Read-only brand record of a name, a mobile flag and an icon id. The package-private constructor
 * limits subclasses to this package.
 */
package com.bp.mobile.bpme.stationfinderlibrary.station;

public abstract class StationBrand {

    protected String name;
    protected boolean mobile;
    protected int iconRes;

    StationBrand() {}

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public boolean isMobile() {
        return mobile;
    }
}
