/*
 * Four singleton subscription states; because the class is sealed, a when over them needs no else
 * branch.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

sealed class SubscriptionState {
    object NeverSubscribedToPriceMatchV3 : SubscriptionState()

    object CancelledToPriceMatchV3 : SubscriptionState()

    object SubscribedToPriceMatch : SubscriptionState()

    object NotSubscribedToAny : SubscriptionState()
}
