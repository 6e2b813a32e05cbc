/*
 * Mutable record of partner, issuing-partner and customer URIs, defaulting to empty strings.
 */
package com.bp.mobile.bpme.commonlibrary.model

class PartnerLink(

    var partnerUri: String? = "",
    var issuingPartnerUri: String? = "",
    var customerUri: String? = ""
)
