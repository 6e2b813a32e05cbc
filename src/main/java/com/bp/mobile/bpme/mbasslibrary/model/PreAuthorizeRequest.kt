/*
 * Carries additional process info entries, defaulting to an empty list when none are given.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class PreAuthorizeRequest(val additionalProcessInfo: List<AdditionalInfo> = ArrayList())
