/*
 * Holds a site's acceptance location, untyped tender types, resources, fuel pumps, and current and
 * next execution flow rules.
 */
package com.bp.mobile.bpme.payment

data class SiteDetailsResponse(
    val acceptanceLocation: AcceptanceLocation,
    val tenderTypes: List<Any>,
    val siteResources: List<SiteResource>,
    val fuelPumps: List<FuelPump>,
    val currentExecutionFlowRule: String,
    val nextExecutionFlowRule: String
)
