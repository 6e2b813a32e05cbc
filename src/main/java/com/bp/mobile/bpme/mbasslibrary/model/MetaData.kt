/*
 * A mutable data class holding one customer URI string, empty by default.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class MetaData(var customerUri: String = "")
