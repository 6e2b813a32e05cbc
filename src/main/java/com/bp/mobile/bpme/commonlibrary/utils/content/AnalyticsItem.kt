/*
 * Fixed descriptors for Firebase select_content events: each subclass hard-codes a content type,
 * item id and item name, which ContentAnalytics.logSelectContent copies into the event bundle.
 * Subclasses hold no state, so any two instances of one subclass send identical values.
 */
package com.bp.mobile.bpme.commonlibrary.utils.content

sealed class AnalyticsItem(val contentType: String, val itemId: String, val itemName: String) {

    class ProgressBarItem :
            AnalyticsItem("home_tile", "home_ProgressBar", "Progress bar")

    class PaymentMethodItem :
            AnalyticsItem("home_tile", "home_PaymentMethod", "Payment menthod")

    class PayForFuelItem :
            AnalyticsItem("home_tile", "home_PayForFuel", "Pay for Fuel")

    class StationFinderHomeItem :
            AnalyticsItem("home_tile", "home_StationFinder", "Station Finder")

    /**
     * Tagged as menu content although its id follows the AddCard_ pattern rather than menu_.
     */
    class ScanCardItem :
            AnalyticsItem("menu", "AddCard_ScanCard", "Scan card")

    /* Menu items */

    class StationFinderMenuItem :
            AnalyticsItem("menu", "menu_1", "Station Finder")

    class RewardsMenuItem :
            AnalyticsItem("menu", "menu_2", "Rewards")

    class HomeMenuItem :
            AnalyticsItem("menu", "menu_3", "Home")

    class PayForFuelMenuItem :
            AnalyticsItem("menu", "menu_4", "Pay for Fuel")

    class AccountMenuItem :
            AnalyticsItem("menu", "menu_5", "Account")

}
