/*
 * Holds a mutable, nullable customerUri that starts as an empty string.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

class MetaData(
    var customerUri: String? = ""
)
