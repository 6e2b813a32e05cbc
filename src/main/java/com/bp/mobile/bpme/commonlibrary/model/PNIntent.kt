/*
 * Holds message and delivery ids, a deeplink and a custom tab URL, all nullable, plus two flags.
 */
package com.bp.mobile.bpme.commonlibrary.model

import java.io.Serializable

data class PNIntent(
    val isFromPN: Boolean,
    val msgID: String?,
    val deliveryId: String?,
    val deeplink: String?,
    val customTabURL: String?,
    val isCustomTabForLoggedINUser: Boolean?
) : Serializable
