/*
 * Fuel access details carried by a mobile fuel transaction request.
 */
package com.bp.mobile.bpme.payment2

import com.bp.mobile.bpme.payment.SiteResource

/**
 * All fields are vars with defaults, so an instance can be created empty and filled in later.
 */
data class FuelAccessDetail(
    var fixedAmount : Double = 0.00,
    var printReceipt : Boolean = false,
    var pumpNumber : String = "",
    var acceptanceLocationExternalId : String = "",
    var acceptanceLocationUri : String = "",
    var acceptancePartnertUri : String = "",
    var selectedSiteResources: List<SiteResource> = listOf()
    )
