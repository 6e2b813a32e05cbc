/*
 * Carries a maintenance flag and optional title, subtitle and message text, defaulting to false
 * and null.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

/*
 * Class EnhancedDowntimeResponse
 *
 * Enhanced Downtime Response Model
 */
data class EnhancedDowntimeResponse (
    val maintenanceMode: Boolean = false,
    val message: String? = null,
    val subtitle: String? = null,
    val title: String? = null
) {
    /**
     * Mirrors maintenanceMode directly, so it is false unless that flag is set.
     */
    fun isEnhancedDowntime() = maintenanceMode
}
