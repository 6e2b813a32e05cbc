/*
 * Holds a status code and description with a list of card errors.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class StatusCard(
    val statusCode: String,
    val statusDescription: String,
    val errors: List<CardErrors>
)
