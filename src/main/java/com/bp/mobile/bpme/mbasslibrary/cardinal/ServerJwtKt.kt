/*
 * Gets the Payload out of a JWT string by Base64-decoding its middle segment and parsing that JSON
 * into ServerJwt with Gson.
 */
@file:JvmName("ServerJwtKt")

package com.bp.mobile.bpme.mbasslibrary.cardinal

import android.text.TextUtils
import android.util.Base64
import com.google.gson.Gson
import java.nio.charset.Charset

val PARES_STATUS_ERROR = "R"

fun decodeJwt(jwtMessage: String): Payload? {
    return try {
        // "h.p.s" splits into [h, p, s]; a string with no dot has no parts[1], so the index throws
        // and the function returns null.
        val parts: Array<String> = jwtMessage.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val encodedPayload = parts[1]
        val payload = decodeBase(encodedPayload)
        val gson = Gson()
        val jwt = gson.fromJson(payload, ServerJwt::class.java)
        jwt.payload

    } catch (e : Exception) {
        // Bad Base64 or malformed JSON also ends here and yields null.
        return null
    }
}

private fun decodeBase(strEncoded: String): String {
    var decodedString = ""
    if (!TextUtils.isEmpty(strEncoded)) {
        val decode = Base64.decode(strEncoded, Base64.DEFAULT)
        decodedString = String(decode, Charset.forName("UTF8"))
    }
    return decodedString
}
