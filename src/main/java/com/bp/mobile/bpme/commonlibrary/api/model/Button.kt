/*
 * Holds button text and colors as nullable strings; implements java.io.Serializable.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import java.io.Serializable

data class Button(
    var text: String?,
    var textColor: String?,
    var backgroundColor: String?
): Serializable
