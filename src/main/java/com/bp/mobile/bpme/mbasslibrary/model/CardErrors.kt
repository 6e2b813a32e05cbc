/*
 * Immutable error record holding code, title and source strings.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class CardErrors(
    val code: String,
    val title: String,
    val source: String
)
