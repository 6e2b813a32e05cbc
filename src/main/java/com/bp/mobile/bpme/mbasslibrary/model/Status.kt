package com.bp.mobile.bpme.mbasslibrary.model

/**
 * Status object
 * @property statusDetails the list of StatusDetail objects
 */
data class Status(var statusDetails: MutableList<StatusDetail> = mutableListOf())
