/*
 * Pairs a network type string with its account data entries; both must be assigned before they are
 * read.
 */
package com.bp.mobile.bpme.payment

class AccountNetworkInfo {
    lateinit var account: List<AdditionalData>
    lateinit var networkType: String
}
