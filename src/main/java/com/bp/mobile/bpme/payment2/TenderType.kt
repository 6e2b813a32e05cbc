/*
 * Names an account type and a network type, each with its URI, as strings.
 */
package com.bp.mobile.bpme.payment2

data class TenderType(
    val accountTypeName: String,
    val accountTypeUri: String,
    val networkTypeName: String,
    val networkTypeUri: String
)
