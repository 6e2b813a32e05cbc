/*
 * Names and URIs for a fuel card's account type and network type.
 */
package com.bp.mobile.bpme.payment

data class TenderTypeFuelCard(
    val accountTypeName: String,
    val accountTypeUri: String,
    val networkTypeName: String,
    val networkTypeUri: String
)
