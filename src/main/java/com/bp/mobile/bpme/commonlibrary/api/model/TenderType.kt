/*
 * Nullable tender URIs and network name that default to empty strings.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

class TenderType(
    var accountTypeUri: String? = "",
    var networkTypeName: String? = "",
    var networkTypeUri: String? = ""
)
