/*
 * Pairs an integer tile id, one of the constants below, with a click action and a mutable
 * subscription state that defaults to never subscribed.
 */
package com.bp.mobile.bpme.commonlibrary.model

import com.bp.mobile.bpme.commonlibrary.api.model.SubscriptionState

data class OfferScreenTiles(
    val id: Int,
    val action: () -> Unit,
    var subscriptionState: SubscriptionState = SubscriptionState.NeverSubscribedToPriceMatchV3
) {
    /**
     * Tile ids, distinct values from 0 to 3.
     */
    companion object {
        const val TILE_BPME_REWARDS_VISA = 0
        const val TILE_PRICE_MATCH = 1
        @SuppressWarnings("MagicNumber")
        const val TILE_SUPPORT_COMMUNITY = 2
        const val TILE_SUPPORT_COMMUNITY_HOME_SCREEN = 3
    }
}
