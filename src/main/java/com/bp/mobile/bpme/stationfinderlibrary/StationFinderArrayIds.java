/*
 * Copies the station finder's array ids from the app's R class into constants. The class is not
 * final, because ArrayIds extends it to give the same constants under a second name.
 */
package com.bp.mobile.bpme.stationfinderlibrary;

import com.bp.mobile.bpme.us.R;

/**
 * The station finder's arrays, by name (ArrayIds is the same holder): the filter keys with their
 * descriptions and icons.
 */
public class StationFinderArrayIds {
    /**
     * Arrays with matching names form sets, such as a keys array with its description array, and
     * for food_and_drink and other, an icons array too. Reading them by a shared index lines up
     * only if the XML keeps them the same length and in the same order.
     */
    public static final int all_keys = R.array.all_keys;
    public static final int all_keys_description = R.array.all_keys_description;
    public static final int all_products_keys = R.array.all_products_keys;
    public static final int all_products_keys_description = R.array.all_products_keys_description;
    public static final int excluded_products_keys = R.array.excluded_products_keys;
    public static final int static_product_list = R.array.static_product_list;
    public static final int products_keys = R.array.products_keys;
    public static final int products_description = R.array.products_description;
    /**
     * The food_and_drink group has keys, descriptions and icons. products has no icons array here.
     */
    public static final int food_and_drink_keys = R.array.food_and_drink_keys;
    public static final int food_and_drink_description = R.array.food_and_drink_description;
    public static final int food_and_drink_icons = R.array.food_and_drink_icons;
    public static final int other_keys = R.array.other_keys;
    public static final int other_description = R.array.other_description;
    public static final int other_icons = R.array.other_icons;
}
