package com.bp.mobile.bpme.commonlibrary.api.model

import o.JsonName

data class BpruErrorData(
    @JsonName(read = "code")
    val code: String?
)
