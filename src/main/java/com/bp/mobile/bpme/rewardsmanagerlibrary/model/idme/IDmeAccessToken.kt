/*
 * Holds access and refresh tokens with type, scope and expiry values, each kept as a string.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.idme

data class IDmeAccessToken(
    var access_token :String,
    var token_type :String,
    var expires_in :String,
    var refresh_token :String,
    var refresh_expires_in :String,
    var scope :String)
