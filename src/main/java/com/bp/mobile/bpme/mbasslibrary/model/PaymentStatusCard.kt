/*
 * Pairs a status code with its description, both required strings.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class PaymentStatusCard(val code: String, val description: String)
