package com.bp.mobile.bpme.mbasslibrary.model

/**
 * StatusDetail
 * @property statusCode The status codes for performing an operation within RTMD
 */
data class StatusDetail(var statusCode: String)
