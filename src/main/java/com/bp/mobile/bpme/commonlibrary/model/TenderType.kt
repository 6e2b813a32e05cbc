/*
 * Mutable account and network type names and URIs, each empty by default.
 */
package com.bp.mobile.bpme.commonlibrary.model

class TenderType(
    var accountTypeName: String? = "",
    var accountTypeUri: String? = "",
    var networkTypeName: String? = "",
    var networkTypeUri: String? = ""
)
