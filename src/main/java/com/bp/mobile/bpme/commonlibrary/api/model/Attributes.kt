package com.bp.mobile.bpme.commonlibrary.api.model

import o.getOrganizationId

/**
 * type and url are non-null with no defaults, so both must be given.
 */
data class Attributes(
		@field:getOrganizationId(read = "type")
		var type: String ,
		@field:getOrganizationId(read = "url")
		var url: String)
