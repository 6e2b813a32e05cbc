/*
 * Gson model of a type and url, both declared non-nullable.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class Attributes(
		@field:SerializedName("type")
		var type: String ,
		@field:SerializedName("url")
		var url: String)
