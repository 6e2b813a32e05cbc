/*
 * Closed set of singleton screens from which a price match flow is entered. Because the class is
 * sealed, a when over it can be exhaustive, and being Serializable lets an origin be stored with
 * Java serialization.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import java.io.Serializable

sealed class PriceMatchNavigationOrigin : Serializable {
    object AddCardFragment : PriceMatchNavigationOrigin()
    object OffersScreen : PriceMatchNavigationOrigin()
    object HomeScreen : PriceMatchNavigationOrigin()
    object MoreScreen : PriceMatchNavigationOrigin()

    object PaymentSelectScreen : PriceMatchNavigationOrigin()

    object PaymentSuccessfulScreen : PriceMatchNavigationOrigin()
}
