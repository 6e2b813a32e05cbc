/*
 * Copies layout ids from the app's R class into constants for the pay-for-fuel screens. A
 * LayoutIds class with the same simple name also sits in the stationfinderlibrary package, so an
 * import must name the right package.
 */
package com.bp.mobile.bpme.payforfuellibrary;

import com.bp.mobile.bpme.us.R;

/** The layouts of the pay-for-fuel screens, by the names the code uses. */
public final class LayoutIds {
    /**
     * Each constant has the name of its layout XML file, since R.layout fields are named after the
     * files. Renaming or removing a layout therefore breaks compilation here, not only at the
     * place that inflates it.
     */
    public static final int confirm_station_fragment = R.layout.confirm_station_fragment;
    public static final int confirm_station_fragment_no_stations = R.layout.confirm_station_fragment_no_stations;
    public static final int confirm_station_fragment_with_station = R.layout.confirm_station_fragment_with_station;
    public static final int confirm_station_no_stations_found = R.layout.confirm_station_no_stations_found;
    public static final int fragment_car_wash = R.layout.fragment_car_wash;
    public static final int fragment_carbon = R.layout.fragment_carbon;
    public static final int fragment_transaction_header = R.layout.fragment_transaction_header;
    public static final int fragment_web_view = R.layout.fragment_web_view;
    public static final int fuel_amount_seek_bar_view = R.layout.fuel_amount_seek_bar_view;
    public static final int item_car_wash = R.layout.item_car_wash;
    public static final int review_order_layout = R.layout.review_order_layout;
    public static final int select_pump_number_fragment = R.layout.select_pump_number_fragment;
    public static final int start_fueling_fragment = R.layout.start_fueling_fragment;
    public static final int transaction_complete_fragment = R.layout.transaction_complete_fragment;
    public static final int unlocking_pump_fragment = R.layout.unlocking_pump_fragment;
}
