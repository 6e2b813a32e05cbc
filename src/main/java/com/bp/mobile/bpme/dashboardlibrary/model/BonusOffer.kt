/*
 * Holds a bonus offer's drawable resource, string resources and expiry text; it is Serializable so
 * it can travel in a Bundle.
 */
package com.bp.mobile.bpme.dashboardlibrary.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

class BonusOffer(
    @DrawableRes val imageResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    val expirationDate: String
) : Serializable
