/*
 * Keeps the loyalty card list in process memory and indexes each card by loyaltyId whenever a
 * non-null list is assigned.
 */
package com.bp.mobile.bpme.commonlibrary.utils.state2

import com.bp.mobile.bpme.commonlibrary.model.LinkedCard

object LoyaltyCardCache {
    val cardsById = HashMap<String, LinkedCard>()

    var loyaltyCards: List<LinkedCard>? = null
        set(value) {
            field = value
            value?.let {
                buildIndex()
            }
        }

    var isEnabled = true

    private fun buildIndex() {
        // When two cards share a loyaltyId, the later one in the list replaces the earlier one in
        // the map.
        loyaltyCards?.forEach { card ->
            cardsById[card.loyaltyId] = card
        }
    }
}
