/*
 * A closed set of home-screen click identifiers, each carrying the string label kept in value.
 * Fixed tiles and buttons are singleton objects. CMSTile wraps a label supplied at runtime, so
 * content-driven tiles share the type. Callers read value the same way whichever case they hold.
 */
package com.bp.mobile.bpme.commonlibrary.utils.adobe

sealed class AdobeHomeClickEventType(val value: String) {
    object AddPaymentMethodTile: AdobeHomeClickEventType("add_payment_method_tile")
    object VerifyEmailMethodTile: AdobeHomeClickEventType("verify_email_method_tile")
    object PayForFuelTile: AdobeHomeClickEventType("pay_for_fuel_tile")
    object PriceMatchTile: AdobeHomeClickEventType("price_match_tile")
    object StationFinderTile: AdobeHomeClickEventType("station_finder_tile")
    /**
     * This case reports the label "community_support_tile" rather than a label based on its own
     * name.
     */
    object IDmeTile: AdobeHomeClickEventType("community_support_tile")
    object RewardsSelectTile: AdobeHomeClickEventType("rewards_select_tile")
    object RewardsProgressTile: AdobeHomeClickEventType("rewards_progress_tile")
    object EnableLocationServicesTile: AdobeHomeClickEventType("enable_location_services_tile")
    object AddPaymentMethodPFFButton: AdobeHomeClickEventType("add_payment_method_pff_button")
    object StationFinderPFFButton: AdobeHomeClickEventType("station_finder_pff_button")
    object EDFTile : AdobeHomeClickEventType("everyday_favorites_tile")
    /**
     * Being a data class, two CMSTile instances with the same tileValue compare equal.
     */
    data class CMSTile(val tileValue: String) : AdobeHomeClickEventType(tileValue)
}
