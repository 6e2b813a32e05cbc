@file:JvmName("JwtDecoder")

package com.bp.mobile.bpme.cardinal

import android.text.TextUtils
import android.util.Base64
import com.google.gson.Gson
import java.nio.charset.Charset

private fun decodeBase(encodedString: String): String {
    if (TextUtils.isEmpty(encodedString))
        return ""

    val string: String
    val bytes = android.util.Base64.decode(encodedString, Base64.DEFAULT)
    string = String(bytes, Charset.forName("UTF8"))

    return string
}

// Reads the payload from the JWT's middle section; returns null if it cannot be decoded or parsed.
fun decodeJwt(serverJwt: String): Payload? {
    try {
        val split = serverJwt.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val jsonStr = decodeBase(split[1])
        return Gson().fromJson(jsonStr, ServerJwt::class.java).payload
    } catch (e: Exception) {
    }

    return null
}
