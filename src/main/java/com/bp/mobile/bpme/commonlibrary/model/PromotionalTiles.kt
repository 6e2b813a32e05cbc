/*
 * A sealed set of promotional tiles whose one case carries a price match subscription state.
 */
package com.bp.mobile.bpme.commonlibrary.model

import com.bp.mobile.bpme.commonlibrary.api.model.SubscriptionState

sealed class PromotionalTiles {
    data class PriceMatchTileV3(val subscriptionState: SubscriptionState) : PromotionalTiles()
}
