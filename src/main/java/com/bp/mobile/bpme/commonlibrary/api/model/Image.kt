package com.bp.mobile.bpme.commonlibrary.api.model

import java.io.Serializable

/**
 * Image model holding the image URL.
 */
data class Image(
    val url: String?
) : Serializable
