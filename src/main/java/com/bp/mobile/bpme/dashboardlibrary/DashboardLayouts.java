package com.bp.mobile.bpme.dashboardlibrary;

import com.bp.mobile.bpme.us.R;

/** The layouts of the dashboard's widgets, by the names the code uses. */
public final class DashboardLayouts {
    public static final int loading_layout = R.layout.loading_layout;
    public static final int station_layout = R.layout.station_layout;
    public static final int tile_layout = R.layout.tile_layout;
    public static final int tile_placeholder_layout = R.layout.tile_placeholder_layout;
}
