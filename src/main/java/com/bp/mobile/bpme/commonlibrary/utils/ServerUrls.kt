package com.bp.mobile.bpme.commonlibrary.utils

import java.net.URI

/**
 * The one setting that points the app at another server: the system property "server.url"
 * (e.g. http://127.0.0.1:8080). Every base URL the code builds a client or page for goes through
 * [resolve], which swaps its scheme and host for that address and keeps the original host as the
 * first path segment. Left unset, the code's URLs stand.
 */
object ServerUrls {

    @JvmStatic
    fun resolve(url: String): String {
        val server = System.getProperty("server.url") ?: return url
        val uri = URI(url)
        return server.trimEnd('/') + "/" + uri.host + (uri.rawPath ?: "") + (uri.rawQuery?.let { "?$it" } ?: "")
    }
}
