/*
 * Check-in settings of a store service, with the radius stored as text.
 */
package com.bp.mobile.bpme.mbasslibrary.model.store

data class CheckIn (
    val radius: String
)
