/*
 * Carries a pass link and its JWT expiration, both non-nullable.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

data class GooglePassResponse(val link: String,
                              val jwtExpiration: Long
                             )
