/*
 * Mutable acceptance-partner record; every field is nullable but defaults to an empty string.
 */
package com.bp.mobile.bpme.commonlibrary.model

class AcceptancePartner(

    var logoUrl: String? = "",
    var name: String? = "",
    var partnerUri: String? = "",
    var uri: String? = ""
)
